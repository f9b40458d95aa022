/*
 * Completes the profile right after registration, using RegisterJobTest.registered to reach the
 * improve-info screen. The gallery test clears the name to check that save is disabled, then
 * checks the stored name, sex and head photo. The camera test compares the uploaded head with the
 * file in the app's camera folder. head() downloads the saved HeadUrl, so both tests compare bytes
 * rather than file names.
 */
package com.solbeLio.schoolTeacherLive.login;

import com.google.gson.JsonObject;
import com.solbeLio.schoolTeacherLive.base.application.Global;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stubs.host.Phone;
import stubs.host.Photos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Right after registering, a head photo (gallery or camera), the name and sex are saved. */
@RunWith(RobolectricTestRunner.class)
public class ImproveInfoJobTest {

    @BeforeClass
    public static void serve() throws Exception {
        Phone.serve();
    }

    /** The bytes the server serves at the teacher's saved head URL. */
    static byte[] head(JsonObject teacher) throws Exception {
        // The URL must start with the server's base URL, and the assertion stops the test before
        // any download if it does not.
        String url = teacher.get("HeadUrl").getAsString();
        assertTrue(url, url.startsWith(Phone.server.url()));
        try (InputStream in = new URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream. A read into a non-empty buffer blocks
            // rather than return 0, so the loop ends only at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Test
    public void galleryPhotoNameAndSexAreSavedAndShownAtNextLogin() throws Exception {
        Phone phone = RegisterJobTest.registered("13712345603");
        File photo = Photos.save("me.jpg");
        phone.click("ll_head").tap("从相册选择").tap("me.jpg");
        // Typing a name and then clearing it leaves the field empty, and the dump must then show
        // save as disabled.
        phone.type("et_name", "张老师").type("et_name", "");
        assertTrue(phone.shows("btn_save  AppCompatTextView  \"保存\" [disabled]"));
        phone.type("et_name", "张老师").click("tv_sex").tap("男").click("btn_save");
        assertTrue(phone.screen().startsWith("MainNavigationActivity"));
        JsonObject t = Phone.server.store.find("teachers", "PhoneNo", "13712345603");
        assertEquals("张老师", t.get("UserName").getAsString());
        // Choosing 男 must store Sex as true.
        assertTrue(t.get("Sex").getAsBoolean());
        // The uploaded head must equal the picked gallery file byte for byte.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), head(t));

        // Clearing Global.UserName means the name shown after the relaunch cannot be the value
        // kept from this session.
        Global.UserName = null;
        // After 以后再说, the relaunch reaches the main screen without typing credentials, and the
        // drawer shows the saved name.
        String screen = phone.launch().tap("以后再说").click("iv_head").screen();
        assertTrue(screen, screen.startsWith("MainNavigationActivity") && screen.contains("\"张老师\""));
    }

    @Test
    public void cameraPhotoIsUploaded() throws Exception {
        Phone phone = RegisterJobTest.registered("13712345604");
        phone.click("ll_head").tap("拍照").type("et_name", "刘老师").click("btn_save");
        assertTrue(phone.screen().startsWith("MainNavigationActivity"));
        // Uses the first entry that listFiles returns from the app's camera folder as the shot to
        // compare with the upload.
        File shot = new File(RuntimeEnvironment.getApplication().getFilesDir(), "camera").listFiles()[0];
        assertArrayEquals(Files.readAllBytes(shot.toPath()), head(Phone.server.store.find("teachers", "PhoneNo", "13712345604")));
    }
}
