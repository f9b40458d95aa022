/*
 * Checks a photo upload end to end: BasePresenter.postFileToOssReturnUrl sends a saved image
 * through the OSS SDK to the shared test server, and the test then checks the returned URL, the
 * bytes the server's store received and the bytes served back over HTTP.
 */
package com.solbeLio.schoolTeacherLive.base.base;

import com.solbeLio.schoolTeacherLive.base.utils.OssUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import stubs.host.Phone;
import stubs.host.Photos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An upload through postFileToOssReturnUrl: the real OSS SDK puts the file into the server's OSS store. */
@RunWith(RobolectricTestRunner.class)
public class OssUploadTest {

    @BeforeClass
    public static void serve() throws Exception {
        Phone.serve();
    }

    @Test
    public void uploadedFileIsServedBackAtItsUrl() throws Exception {
        Phone phone = new Phone();
        File photo = Photos.save("upload.jpg");
        // Slot 0 receives the URL and slot 1 a failure message; an array lets the anonymous
        // callback write values the test thread reads.
        final String[] result = new String[2];
        new BasePresenter<IMvpView>().postFileToOssReturnUrl(photo.getAbsolutePath(), "baby", 1, "jpg", new OssUtil.OssUploadCallBack() {
            public void onStart() {
            }

            public void progress(long currentSize, long totalSize) {
            }

            public void onFailur(String msg) {
                result[1] = msg;
            }

            public void onSuccess(String url) {
                result[0] = url;
            }
        });
        // Settles the phone up to 50 times, stopping as soon as either callback has filled its
        // slot.
        for (int i = 0; i < 50 && result[0] == null && result[1] == null; i++) {
            phone.settle();
        }
        assertTrue("failed: " + result[1], result[0] != null && result[0].startsWith(Phone.server.url()));
        byte[] sent = Files.readAllBytes(photo.toPath());
        // The store is keyed by the URL with the server prefix cut off, so server URL plus
        // "a/b.jpg" is looked up as "a/b.jpg".
        assertArrayEquals(sent, Phone.server.store.blobs.get(result[0].substring(Phone.server.url().length())));
        HttpURLConnection conn = (HttpURLConnection) new URL(result[0]).openConnection();
        try (InputStream in = conn.getInputStream()) {
            assertEquals(200, conn.getResponseCode());
            assertArrayEquals(sent, readAll(in));
        }
    }

    static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Ends when read returns -1 at end of stream; with a 4096-byte buffer a read never returns
        // 0.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
