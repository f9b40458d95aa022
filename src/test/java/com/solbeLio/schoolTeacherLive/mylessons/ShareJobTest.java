package com.solbeLio.schoolTeacherLive.mylessons;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.Phone;

import static org.junit.Assert.assertTrue;

/** J9: the share sheet from a web page: no platform client installed, so the app says so; cancel closes. */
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
}
