/*
 * Encrypts and decrypts short strings with AES-128 in ECB mode with PKCS5 padding under one fixed
 * key, carrying the ciphertext as single-line Base64. A null input, and for decrypt also an empty
 * one, gives null, and both methods return null instead of throwing when the cipher or Base64 step
 * fails.
 */
package com.solbeLio.schoolTeacherLive.base.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 电视盒子二维码内容的加解密：AES/ECB/PKCS5Padding，密文为 Base64（NO_WRAP）。
 * 明文为 tvImei@!@blueName@!@ukeyImei@!@code。
 */
public class AES {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * 16 字节密钥（AES-128）
     */
    private static final byte[] KEY = "sTl7Qr2#Kp9vX4mZ".getBytes(UTF_8);

    public AES() {
    }

    /**
     * @return Base64 密文，失败返回 null
     */
    public String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            // The text is UTF-8 encoded first, and decrypt uses the same charset to rebuild it.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @return 明文；不是本密钥加密的内容返回 null
     */
    public String decrypt(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            byte[] data = Base64.decode(text, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            // Input made with another key usually fails the padding check and lands in the catch.
            return new String(cipher.doFinal(data), UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
