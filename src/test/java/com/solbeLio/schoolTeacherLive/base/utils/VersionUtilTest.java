/*
 * Checks VersionUtil.checkVersionByUdisk with real APK files placed in a USB stick's ZQW folder.
 * aapt() builds each APK from a generated manifest, onStick() registers what the PackageManager
 * reads from it together with a signing key, and the test runs the check with an equal and then a
 * newer version, reading the result from the phone's screen dump.
 */
package com.solbeLio.schoolTeacherLive.base.utils;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A newer APK in a USB stick's ZQW folder is offered for install. The APK is built by aapt;
 * Robolectric's PackageManager reads its version, but cannot collect an archive's certificates
 * (StrictJarFile needs native zip code), so the signature the phone would read there, the app's own
 * key, is handed to the shadow with the version it read.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUtilTest {

    @BeforeClass
    public static void serve() throws Exception {
        Phone.serve();
    }

    static void aapt(File apk, int versionCode, String versionName) throws Exception {
        File manifest = new File(Files.createTempDirectory("apk").toFile(), "AndroidManifest.xml");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"com.solbeLio.schoolTeacherLive\" android:versionCode=\"" + versionCode + "\""
                + " android:versionName=\"" + versionName + "\"><uses-sdk android:minSdkVersion=\"16\" />"
                + "<application android:label=\"t\" /></manifest>").getBytes(StandardCharsets.UTF_8));
        // Needs an aapt binary on the PATH and framework resources at this fixed path; a nonzero
        // exit fails the next assertion.
        Process p = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
        assertEquals(0, p.waitFor());
        manifest.delete();
        manifest.getParentFile().delete();
    }

    static void onStick(Application app, File apk, Signature key) throws Exception {
        PackageManager pm = app.getPackageManager();
        // Reads versionCode and versionName from the archive; the signatures are supplied by hand
        // on the next line.
        PackageInfo read = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_ACTIVITIES);
        read.signatures = new Signature[]{key};
        shadowOf(pm).setPackageArchiveInfo(apk.getPath(), read);
    }

    @Test
    public void newerApkInTheZqwFolderIsOffered() throws Exception {
        Phone phone = new Phone();
        Application app = RuntimeEnvironment.getApplication();
        File usb = new File("/mnt/usb");
        // Remembers whether /mnt/usb had to be created, so cleanup removes it only in that case.
        boolean made = !usb.exists();
        File stick = new File(usb, "stick-" + System.nanoTime());
        assertTrue("cannot create " + stick, new File(stick, "ZQW").mkdirs());
        try {
            Signature key = new Signature("30820122300d");
            // The installed app gets the same key as the APKs, so both sides carry matching
            // signatures.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{key};

            // versionCode 1 is not newer, so the check answers with the "already latest" toast.
            File same = new File(stick, "ZQW/zqw_teacher_1.0.apk");
            aapt(same, 1, "1.0");
            onStick(app, same, key);
            VersionUtil.checkVersionByUdisk(app);
            phone.settle();
            String screen = phone.screen();
            assertTrue(screen, screen.contains("toast: 当前为最新版本"));
            // Deleted so the second check finds only the newer APK.
            same.delete();

            File newer = new File(stick, "ZQW/zqw_teacher_1.1.apk");
            aapt(newer, 2, "1.1");
            onStick(app, newer, key);
            VersionUtil.checkVersionByUdisk(app);
            phone.settle();
            screen = phone.screen();
            assertTrue(screen, screen.contains("intent: android.intent.action.VIEW file://" + newer.getPath()));
        } finally {
            // Runs even after a failed assertion; files go first, then ZQW and the stick folder,
            // since a directory must be empty to delete.
            for (File f : new File(stick, "ZQW").listFiles()) {
                f.delete();
            }
            new File(stick, "ZQW").delete();
            stick.delete();
            if (made) {
                usb.delete();
            }
        }
    }
}
