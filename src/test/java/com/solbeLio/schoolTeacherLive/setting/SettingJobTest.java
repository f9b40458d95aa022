/*
 * Robolectric journeys through a teacher's settings, driven by the Phone stub and checked both on
 * the screen dump and in Phone.server.store. Phone.serve is called once before the tests. Each
 * test then logs in with a new Phone and moves by view ids and visible texts. The see helper
 * asserts on the current screen, teacher reads a stored teacher record, and relogin switches
 * accounts through the drawer. Tests cover personal info, classes, changing the phone number,
 * clearing the cache, changing the password, input checks and a master teacher handling join
 * requests.
 */
package com.solbeLio.schoolTeacherLive.setting;

import com.google.gson.JsonObject;
import com.solbeLio.schoolTeacherLive.base.utils.FileUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import stubs.host.Phone;
import stubs.host.Photos;
import stubs.host.Scroll;
import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Personal info, change phone, more settings, system messages. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {

    @BeforeClass
    public static void serve() throws Exception {
        Phone.serve();
    }

    /**
     * Asserts that every given text occurs in the current screen dump; a failure message names the
     * missing text and then prints the whole screen. The dump is returned so that callers can add
     * negative checks on the same screen without taking a second one.
     */
    private static String see(Phone phone, String... texts) throws Exception {
        String screen = phone.screen();
        for (String t : texts) {
            assertTrue(t + " in\n" + screen, screen.contains(t));
        }
        return screen;
    }

    /**
     * Looks up the record in the "teachers" list whose Uid matches; tests read Sex, HeadUrl and
     * Pwd from it to confirm what the app sent to the server.
     */
    private static JsonObject teacher(int uid) {
        return Phone.server.store.find("teachers", "Uid", uid);
    }

    /** Settings in the drawer, log out, and log in as another teacher. */
    private static void relogin(Phone phone, String account) throws Exception {
        // Leaving goes drawer head, settings, exit, then dismisses the follow-up dialog with
        // "以后再说", which ends on the login form filled in below.
        phone.click("iv_head").tap("设置").click("btn_exit").tap("以后再说");
        // Every account these tests use logs in with the same password, 123456.
        phone.type("et_account", account).type("et_password", "123456").click("btn_login");
    }

    @Test
    public void j15SavedNameSexAndPhotoShowInTheDrawer() throws Exception {
        Phone phone = new Phone().login("13800000002");
        phone.click("iv_head").tap("李静");
        see(phone, "PersonalInfoActivity", "et_name  AppCompatEditText  \"李静\"", "\"13800000002\"", "tv_sex  AppCompatTextView  \"女\"");
        // The gallery image has to be saved before the album picker opens, so that me.jpg is there
        // to tap.
        Photos.save("me");
        phone.type("et_name", "李老师").click("tv_sex").tap("男");
        phone.click("ll_head").tap("从相册选择").tap("me.jpg");
        phone.click("tv_right");
        see(phone, "MainNavigationActivity", "toast: 个人信息修改成功");
        phone.click("iv_head");
        see(phone, "tv_nav_menu_title  AppCompatTextView  \"李老师\"");
        JsonObject t = teacher(1002);
        // Sex was "女" on screen and becomes true after "男" is chosen, so true is the stored value
        // for that choice.
        assertTrue(t.get("Sex").getAsBoolean());
        // HeadUrl is a full server URL; removing the server's base URL leaves the key under which
        // the uploaded blob is stored, which proves that the photo reached the server.
        assertTrue(t.get("HeadUrl").getAsString(), Phone.server.store.blobs.containsKey(t.get("HeadUrl").getAsString().replace(Phone.server.url(), "")));
    }

    @Test
    public void j15QuitsCancelsAndAddsClasses() throws Exception {
        Phone phone = new Phone().login("13800000002");
        phone.click("iv_head").tap("李静");
        see(phone, "\"大一班\"", "btn_exit_class  AppCompatTextView  \"退出班级\"");
        phone.click("btn_exit_class").tap("是");
        see(phone, "toast: 已退出班级", "\"大二班\"");
        // The Teachers array of class 11 is checked as JSON text, so any occurrence of 1002 counts
        // as still a member.
        assertFalse(Phone.server.store.find("classes", "ClassId", 11).getAsJsonArray("Teachers").toString().contains("1002"));
        phone.click("btn_exit_class");
        // The class that remains is one this teacher is master of, so quitting it is refused with
        // a toast and the class stays.
        see(phone, "toast: 您是班主任，请先转让班主任权限再退出班级");
        // Moves the list to item 1 before tv_add_class is clicked.
        Scroll.to(phone, "recyclerview", 1);
        phone.click("tv_add_class").type("et_class_code", "ZE1202").click("tv_right").tap("是");
        // A class joined by code appears at once, marked as waiting for the master, and its exit
        // button becomes a cancel button.
        see(phone, "PersonalInfoActivity", "\"中二班\"", "\"等待班主任审核\"", "btn_exit_class  AppCompatTextView  \"取消申请\"");
        phone.click("btn_exit_class").tap("确定");
        String screen = phone.screen();
        assertFalse(screen, screen.contains("中二班"));
        // Cancelling removes the pending row from the screen and the join request from the store.
        assertNull(Phone.server.store.find("joinRequests", "Uid", 1002));
    }

    @Test
    public void j16NewPhoneLogsOutAndLogsInWithIt() throws Exception {
        Phone phone = new Phone().login("13800000002");
        phone.click("iv_head").tap("李静").click("tv_phone");
        phone.type("et_new_phoneno", "13800000009").click("btn_getcode");
        // phone.sms returns the code that the server sent to the new number, so the code step
        // passes without a real SMS.
        phone.type("et_code", phone.sms("13800000009")).type("et_password", "123456").click("tv_right");
        see(phone, "手机号更换成功，请用新手机号重新登录");
        phone.tap("我知道了").tap("以后再说");
        // After the change the app is logged out, and the account field shows only its hint, which
        // means the field is empty.
        see(phone, "LoginActivity", "et_account  AppCompatEditText  \"hint:");
        phone.type("et_account", "13800000009").type("et_password", "123456").click("btn_login");
        see(phone, "MainNavigationActivity", "\"大一班\"");
    }

    @Test
    public void j17CacheCleanedPasswordChangedAndLoggedOut() throws Exception {
        Phone phone = new Phone().login("13800000002");
        // 2048 zero bytes under the app's base path give the cache a known size: 2048 / 1024 =
        // 2.00, shown as "2.00KB".
        File f = new File(FileUtil.getBasePath(), "course/v.mp4");
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[2048]);
        phone.click("iv_head").tap("设置");
        see(phone, "MoreSettingActivity", "tv_cache  AppCompatTextView  \"2.00KB\"", "btn_cache");
        phone.click("btn_cache");
        // After clearing, the size reads "0B" and the clear button is no longer on the screen.
        String screen = see(phone, "tv_cache  AppCompatTextView  \"0B\"");
        assertFalse(screen, screen.contains("btn_cache"));
        phone.click("ll_more_password_modify").type("et_old_password", "123456")
                .type("et_new_password", "654321").type("et_sure_password", "654321").click("tv_right");
        see(phone, "MoreSettingActivity", "toast: 密码修改成功");
        // The server stores the MD5 of the new password, so the stored value is compared with
        // Store.md5 of it.
        assertEquals(Store.md5("654321"), teacher(1002).get("Pwd").getAsString());
        phone.click("btn_exit").tap("以后再说");
        see(phone, "LoginActivity");
        // A fresh launch goes through the update prompt to the login screen, and the password
        // field shows only its hint, so the password is not filled in after logging out.
        phone.launch().tap("以后再说");
        see(phone, "LoginActivity", "et_password  AppCompatEditText  \"hint:");
    }

    @Test
    public void inputRulesAreChecked() throws Exception {
        Phone phone = new Phone().login("13800000002");
        phone.click("iv_head").tap("李静");
        // "Teacher" has 7 characters, over the 5-character limit the toast names.
        phone.type("et_name", "Teacher").click("tv_right");
        see(phone, "PersonalInfoActivity", "toast: 姓名不能超过5个字");
        phone.type("et_name", "").click("tv_right");
        see(phone, "toast: 请输入姓名");
        // Leaving with unsaved edits asks first; "放弃修改" drops the edits so that the phone screen
        // can be opened.
        phone.back().tap("放弃修改").click("iv_head").tap("李静").click("tv_phone");
        phone.type("et_new_phoneno", "1380000").click("btn_getcode");
        see(phone, "toast: 请输入正确的手机号");
        // The 5-character password is refused before the code is checked, and no code was
        // requested, so the next attempt fails on the code.
        phone.type("et_new_phoneno", "13800000009").type("et_code", "000000").type("et_password", "12345").click("tv_right");
        see(phone, "toast: 密码不能少于6位");
        phone.type("et_password", "123456").click("tv_right");
        see(phone, "UpdatePhoneNoActivity", "toast: 验证码错误");
        phone.back().back().click("iv_head").tap("设置").click("ll_more_password_modify");
        phone.type("et_old_password", "123456").type("et_new_password", "12345").type("et_sure_password", "12345").click("tv_right");
        see(phone, "toast: 密码不能少于6位");
        phone.type("et_new_password", "654321").type("et_sure_password", "654322").click("tv_right");
        see(phone, "toast: 两次输入的新密码不一致");
        // Only the old and confirm fields change here; the new password still holds 654321 from
        // the step before, so the pair matches and only the old password is wrong.
        phone.type("et_old_password", "111111").type("et_sure_password", "654321").click("tv_right");
        see(phone, "UpdatePasswordActivity", "toast: 原密码错误");
        // After all the refused attempts the stored hash is still that of the original password.
        assertEquals(Store.md5("123456"), teacher(1002).get("Pwd").getAsString());
    }

    @Test
    public void j18MasterAgreesAndRefusesJoinRequests() throws Exception {
        Phone phone = new Phone().login("13800000004");
        // Teacher 1004 has no class yet and applies to one by its code straight after login.
        phone.type("et_class_code", "DY1101").click("btn_sure").tap("是");
        relogin(phone, "13800000001");
        // The master's main screen shows the red unread dot while requests wait.
        see(phone, "MainNavigationActivity", "iv_new_red");
        phone.click("fl_message");
        see(phone, "SystemMessageActivity", "\"2条待处理\"", "\"赵敏老师申请加入大一班\"", "\"小华的妈妈申请让宝贝加入大一班\"");
        // The first agree button approves the teacher's request and leaves the parent's as the one
        // pending item.
        phone.click("btn_agree");
        see(phone, "toast: 审核完成", "\"1条待处理\"");
        phone.click("btn_refuse");
        String screen = see(phone, "toast: 审核完成");
        assertFalse(screen, screen.contains("btn_agree") || screen.contains("待处理"));
        // In joinRequests, Status 1 records an approval and Status 2 a refusal.
        assertEquals(1, Phone.server.store.find("joinRequests", "Uid", 1004).get("Status").getAsInt());
        assertEquals(2, Phone.server.store.find("joinRequests", "BabyId", 506).get("Status").getAsInt());
        screen = phone.back().screen();
        // Back on the main screen the red dot is gone once nothing is pending.
        assertTrue(screen, screen.startsWith("MainNavigationActivity") && !screen.contains("iv_new_red"));
        // The approved teacher, logged in again, now sees the class and the class module.
        relogin(phone, "13800000004");
        see(phone, "MainNavigationActivity", "\"大一班\"", "fl_class");
    }
}
