/*
 * Registers new teachers through the register screen, which tv_right opens from login.
 * registered() is shared with ImproveInfoJobTest and returns the Phone right after btn_registered,
 * leaving the checks to the caller. The refusal test goes through each toast in order and then
 * checks that the number of teachers in the store is unchanged.
 */
package com.solbeLio.schoolTeacherLive.login;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.Phone;
import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Register with phone, SMS code and password; the refused cases each with their toast. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    /**
     * JUnit runs this once before the tests, and the tests read Phone.server afterwards.
     */
    @BeforeClass
    public static void serve() throws Exception {
        Phone.serve();
    }

    /** From the start (each test its own number: the app holds a number's code for a minute): the register screen, a code for the number, password abc123, register. */
    static Phone registered(String number) throws Exception {
        Phone phone = new Phone().launch().tap("以后再说").click("tv_right");
        phone.type("et_phone", number).click("btn_getcode");
        // phone.sms reads the code sent for this number, so it must come after the btn_getcode
        // click.
        return phone.type("et_code", phone.sms(number)).type("et_password", "abc123").click("btn_registered");
    }

    @Test
    public void newPhoneRegistersAndLandsOnTheProfile() throws Exception {
        String screen = registered("13712345601").screen();
        assertTrue(screen, screen.startsWith("ImproveInfoActivity"));
        assertTrue(screen, screen.contains("tv_phone  AppCompatTextView  \"13712345601\""));
        JsonObject t = Phone.server.store.find("teachers", "PhoneNo", "13712345601");
        // Pwd holds the MD5 of the password, so it is compared through the same Store.md5.
        assertEquals(Store.md5("abc123"), t.get("Pwd").getAsString());
    }

    @Test
    public void badPhoneShortPasswordWrongCodeAndTakenPhoneAreRefused() throws Exception {
        Phone phone = new Phone().launch().tap("以后再说").click("tv_right");
        // Counted before any attempt so that the last line can show that no teacher record was
        // added.
        int teachers = Phone.server.store.list("teachers").size();
        // 1390000 has only 7 digits and is refused with a toast.
        assertTrue(phone.type("et_phone", "1390000").click("btn_getcode").shows("toast: 请输入正确的手机号"));
        phone.type("et_phone", "13712345602").click("btn_getcode");
        phone.type("et_code", "000000").type("et_password", "abc12");
        // With both a wrong code and a 5-character password, the short-password toast is the one
        // expected.
        assertTrue(phone.click("btn_registered").shows("toast: 密码不能少于6位"));
        // Once the password is long enough, the wrong code 000000 is what gets refused.
        assertTrue(phone.type("et_password", "abc123").click("btn_registered").shows("toast: 验证码错误"));
        phone.click("tv_right").click("tv_right").type("et_phone", "13800000002").click("btn_getcode");
        // 13800000002 already belongs to a teacher, so even the right SMS code ends with the
        // already-registered toast.
        phone.type("et_code", phone.sms("13800000002")).type("et_password", "abc123").click("btn_registered");
        String screen = phone.screen();
        assertTrue(screen, screen.startsWith("RegisteredActivity") && screen.contains("toast: 该手机号已注册"));
        // None of the refused attempts may add a teacher.
        assertEquals(teachers, Phone.server.store.list("teachers").size());
    }
}
