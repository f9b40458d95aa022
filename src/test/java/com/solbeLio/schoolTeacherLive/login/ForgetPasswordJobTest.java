/*
 * Resets the password of account 13800000004 through the forgot-password form. A wrong code is
 * refused, then the code returned by phone.sms succeeds and the app returns to login. The old
 * password 123456 must then fail and newpass1 must reach the main screen, so the reset has to
 * happen before both login attempts.
 */
package com.solbeLio.schoolTeacherLive.login;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.Phone;

import static org.junit.Assert.assertTrue;

/** A forgotten password reset by SMS code; the new one logs in, the old one is refused. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordJobTest {

    @BeforeClass
    public static void serve() throws Exception {
        Phone.serve();
    }

    @Test
    public void newPasswordLogsInAndTheOldOneIsRefused() throws Exception {
        Phone phone = new Phone().launch().tap("以后再说").click("tv_forgot_password");
        phone.type("et_phone", "13800000004").click("btn_getcode");
        phone.type("et_code", "000000").type("et_password", "newpass1");
        // The test expects 000000 not to match the code sent to this number, so the wrong-code
        // toast shows.
        assertTrue(phone.click("btn_sure").shows("toast: 验证码错误"));
        // phone.sms gives the code sent by the btn_getcode click above. Only et_code is retyped,
        // and the new password typed earlier is kept.
        String screen = phone.type("et_code", phone.sms("13800000004")).click("btn_sure").screen();
        assertTrue(screen, screen.startsWith("LoginActivity") && screen.contains("toast: 密码重置成功"));
        phone.type("et_account", "13800000004").type("et_password", "123456").click("btn_login");
        assertTrue(phone.shows("toast: 账号或密码错误"));
        assertTrue(phone.type("et_password", "newpass1").click("btn_login").screen().startsWith("MainNavigationActivity"));
    }
}
