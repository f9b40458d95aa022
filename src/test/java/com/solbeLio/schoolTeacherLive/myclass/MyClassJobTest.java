/*
 * Drives the my-class screens opened from the drawer, and checks both the screen dump and the
 * server store after each change. A local see() asserts that every text is in the dump and returns
 * the dump, so callers can also assert absences. record() looks up one store entry by one field.
 * The tests cover copying the invitation, renaming the class, removing and adding teachers,
 * linking or creating a baby, and editing a baby, its parents and its class.
 */
package com.solbeLio.schoolTeacherLive.myclass;

import android.content.ClipboardManager;
import android.content.Context;

import com.google.gson.JsonObject;
import com.solbeLio.schoolTeacherLive.base.application.Global;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.DatePick;
import stubs.host.Phone;
import stubs.host.Photos;
import stubs.host.RowSwipe;
import stubs.host.Scroll;
import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My classes, add a teacher, add a baby by the parent's phone, a baby's info. */
@RunWith(RobolectricTestRunner.class)
public class MyClassJobTest {

    /**
     * JUnit runs this once before the tests, which read Phone.server.store through record().
     */
    @BeforeClass
    public static void serve() throws Exception {
        Phone.serve();
    }

    /**
     * Returns the dump it checked so that a caller can chain an absence check, and each failure
     * message includes the whole screen.
     */
    static String see(Phone phone, String... texts) throws Exception {
        String screen = phone.screen();
        for (String t : texts) {
            assertTrue(t + " in\n" + screen, screen.contains(t));
        }
        return screen;
    }

    static Phone myClass(String account) throws Exception {
        // Logs in, opens the drawer by the head icon and taps 我的班级.
        return new Phone().login(account).click("iv_head").tap("我的班级");
    }

    static JsonObject record(String list, String field, Object value) {
        // Shorthand for a lookup in Phone.server.store by list, field and value.
        return Phone.server.store.find(list, field, value);
    }

    @Test
    public void contactsInviteRenameAndRemoveATeacher() throws Exception {
        Phone phone = myClass("13800000001");
        see(phone, "MyClassActivity", "tv_tab_title  AppCompatTextView  \"大一班\"", "\"老师\"", "\"王芳\"", "\"李静\"",
                "\"宝贝\"", "\"小明\"");
        phone.click("iv_share");
        see(phone, "toast: 邀请信息已复制");
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied invitation text must contain the class code DY1101.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("班级代码是：DY1101"));
        phone.click("iv_edit_class").click("btn_sure");
        // An empty nickname is refused with a toast.
        see(phone, "toast: 班级昵称不能为空");
        phone.type("et_class_nick", "向日葵班").click("btn_sure");
        see(phone, "tv_tab_title  AppCompatTextView  \"向日葵班\"", "tv_class_nick  AppCompatTextView  \"向日葵班\"");
        // The rename must reach class 11 in the store.
        assertEquals("向日葵班", record("classes", "ClassId", 11).get("ClassNick").getAsString());
        phone.click("btn_remove_teacher");
        see(phone, "确定将李静老师移出班级吗？");
        phone.click("btn_sure");
        // After removal, the returned dump must show the parent row but no longer the removed
        // teacher.
        assertFalse(see(phone, "toast: 已移出班级", "\"小明爸爸\"").contains("李静"));
        // Only Uid 1001 remains, and the Teachers array prints as [1001].
        assertEquals("[1001]", record("classes", "ClassId", 11).get("Teachers").toString());
        // The main screen's class name follows the rename.
        see(phone.back(), "MainNavigationActivity", "tv_class_name  AppCompatTextView  \"向日葵班\"");
    }

    @Test
    public void addedTeacherShowsInTheContacts() throws Exception {
        // Saving with empty fields is refused field by field: the name first, then the phone
        // number.
        Phone phone = myClass("13800000001").click("iv_right").tap("添加老师").click("tv_right");
        see(phone, "toast: 请输入老师姓名");
        phone.type("et_teacher_name", "陈晨").click("tv_right");
        see(phone, "toast: 请输入老师手机号");
        phone.type("et_teacher_phone", "13800000009").click("tv_sex").tap("男").click("tv_right");
        see(phone, "MyClassActivity", "\"陈晨\"", "toast: 陈晨已添加为本班老师");
        JsonObject t = record("teachers", "PhoneNo", "13800000009");
        // A teacher added by phone gets the MD5 of 123456 as the password.
        assertEquals(Store.md5("123456"), t.get("Pwd").getAsString());
        assertTrue(t.get("Sex").getAsBoolean());
        // Checks by string containment that the new Uid appears in class 11's Teachers array.
        assertTrue(record("classes", "ClassId", 11).get("Teachers").toString().contains(t.get("Uid").getAsString()));
    }

    @Test
    public void babyFoundByPhoneIsLinkedAndANewOneCreated() throws Exception {
        Phone phone = myClass("13800000001").click("iv_right").tap("添加宝贝").type("et_phone", "13900000004").click("tv_right");
        // The number already links one baby, which is offered together with the option to create a
        // new one.
        see(phone, "BabyRelevanceActivity", "手机号13900000004已关联1个宝贝", "\"小芳\"", "另外创建新宝贝");
        phone.tap("小芳");
        // Tapping the offered baby moves baby 504 into class 11.
        assertEquals(11, record("babies", "BabyId", 504).get("ClassId").getAsInt());
        // Scrolls recyclerview_class to position 9 so that the new row is laid out and appears in
        // the dump.
        Scroll.to(phone, "recyclerview_class", 9);
        see(phone, "MyClassActivity", "\"小芳\"", "\"小芳爸爸\"");

        phone.click("iv_right").tap("添加宝贝").type("et_phone", "13900000009").click("tv_right");
        see(phone, "BabyCreateActivity");
        phone.type("et_name", "小米").type("et_seat", "8").click("iv_choose_parent").tap("爸爸");
        // Saved as mi, and the gallery lists it as mi.jpg, the name tapped below.
        Photos.save("mi");
        phone.click("ll_head").tap("从相册选择").tap("mi.jpg").click("tv_right");
        see(phone, "MyClassActivity", "toast: 宝贝添加成功");
        JsonObject baby = record("babies", "BabyName", "小米");
        assertEquals(11, baby.get("ClassId").getAsInt());
        assertEquals(8, baby.get("SeatNumber").getAsInt());
        // The first parent must carry the phone number that was searched.
        assertEquals("13900000009", baby.getAsJsonArray("Parents").get(0).getAsJsonObject().get("PhoneNo").getAsString());
        String head = baby.get("HeadUrl").getAsString();
        // The head URL without the server base must be a stored blob.
        assertTrue(head, Phone.server.store.blobs.containsKey(head.substring(Phone.server.url().length())));
        Scroll.to(phone, "recyclerview_class", 11);
        see(phone, "\"小米\"", "\"小米爸爸\"");
    }

    /** 李静 is master of 大二班 (小强) while the main screen shows 大一班. */
    @Test
    public void babyInfoIsEditedItsParentsChangedAndItLeavesTheClass() throws Exception {
        Phone phone = myClass("13800000002").tap("大二班").tap("小强");
        // Opening the 大二班 tab and its baby leaves Global.ClassId at 11.
        assertEquals(11, Global.ClassId);
        phone.type("et_name", "强强").click("ll_sex").tap("女").click("tv_birth");
        // DatePick sets the picker's date, and OK below confirms it.
        DatePick.set(phone, "2020-12-24");
        phone.tap("OK").type("et_seat", "12").click("tv_right");
        see(phone, "MyClassActivity", "\"强强\"", "toast: 宝贝信息修改成功");
        phone.tap("强强");
        // Reopening the baby must show every edited field from the saved record.
        see(phone, "et_name  AppCompatEditText  \"强强\"", "\"女\"", "tv_birth  AppCompatTextView  \"2020-12-24\"", "\"12\"");

        phone.click("tv_add_parent").type("et_name", "妈妈").type("et_phone", "13900000011").click("tv_right");
        see(phone, "BabyInfoActivity", "\"强强妈妈\"", "\"13900000011\"");
        RowSwipe.left(phone, "rv_parent", 0);
        // After the left swipe, the row's item_layout must be scrolled sideways (scrollX > 0)
        // before item_delete is clicked.
        assertTrue(phone.find("item_layout", 1).getScrollX() > 0);
        phone.click("item_delete", 1);
        see(phone, "确定删除强强的家庭成员“爸爸”吗？");
        // 删除 confirms removing the 爸爸 family member.
        phone.tap("删除");
        assertFalse(see(phone, "\"强强妈妈\"").contains("强强爸爸"));
        // Only one parent remains in the store, the 妈妈 added above.
        assertEquals(1, record("babies", "BabyId", 505).getAsJsonArray("Parents").size());

        phone.click("btn_remove_class").tap("是");
        assertFalse(see(phone, "MyClassActivity", "toast: 已移出班级").contains("强强"));
        // Once the baby is removed from the class, the store holds ClassId 0 for baby 505.
        assertEquals(0, record("babies", "BabyId", 505).get("ClassId").getAsInt());
    }
}
