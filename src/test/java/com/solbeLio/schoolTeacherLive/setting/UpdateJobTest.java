/*
 * Tests the update offer that appears at launch and in settings, against the "version" object at
 * the root of the stub server's store. Tests change that object before the app reads it, to make
 * an update mandatory or to make nothing newer. The download is checked through the installer
 * intent, the saved APK's length and the progress dialog's final text.
 */
package com.solbeLio.schoolTeacherLive.setting;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solbeLio.schoolTeacherLive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stubs.host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The newer version offered at login, downloaded and handed to the installer; mandatory; settings. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {

    @BeforeClass
    public static void serve() throws Exception {
        Phone.serve();
    }

    /**
     * Returns the stored version object itself; tests change its properties in place with
     * addProperty before the app reads it.
     */
    private static JsonObject version() {
        return Phone.server.store.root.getAsJsonObject("version");
    }

    @Test
    public void updateDownloadsWithProgressAndAsksToInstall() throws Exception {
        Phone phone = new Phone().launch();
        String screen = phone.screen();
        assertTrue(screen, screen.startsWith("UpdateAppActivity") && screen.contains("发现新版本：1.1.0"));
        screen = phone.tap("立即更新").screen();
        // The APK is handed to the installer as a VIEW intent with a content URI from the app's
        // file provider, not as a file path.
        assertTrue(screen, screen.contains("intent: android.intent.action.VIEW content://com.solbeLio.schoolTeacherLive.fileprovider/files/teacher-live-1.1.0.apk"));
        // The downloaded file has the full length the server serves, 204800 bytes (200 KB).
        assertEquals(204800, new File(phone.top().getFilesDir(), "teacher-live-1.1.0.apk").length());
        Dialog progress = ShadowDialog.getLatestDialog();
        // The latest dialog is the download progress, which must end at "100%".
        assertEquals("100%", ((TextView) progress.findViewById(R.id.tv_progress)).getText().toString());
    }

    @Test
    public void mandatoryUpdateDeclinedClosesTheApp() throws Exception {
        Phone phone = new Phone();
        // Set before launch so that the very first version check sees a mandatory update.
        version().addProperty("IsMandatory", true);
        String screen = phone.launch().screen();
        assertTrue(screen, screen.startsWith("UpdateAppActivity") && !screen.contains("以后再说"));
        // With no "later" option, going back from the mandatory prompt leaves no activity, meaning
        // the app closed.
        assertEquals("(no activity)\n", phone.back().screen());
    }

    @Test
    public void settingsShowLatestWhenNothingIsNewer() throws Exception {
        Phone phone = new Phone().login("13800000001");
        // Lowering VersionCode to "1" makes the server's version no newer than the app's, so
        // settings show the up-to-date text.
        version().addProperty("VersionCode", "1");
        String screen = phone.click("iv_head").tap("设置").screen();
        assertTrue(screen, screen.contains("tv_version_state  AppCompatTextView  \"已是最新版本\""));
    }
}
