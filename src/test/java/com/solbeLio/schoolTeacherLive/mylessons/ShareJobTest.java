package com.solbeLio.schoolTeacherLive.mylessons;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import cn.sharesdk.framework.Platform;
import stubs.host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.getField;

/** The share sheet from a web page: no platform client installed, so the app says so; cancel closes;
 * with one installed, the page's title and link reach it. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

    @BeforeClass
    public static void serve() throws Exception {
        Phone.serve();
    }

    @Test
    public void platformWithoutClientIsToldAndCancelCloses() throws Exception {
        Phone phone = new Phone().login("13800000001").click("iv_head").tap("园所介绍").click("iv_right");
        String screen = phone.tap("微信").screen();
        assertTrue(screen, screen.startsWith("ShareActivity") && screen.contains("\"QQ空间\""));
        assertTrue(screen, screen.contains("toast: 微信客户端未安装，无法分享"));
        screen = phone.click("tv_cancel").screen();
        assertTrue(screen, screen.startsWith("WebViewActivity"));
    }

    /** A phone with the platform's client installed: the share reaches it and is kept here. */
    @Implements(Platform.class)
    public static class InstalledClient {
        static Platform.ShareParams shared;

        @Implementation
        protected boolean isClientValid() {
            return true;
        }

        @Implementation
        protected void share(Platform.ShareParams params) {
            shared = params;
        }
    }

    @Test
    @Config(shadows = InstalledClient.class, instrumentedPackages = "cn.sharesdk.framework")
    public void pageShareCarriesThePageTitleAndUrl() throws Exception {
        new Phone().login("13800000001").click("iv_head").tap("园所介绍").click("iv_right").tap("微信");
        assertEquals("园所介绍", getField(InstalledClient.shared, "title"));
        assertEquals(Phone.server.url() + "files/school1.html", getField(InstalledClient.shared, "url"));
    }
}
