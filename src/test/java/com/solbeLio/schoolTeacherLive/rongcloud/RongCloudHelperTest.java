/*
 * Feeds IM messages from the served backend into the logged-in app and checks what follows:
 * notifications and their target screens, the unread dot, a reloaded class list after an approved
 * join request, the alert sound by ringer mode, and a retried token request. Im helpers send
 * messages and report the shown notifications as text, and Phone.screen gives the current screen's
 * text for the checks. RongCloudHelper is reached through getInstance, so its connection state
 * carries from test to test, and the token test forces it disconnected before logging in.
 */
package com.solbeLio.schoolTeacherLive.rongcloud;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.host.Im;
import stubs.host.Phone;
import stubs.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The school's IM messages become notifications and refresh the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RongCloudHelperTest {

    @BeforeClass
    public static void serve() throws Exception {
        Phone.serve();
    }

    @Test
    public void systemNoticeNotifiesAndShowsTheDotThenKickedOffline() throws Exception {
        Phone phone = new Phone().login("13800000002");
        // The second teacher's main screen starts without the red dot.
        assertFalse(phone.screen().contains("iv_new_red"));
        Im.im(phone, "13800000002", "SystemNotice", "Notice", "园所通知：周五下午三点开家长会");
        String screen = phone.screen();
        // The notice shows the dot and a notification whose title, text, ticker and target screen
        // all appear in the screen text.
        assertTrue(screen, screen.contains("iv_new_red  View"));
        assertTrue(screen, screen.contains("notification: 直播教师 | 园所通知：周五下午三点开家长会 | ticker 您有一条新消息"
                + " -> .setting.activity.SystemMessageActivity"));
        Im.tapLatest(phone);
        assertTrue(phone.screen().startsWith("SystemMessageActivity"));
        // the teacher's IM account signs in elsewhere: kicked offline, the helper is disconnected
        Im.kick(phone, "13800000002");
        // The screen text records the helper's connected flag going from true to false.
        assertTrue(phone.screen().contains("IM connected: true -> false"));
    }

    /** ActionType picks the screen first, then Action; else the login screen. A course tip opens the timetable. */
    @Test
    public void routesByActionTypeThenAction() throws Exception {
        Phone phone = new Phone().login("13800000002");
        String[][] cases = {
                {"", "CoursePrepareTips", "TimeTableActivity"},
                {"SystemNotice", "CourseVideoCacheTips", "LoginActivity"},
                {"SystemNotice", "CourseRecordTips", "LoginActivity"},
                {"SystemNotice", "", "SystemMessageActivity"},
                {"Other", "Other", "LoginActivity"},
                {"SystemNotice", "CourseModifyTips", "TimeTableActivity"},
        };
        for (String[] c : cases) {
            // Notifications shown before the message, so only the new one is counted.
            List<Notification> before = Im.shown();
            // Sends a message to user 1002 with this row's two routing fields; the second field
            // also labels a failing count.
            Phone.server.store.im(1002, "消息 " + c[1], c[0], c[1]);
            List<Notification> got = Im.awaitNotification(phone, before);
            // Each message must raise exactly one notification, and its description must end with
            // the target screen's class name.
            assertEquals(c[1], 1, got.size());
            assertTrue(Im.describe(got.get(0)), Im.describe(got.get(0)).endsWith("." + c[2]));
        }
        // The last row's notification, a course change, opens the timetable.
        Im.tapLatest(phone);
        assertTrue(phone.screen().startsWith("TimeTableActivity"));
    }

    @Test
    public void approvalReloadsTheRequestersClassList() throws Exception {
        Phone phone = new Phone().login("13800000004");
        // The fourth user asks to join by class code DE2202 and, after confirming, sees fl_no_pass
        // while the request waits.
        phone.type("et_class_code", "DE2202").click("btn_sure").tap("是");
        assertTrue(phone.screen().contains("fl_no_pass"));
        // The master, user 1002, gets the request in the inbox, and its extra JSON carries Action
        // SystemNotice and ActionType JoinClass.
        JsonObject toMaster = Phone.server.store.inbox(1002).peek();
        assertEquals("赵敏申请加入大二班", toMaster.get("content").getAsString());
        JsonObject extra = new JsonParser().parse(toMaster.get("extra").getAsString()).getAsJsonObject();
        assertEquals("SystemNotice JoinClass", extra.get("Action").getAsString() + " " + extra.get("ActionType").getAsString());

        // Once the master approves, the requester gets a notification and the class view replaces
        // the pending one.
        Im.approve(phone, "13800000002");
        String screen = phone.screen();
        assertTrue(screen, screen.contains("notification: 直播教师 | 您已加入大二班"));
        assertTrue(screen, screen.contains("fl_class  FrameLayout") && !screen.contains("fl_no_pass"));
    }

    /** The alert sound plays in normal ringer mode only: not when silent, not when vibrating. */
    @Test
    public void soundPlaysOnlyInNormalRingerMode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every source reports a 1000 ms length with no preparation delay, so a created player can
        // reach STARTED.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Each created player's shadow is collected, so a mode that plays nothing leaves the list
        // empty.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        StringBuilder sounds = new StringBuilder();
        for (int mode : new int[]{AudioManager.RINGER_MODE_NORMAL, AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_VIBRATE}) {
            audio.setRingerMode(mode);
            players.clear();
            Thread.sleep(600);
            RongCloudHelper.getInstance().userSetting(app);
            // A mode counts as sound only when exactly one player was created and has started.
            sounds.append(players.size() == 1 && players.get(0).getState() == ShadowMediaPlayer.State.STARTED ? "sound " : "- ");
        }
        // The modes run in the order normal, silent, vibrate.
        assertEquals("sound - - ", sounds.toString());
    }

    /** A token request that the server turns down is asked again two minutes later, and the IM connects. */
    @Test
    public void aFailedTokenRequestIsAskedAgain() throws Exception {
        // Keeps the working token handler so it can be restored.
        Server.Api tokens = Phone.server.routes.get("api/rongCloud/getToken");
        Phone.server.routes.put("api/rongCloud/getToken", r -> {
            throw new Server.Fail(500, "busy");
        });
        Phone phone = new Phone();
        // The helper may still be connected from an earlier test, so the login starts from a
        // disconnected state.
        RongCloudHelper.getInstance().disconnect();
        RongCloudHelper.getInstance().setConnected(false);
        try {
            phone.login("13800000002");
        } finally {
            // Restored before the retry, so the repeated request gets a token.
            Phone.server.routes.put("api/rongCloud/getToken", tokens);
        }
        // Right after login, the refused token leaves the helper unconnected.
        assertFalse(RongCloudHelper.getInstance().isConnected());
        // Advances the main looper's clock by two minutes so the delayed retry runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        phone.settle();
        assertTrue(RongCloudHelper.getInstance().isConnected());
    }
}
