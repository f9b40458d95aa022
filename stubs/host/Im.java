// Stand-in for the phone's side of the school's IM messages: the school's office queuing a message for
// a teacher (delivered to the app over the stand-in IM feed), the notification shade that shows what
// the app posted (Robolectric's NotificationManager), tapping a notification, and the teacher's IM
// account signing in on another device.
package stubs.host;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solbeLio.schoolTeacherLive.rongcloud.RongCloudHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubs.server.Store;

import static org.robolectric.Shadows.shadowOf;

public class Im {

    private static ShadowNotificationManager shade() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static int uid(String phoneNo) {
        JsonObject t = Phone.server.store.find("teachers", "PhoneNo", phoneNo);
        if (t == null) {
            throw new IllegalArgumentException("no teacher " + phoneNo);
        }
        return t.get("Uid").getAsInt();
    }

    /** The notifications showing. */
    public static List<Notification> shown() {
        return shade().getAllNotifications();
    }

    /** Waits (up to 20 s) until the app has posted a notification not among those before. */
    public static List<Notification> awaitNotification(Phone phone, List<Notification> before) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        List<Notification> fresh = new ArrayList<>();
        while (fresh.isEmpty() && System.currentTimeMillis() < deadline) {
            phone.settle();
            for (Notification n : shown()) {
                if (!before.contains(n)) {
                    fresh.add(n);
                }
            }
        }
        return fresh;
    }

    /** Shell: {@code im PHONE ACTION ACTIONTYPE TEXT}. */
    public static void im(Phone phone, String[] w) throws Exception {
        im(phone, w[1], w[2], w[3], w.length > 4 ? w[4] : "");
    }

    /** The school's office queues a message; the screen then lists the notifications it brought. */
    public static void im(Phone phone, String phoneNo, String action, String actionType, String text) throws Exception {
        List<Notification> before = shown();
        Phone.server.store.im(uid(phoneNo), text, action, actionType);
        shown(phone, before);
    }

    private static void shown(Phone phone, List<Notification> before) throws Exception {
        for (Notification n : awaitNotification(phone, before)) {
            phone.events.add(describe(n));
        }
    }

    private static JsonObject get(String path) throws Exception {
        try (InputStream in = new URL(Phone.server.url() + path).openStream()) {
            byte[] body = new byte[1 << 16];
            int n = 0;
            for (int r; (r = in.read(body, n, body.length - n)) > 0; ) {
                n += r;
            }
            return new JsonParser().parse(new String(body, 0, n, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * The master teacher, on their own phone, approves the teachers' join requests waiting for them;
     * the screen then lists the notifications this phone got.
     */
    public static void approve(Phone phone, String masterPhone) throws Exception {
        List<Notification> before = shown();
        int master = uid(masterPhone);
        String token = get("api/v2/common/live/login?account=" + masterPhone + "&passwd=" + Store.md5("123456"))
                .getAsJsonObject("Data").get("Token").getAsString();
        List<Integer> waiting = new ArrayList<>();
        for (JsonElement e : Phone.server.store.list("joinRequests")) {
            JsonObject q = e.getAsJsonObject();
            JsonObject c = Phone.server.store.find("classes", "ClassId", q.get("ClassId").getAsInt());
            if (q.get("Type").getAsInt() == 2 && q.get("Status").getAsInt() == 0 && c.get("MasterId").getAsInt() == master) {
                waiting.add(q.get("EventId").getAsInt());
            }
        }
        for (int eventId : waiting) {
            JsonObject r = get("api/v2/teacher/live/auditTeacherJoinClass?act=1&token=" + token + "&eventId=" + eventId);
            phone.events.add("approved by " + masterPhone + ": " + r.get("Msg").getAsString());
        }
        shown(phone, before);
    }

    /** A notification as the shade shows it: title, text, and the screen it opens. */
    public static String describe(Notification n) {
        Intent target = n.contentIntent == null ? null : shadowOf(n.contentIntent).getSavedIntent();
        return "notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
                + n.extras.getCharSequence(Notification.EXTRA_TEXT) + " | ticker " + n.tickerText
                + (target == null ? "" : " -> " + target.getComponent().getShortClassName());
    }

    /** Lists every notification showing, oldest first. */
    public static void list(Phone phone) throws Exception {
        phone.settle();
        List<Notification> all = new ArrayList<>(shown());
        all.sort((a, b) -> Long.compare(a.when, b.when));
        for (Notification n : all) {
            phone.events.add(describe(n));
        }
    }

    /** Taps the newest notification: its intent is opened as the shade would. */
    public static void tapLatest(Phone phone) throws Exception {
        Notification latest = null;
        for (Notification n : shown()) {
            if (latest == null || n.when >= latest.when) {
                latest = n;
            }
        }
        if (latest == null) {
            throw new IllegalStateException("no notification");
        }
        phone.open(shadowOf(latest.contentIntent).getSavedIntent());
    }

    /**
     * The teacher's IM account signs in on another device (a new token from the school's server);
     * the app's connection is dropped as kicked offline. Prints the helper's connection state.
     */
    public static void kick(Phone phone, String phoneNo) throws Exception {
        boolean before = RongCloudHelper.getInstance().isConnected();
        try (InputStream in = new URL(Phone.server.url() + "api/rongCloud/getToken?rt=2&uid=" + uid(phoneNo)).openStream()) {
            while (in.read() != -1) {
                // the other device's token is not needed here
            }
        }
        long deadline = System.currentTimeMillis() + 5000;
        while (RongCloudHelper.getInstance().isConnected() && System.currentTimeMillis() < deadline) {
            phone.settle();
        }
        phone.events.add("IM connected: " + before + " -> " + RongCloudHelper.getInstance().isConnected());
    }
}
