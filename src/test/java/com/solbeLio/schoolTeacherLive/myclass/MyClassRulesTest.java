/*
 * Checks which my-class actions a teacher gets, whether the server enforces them, and the input
 * checks on the add-baby and baby-info screens. Each test opens my class as a given phone number
 * through myClass, see and record, helpers shared with MyClassJobTest. It then drives the screen
 * and reads the server's records for class 11 and its babies. see is given text the screen must
 * show and returns the screen text, which the tests search further for what must be absent.
 */
package com.solbeLio.schoolTeacherLive.myclass;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.Phone;

import static com.solbeLio.schoolTeacherLive.myclass.MyClassJobTest.myClass;
import static com.solbeLio.schoolTeacherLive.myclass.MyClassJobTest.record;
import static com.solbeLio.schoolTeacherLive.myclass.MyClassJobTest.see;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The master teacher's rights in my class, and the input checks of the add and info screens. */
@RunWith(RobolectricTestRunner.class)
public class MyClassRulesTest {

    @BeforeClass
    public static void serve() throws Exception {
        Phone.serve();
    }

    @Test
    public void anotherTeacherGetsNoMasterActions() throws Exception {
        // The second teacher's view of 大一班: none of these three view ids may appear in the screen
        // text, and the failing id becomes the assertion message.
        String screen = see(myClass("13800000002"), "\"大一班\" [selected]", "\"王芳\"");
        for (String hidden : new String[]{"ll_class", "btn_exchangemast", "btn_remove_teacher"}) {
            assertFalse(hidden, screen.contains(hidden));
        }
    }

    @Test
    public void handingOverTheMasterRoleEndsTheRights() throws Exception {
        Phone phone = myClass("13800000001").click("btn_exchangemast");
        see(phone, "你是否确定转移班主任权限给李静？");
        phone.tap("是");
        String screen = see(phone, "toast: 转移班主任成功");
        assertFalse(screen.contains("btn_remove_teacher"));
        // Splitting on the tab id yields two pieces when it occurs exactly once, so only one tab
        // title is left.
        assertEquals("one tab title", 2, screen.split("tv_tab_title").length);
        // The server now names teacher 1002 as master of class 11.
        assertEquals(1002, record("classes", "ClassId", 11).get("MasterId").getAsInt());
        // The add menu behind iv_right still offers babies but no longer teachers.
        assertFalse(see(phone.click("iv_right"), "\"添加宝贝\"").contains("添加老师"));
        // The rename is refused with a toast, the screen keeps the old name and the server record
        // keeps 大一班.
        phone.back().click("iv_edit_class").type("et_class_nick", "向日葵班").click("btn_sure");
        see(phone, "toast: 只有班主任才能修改班级名称", "\"大一班\"");
        assertEquals("大一班", record("classes", "ClassId", 11).get("ClassNick").getAsString());
    }

    @Test
    public void aStaleScreenIsRefusedByTheServer() throws Exception {
        Phone phone = myClass("13800000001");
        // Edits the server record while the screen still shows the first teacher as master, so the
        // master's buttons remain but each request must be rejected by the server.
        record("classes", "ClassId", 11).addProperty("MasterId", 1002);
        phone.click("btn_remove_teacher").click("btn_sure");
        see(phone, "toast: 只有班主任才能移除老师", "\"李静\"");
        phone.click("btn_exchangemast").tap("是");
        see(phone, "toast: 只有班主任才能转移班主任");
        // Both teachers stay in the class after the refused removal.
        assertEquals("[1001,1002]", record("classes", "ClassId", 11).get("Teachers").toString());
    }

    @Test
    public void addingABabyChecksThePhoneAndTheNewBabysFields() throws Exception {
        // Submitting the add-baby form while it is still empty stops at the missing phone number.
        Phone phone = myClass("13800000001").click("iv_right").tap("添加宝贝").click("tv_right");
        see(phone, "toast: 请输入手机号");
        // Ten digits are rejected as a malformed number, and the screen stays on BabyAddActivity.
        phone.type("et_phone", "1390000000").click("tv_right");
        see(phone, "BabyAddActivity", "toast: 请输入正确的手机号");
        // With eleven digits the first submit moves on to BabyCreateActivity, and the second
        // submits the new baby's empty form.
        phone.type("et_phone", "13900000009").click("tv_right").click("tv_right");
        see(phone, "BabyCreateActivity", "toast: 请输入宝贝姓名");
        phone.type("et_name", "小米").click("tv_right");
        see(phone, "toast: 请输入宝贝座号");
        // Required fields are checked in the order name, seat, parent title; the seat's format is
        // checked only after all three are present.
        phone.type("et_seat", "八").click("tv_right");
        see(phone, "toast: 请选择家长称呼");
        phone.type("et_parent_nick", "爸爸").click("tv_right");
        see(phone, "BabyCreateActivity", "toast: 座号只能是数字，且不能过长");
        // The refused form leaves no baby named 小米 on the server.
        assertEquals(null, record("babies", "BabyName", "小米"));
    }

    @Test
    public void babyInfoChecksItsFieldsAndTheFamilysSize() throws Exception {
        // In 小明's info, a non-numeric seat is refused before any other check.
        Phone phone = myClass("13800000001").tap("小明").type("et_seat", "一").click("tv_right");
        see(phone, "BabyInfoActivity", "toast: 座号只能是数字，且不能过长");
        phone.type("et_name", "").click("tv_right");
        see(phone, "toast: 请输入宝贝姓名");
        // Restores a valid name and seat and opens the add-parent form, whose empty submit is
        // refused.
        phone.type("et_name", "小明").type("et_seat", "1").click("tv_add_parent").click("tv_right");
        see(phone, "ParentAddActivity", "toast: 请填写完整的家长信息");
        // A ten-digit number starting with 2 fails the phone check.
        phone.type("et_name", "奶奶").type("et_phone", "2390000001").click("tv_right");
        see(phone, "ParentAddActivity", "toast: 请输入正确的手机号");
        // Backs out of both forms and chooses to discard the edits.
        phone.back().tap("放弃修改");
        // Appends seven relatives straight into baby 501's server record, with ids 802 to 808 and
        // phones 13700000002 to 13700000008.
        JsonArray parents = record("babies", "BabyId", 501).getAsJsonArray("Parents");
        for (int i = 2; i <= 8; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("ParentId", 800 + i);
            p.addProperty("ParentNick", "亲属" + i);
            p.addProperty("PhoneNo", "1370000000" + i);
            parents.add(p);
        }
        // Reopening 小明 loads the larger family, and adding one more member is refused while the
        // screen stays on BabyInfoActivity.
        phone.back().tap("小明").click("tv_add_parent");
        see(phone, "BabyInfoActivity", "toast: 每位宝贝最多添加8位家庭成员");
    }
}
