/*
 * Opens web pages from the ad image and the drawer, and drives the page bridge through the Web
 * helper. Back does not close a page: it loads javascript:js2app_nativeBack(), and only the page's
 * nativeBack_callback with back returns to the main screen. schoolPage() is the start for the
 * bridge tests: sendVideoInfo downloads and plays a video, and the js2app_openCamera link uploads
 * a picture whose URL is handed back to the page.
 */
package com.solbeLio.schoolTeacherLive.main;

import com.solbeLio.schoolTeacherLive.base.utils.FileUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubs.host.Phone;
import stubs.host.Web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubs.host.Phone.see;

/** Web pages from an ad and the drawer; back through the page; the JS bridge's video and camera. */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobTest {

    @BeforeClass
    public static void serve() throws Exception {
        Phone.serve();
    }

    /** The drawer's 园所介绍 link: the school's page, with the share icon. */
    static Phone schoolPage() throws Exception {
        // Logs in, opens the drawer by the head icon and taps 园所介绍.
        return new Phone().login("13800000001").click("iv_head").tap("园所介绍");
    }

    @Test
    public void adAndDrawerOpenTheirPagesAndBackAsksThePage() throws Exception {
        Phone phone = new Phone().login("13800000001").click("iv_ads_image");
        see(phone.screen(), "WebViewActivity", "url: " + Phone.server.url() + "files/ad");
        phone.back();
        // Back is handed to the page as a script URL rather than closing the activity.
        see(phone.screen(), "url: javascript:js2app_nativeBack()");
        // The page answers with back through nativeBack_callback, and only then does the activity
        // close.
        Web.js(phone, "nativeBack_callback", "back");
        see(phone.screen(), "MainNavigationActivity");
        phone.click("iv_head").tap("园所介绍");
        see(phone.screen(), "\"园所介绍\"", "iv_right", "url: " + Phone.server.url() + "files/school1.html");
    }

    @Test
    public void bridgeVideoIsDownloadedThenPlayed() throws Exception {
        Phone phone = schoolPage();
        Web.js(phone, "sendVideoInfo", "{\"CourseName\":\"认识图形\",\"SubjectName\":\"数学\",\"URL\":\"{server}files/hicourse.mp4\"}");
        // 是 confirms the prompt raised by the video info.
        phone.tap("是");
        see(phone.screen(), "videoview", "tv_total_time  AppCompatTextView  \"00:03\"");
        // The download must end at video/hicourse under FileUtil.getBasePath() and hold 65536
        // bytes.
        assertEquals(65536, new File(FileUtil.getBasePath(), "video/hicourse").length());
    }

    @Test
    public void cameraLinkUploadsThePictureAndHandsItsUrlToThePage() throws Exception {
        Phone phone = schoolPage();
        Web.link(phone, "iqeqoa:js2app_openCamera");
        String screen = phone.screen();
        see(screen, "toast: 上传成功", "url: javascript:js2app_getPhoto('" + Phone.server.url() + "school-live/");
        // 17 is the length of js2app_getPhoto(' so the substring starts at the URL and ends before
        // the closing quote.
        String url = screen.substring(screen.indexOf("js2app_getPhoto('") + 17, screen.indexOf("')"));
        // The URL without the server base must be a key in the store's blobs, which shows that the
        // upload arrived.
        assertTrue(screen, Phone.server.store.blobs.containsKey(url.substring(Phone.server.url().length())));
        // No -- window -- section may remain in the dump after the upload.
        assertTrue(screen, !screen.contains("-- window --"));
    }
}
