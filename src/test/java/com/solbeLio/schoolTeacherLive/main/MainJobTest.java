/*
 * Checks the main screen for three seeded accounts. 13800000003 must verify its phone by SMS code
 * first. 13800000001 sees its class and can switch classes. 13800000004 has no class and joins one
 * by code: DE2202 leaves a pending request, stored in joinRequests, while XY2101 joins at once.
 */
package com.solbeLio.schoolTeacherLive.main;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.Phone;

import static org.junit.Assert.assertTrue;
import static stubs.host.Phone.see;

/** Verify the phone, the main screen, join a class by its code. */
@RunWith(RobolectricTestRunner.class)
public class MainJobTest {

    @BeforeClass
    public static void serve() throws Exception {
        Phone.serve();
    }

    @Test
    public void unverifiedPhoneIsCheckedBySmsCode() throws Exception {
        Phone phone = new Phone().login("13800000003");
        see(phone.screen(), "CheckPhoneNoActivity", "\"13800000003\"");
        // The code comes from phone.sms, so btn_getcode must be clicked first in the same chain.
        phone.click("btn_getcode").type("et_code", phone.sms("13800000003")).click("btn_save");
        see(phone.screen(), "MainNavigationActivity", "\"中二班\"");
    }

    @Test
    public void homeShowsTheClassAndSwitchingChangesIt() throws Exception {
        Phone phone = new Phone().login("13800000001");
        // With a class selected, the fl_class frame shows; after switching to 中二班, fl_ukey is
        // expected instead.
        see(phone.screen(), "\"大一班\"", "fl_class", "\"数学\"", "finishCount", "adsbar");
        phone.click("iv_head");
        see(phone.screen(), "\"王芳\"");
        phone.back().click("ll_spiner_class").tap("中二班");
        see(phone.screen(), "\"中二班\"", "fl_ukey");
    }

    @Test
    public void joiningByCodeAddsTheClassOrWaitsForTheMaster() throws Exception {
        Phone phone = new Phone().login("13800000004");
        see(phone.screen(), "fl_no_class");
        phone.click("btn_sure");
        // An empty class code is refused before any lookup.
        see(phone.screen(), "toast: 班级代码不能为空");
        // 是 confirms joining the class that the code found.
        phone.type("et_class_code", "DE2202").click("btn_sure").tap("是");
        see(phone.screen(), "\"大二班\"", "fl_no_pass");
        phone.click("btn_send_join");
        see(phone.screen(), "fl_no_pass");
        int requests = 0;
        for (com.google.gson.JsonElement e : Phone.server.store.list("joinRequests")) {
            requests += e.getAsJsonObject().get("Uid").getAsInt() == 1004 ? 1 : 0;
        }
        // After joining and the btn_send_join click, exactly one join request with Uid 1004 must
        // be stored.
        assertTrue(requests == 1);
    }

    @Test
    public void joiningAClassWithoutMasterGetsIn() throws Exception {
        Phone phone = new Phone().login("13800000004");
        phone.type("et_class_code", "XY2101").click("btn_sure").tap("是");
        see(phone.screen(), "\"小一班\"", "fl_class");
    }
}
