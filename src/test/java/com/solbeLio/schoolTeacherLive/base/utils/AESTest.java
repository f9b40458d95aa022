/*
 * Round-trips a string through AES.encrypt and decrypt, and checks that input which is not valid
 * ciphertext decrypts to null instead of throwing.
 */
package com.solbeLio.schoolTeacherLive.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AESTest {

    @Test
    public void decryptsWhatItEncrypts() {
        AES aes = new AES();
        String plain = "TV0001@!@电视盒子01@!@UK0001@!@123456";
        String cipher = aes.encrypt(plain);
        assertNotNull(cipher);
        // The ciphertext must contain neither the plain text nor a '?' character.
        assertFalse(cipher.contains(plain));
        assertFalse(cipher.contains("?"));
        assertEquals(plain, aes.decrypt(cipher));
    }

    @Test
    public void junkDecryptsToNull() {
        AES aes = new AES();
        // Plain text, a short string, an empty string and null each give null.
        assertNull(aes.decrypt("hello world"));
        assertNull(aes.decrypt("AAAA"));
        assertNull(aes.decrypt(""));
        assertNull(aes.decrypt(null));
    }
}
