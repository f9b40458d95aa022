/*
 * Tests login from a fresh launch, where each test first dismisses the launch prompt with 以后再说.
 * The login tests type credentials; the auto-login tests instead seed SPUtils with login_account
 * and login_password, the password stored as Store.md5 of the plain text. Success or failure is
 * read from the activity name at the start of the screen dump.
 */
package com.solbeLio.schoolTeacherLive.login;

import com.solbeLio.schoolTeacherLive.base.utils.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Log in with account and password; auto-login; wrong password told. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * Runs once for the class before any test, which the app's server calls depend on.
     */
    @BeforeClass
    public static void serve() throws Exception {
        Phone.serve();
    }

    @Test
    public void logsInToTheTeachersClasses() throws Exception {
        Phone phone = new Phone().launch().tap("以后再说");
        phone.type("et_account", "13800000001").type("et_password", "123456").click("btn_login");
        String screen = phone.screen();
        assertTrue(screen, screen.startsWith("MainNavigationActivity"));
        assertTrue(screen, screen.contains("\"大一班\""));
        // A successful login stores the account under login_account, the key the auto-login tests
        // seed by hand.
        assertEquals("13800000001", SPUtils.get("login_account", ""));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Phone phone = new Phone().launch().tap("以后再说");
        // 654321 is not 123456, the password the other tests log in with, so the app stays on
        // LoginActivity and shows the error toast.
        phone.type("et_account", "13800000001").type("et_password", "654321").click("btn_login");
        String screen = phone.screen();
        assertTrue(screen, screen.startsWith("LoginActivity"));
        assertTrue(screen, screen.contains("toast: 账号或密码错误"));
    }

    @Test
    public void emptyPasswordIsRefused() throws Exception {
        Phone phone = new Phone().launch().tap("以后再说");
        // No password is typed, so btn_login stays disabled and the click changes nothing.
        phone.type("et_account", "13800000001").click("btn_login");
        String screen = phone.screen();
        assertTrue(screen, screen.startsWith("LoginActivity"));
        assertTrue(screen, screen.contains("btn_login  AppCompatTextView  \"登录\" [disabled]"));
    }

    @Test
    public void savedAccountLogsInByItself() throws Exception {
        Phone phone = new Phone();
        // Seeded before launch so that the app finds saved credentials on start. The password is
        // stored as its MD5, not as plain text.
        SPUtils.put("login_account", "13800000002");
        SPUtils.put("login_password", stubs.server.Store.md5("123456"));
        String screen = phone.launch().tap("以后再说").screen();
        assertTrue(screen, screen.startsWith("MainNavigationActivity"));
        assertTrue(screen, screen.contains("\"大一班\""));
    }

    @Test
    public void failedAutoLoginShowsTheForm() throws Exception {
        Phone phone = new Phone();
        SPUtils.put("login_account", "13800000002");
        // The MD5 of a wrong password makes auto-login fail, so the form shows with the saved
        // account filled in.
        SPUtils.put("login_password", stubs.server.Store.md5("wrong"));
        String screen = phone.launch().tap("以后再说").screen();
        assertTrue(screen, screen.startsWith("LoginActivity"));
        assertTrue(screen, screen.contains("et_account  AppCompatEditText  \"13800000002\""));
    }
}
