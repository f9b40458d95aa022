/*
 * Drives the problem-report popup on a logged-in phone: it opens from the view "iv_nav_more", the
 * test taps one option, then checks the toast, that the popup has closed and the record the server
 * stored under "problems".
 */
package com.solbeLio.schoolTeacherLive.base.utils;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The problem-report popup sends the chosen problem to the school. */
@RunWith(RobolectricTestRunner.class)
public class PopWindowUtilTest {

    @BeforeClass
    public static void serve() throws Exception {
        Phone.serve();
    }

    @Test
    public void chosenProblemIsReported() throws Exception {
        Phone phone = new Phone().login("13800000001");
        PopWindowUtil.showPopWindow(phone.find("iv_nav_more", 1), PopWindowUtil.HANDLE_NET, 0);
        phone.settle();
        String screen = phone.screen();
        assertTrue(screen, screen.contains("-- window --") && screen.contains("\"网络问题\"") && screen.contains("\"使用咨询\""));
        phone.tap("硬件问题");
        screen = phone.screen();
        assertTrue(screen, screen.contains("toast: 求助已提交：硬件问题"));
        // Option labels appear quoted in the screen dump, as checked above, so a missing quoted
        // label shows the popup is gone.
        assertFalse(screen, screen.contains("硬件问题\""));
        JsonObject p = Phone.server.store.list("problems").get(0).getAsJsonObject();
        assertEquals("1001 硬件问题 2", p.get("Uid").getAsInt() + " " + p.get("FaultType").getAsString() + " " + p.get("PhoneType").getAsString());
    }
}
