// Stand-in for the phone that hosts the app: boots it in Robolectric the way Android would (the
// manifest's launcher, started activities and services, results, back), points it at the stand-in
// school server, and lets the shell or a test see the screen and use it as a person would.
package stubs.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.utils.SharePreferenceUtil;
import com.zq.alioss.OssApiUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import stubs.server.Server;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class Phone {

    /** One school server for the whole run; each new Phone resets its data to the seed. */
    public static Server server;

    /** Starts the server (once) and points the app's settings at it, before the app starts. */
    public static void serve() throws Exception {
        if (server == null) {
            server = Server.start();
        }
        RxAppClient.baseUrl = server.url();
        RxAppClient.getTimeUrl = server.url();
        OssApiUtil.endpoint = server.url().replaceAll("/$", "");
        RongIMClient.serverUrl = server.url();
    }

    /** An activity on the phone's back stack, with the request that started it. */
    static class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }

        Activity get() {
            return controller.get();
        }
    }

    public final List<Screen> stack = new ArrayList<>();
    public final List<Service> services = new ArrayList<>();
    /** Toasts and outside intents (browser, installer, dialer) seen since the last screen. */
    public final List<String> events = new ArrayList<>();
    private int toastCount;
    private final Application app = RuntimeEnvironment.getApplication();

    /** The phone of the test before: its screens are closed, so none still hears the app's events. */
    private static Phone last;

    public Phone() throws Exception {
        serve();
        if (last != null) {
            while (!last.stack.isEmpty()) {
                last.close(last.stack.remove(last.stack.size() - 1));
            }
        }
        last = this;
        server.store.reset();
        // a new phone: the app's preferences object of an earlier run is dropped
        for (String name : new String[]{"sp", "editor"}) {
            Field f = SharePreferenceUtil.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        SharePreferenceUtil.init();
        toastCount = ShadowToast.shownToastCount();
        Media.install();
    }

    /** Opens the activity that the manifest marks MAIN/LAUNCHER, as the home screen would. */
    public Phone launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        ActivityInfo info = found.get(0).activityInfo;
        open(new Intent(main).setClassName(info.packageName, info.name), -1);
        settle();
        return this;
    }

    /** Opens an activity by intent, as another app or a notification would. */
    public Phone open(Intent intent) throws Exception {
        open(intent, -1);
        settle();
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                close(stack.remove(stack.size() - 1));
            }
        }
        ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).get().getClass() == cls) {
                    while (stack.size() > i + 1) {
                        close(stack.remove(stack.size() - 1));
                    }
                    Screen s = stack.get(i);
                    if (s.get().isFinishing()) {
                        break;
                    }
                    s.controller.pause().newIntent(intent).resume();
                    return;
                }
            }
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).controller.pause().stop();
        }
        stack.add(new Screen(Robolectric.buildActivity(cls, intent).setup(), requestCode));
    }

    private void close(Screen s) {
        Activity a = s.get();
        if (!a.isDestroyed()) {
            try {
                s.controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // an activity that never got past create still gets destroyed
                s.controller.destroy();
            }
        }
    }

    /**
     * Lets the app run: the main looper's due work, started activities and services, finished
     * activities, until nothing has happened for a while (background requests included).
     */
    public void settle() throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // two seconds pass on the phone's clock: short delays (a check a second later) run
        for (int i = 0; i < 20; i++) {
            main.idleFor(Duration.ofMillis(100));
            draw();
            follow();
            noteToasts();
            Thread.sleep(5);
        }
        long quietSince = System.currentTimeMillis();
        long deadline = quietSince + 20000;
        while (System.currentTimeMillis() < deadline) {
            boolean busy = !main.isIdle() || working();
            main.idleFor(Duration.ofMillis(25));
            draw();
            busy |= follow();
            noteToasts();
            long now = System.currentTimeMillis();
            if (busy) {
                quietSince = now;
            } else if (now - quietSince > 400) {
                return;
            }
            Thread.sleep(10);
        }
    }

    /** The screen draws its frame, as the device would: scrolls and slides move on. */
    private void draw() throws Exception {
        if (top() == null) {
            return;
        }
        View decor = top().getWindow().getDecorView();
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            if (frame == null || frame.getWidth() != decor.getWidth() || frame.getHeight() != decor.getHeight()) {
                frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            }
            decor.draw(new Canvas(frame));
        }
    }

    private Bitmap frame;

    /** A request, download or service of the app still running on a background thread. */
    private static boolean working() {
        if (RxAppClient.mRetrofit != null
                && ((okhttp3.OkHttpClient) RxAppClient.mRetrofit.callFactory()).dispatcher().runningCallsCount() > 0) {
            return true;
        }
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            String name = e.getKey().getName();
            if ((name.startsWith("RxIoScheduler") || name.startsWith("RxComputation") || name.startsWith("IntentService")
                    || name.startsWith("OkHttp") || name.startsWith("pool-") || name.startsWith("oss-android-api")) && e.getKey().getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    private void noteToasts() {
        int n = ShadowToast.shownToastCount();
        if (n > toastCount) {
            toastCount = n;
            String text = ShadowToast.getTextOfLatestToast();
            if (text == null && ShadowToast.getLatestToast().getView() != null) {
                // a toast showing its own view: the texts in it
                List<View> texts = new ArrayList<>();
                collectAll(ShadowToast.getLatestToast().getView(), v -> v instanceof TextView, texts);
                StringBuilder sb = new StringBuilder();
                for (View t : texts) {
                    sb.append(sb.length() == 0 ? "" : " ").append(((TextView) t).getText());
                }
                text = sb.toString();
            }
            events.add("toast: " + text);
        }
    }

    private static void collectAll(View v, Match m, List<View> into) {
        if (m.test(v)) {
            into.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectAll(((ViewGroup) v).getChildAt(i), m, into);
            }
        }
    }

    /** Carries out what the app asked Android for: start, finish, results, services. */
    private boolean follow() throws Exception {
        boolean changed = false;
        ShadowApplication shadowApp = shadowOf(app);
        ShadowActivity.IntentForResult next;
        while ((next = shadowApp.getNextStartedActivityForResult()) != null) {
            changed = true;
            Intent intent = next.intent;
            if (Permissions.answer(top(), intent, next.requestCode)) {
                continue;
            }
            if (intent.getComponent() == null) {
                ResolveInfo r = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (r == null || !r.activityInfo.packageName.equals(app.getPackageName())) {
                    events.add("intent: " + intent.getAction() + " " + (intent.getData() == null ? "" : intent.getData()));
                    continue;
                }
                intent.setClassName(r.activityInfo.packageName, r.activityInfo.name);
            }
            open(intent, next.requestCode);
        }
        changed |= Orientation.follow(stack);
        changed |= Media.follow(windows());
        Intent service;
        while ((service = shadowApp.getNextStartedService()) != null) {
            changed = true;
            @SuppressWarnings("unchecked")
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
            Service running = null;
            for (Service s : services) {
                running = s.getClass() == cls && !shadowOf(s).isStoppedBySelf() ? s : running;
            }
            if (running != null) {
                // a running service gets the new start itself, as Android hands it over
                running.onStartCommand(service, 0, services.size() + 1);
                continue;
            }
            services.add(Robolectric.buildService(cls, service).create().startCommand(0, services.size() + 1).get());
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen s = stack.get(i);
            if (!s.get().isFinishing() && !s.get().isDestroyed()) {
                continue;
            }
            changed = true;
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            close(s);
            if (wasTop && !stack.isEmpty()) {
                Screen below = stack.get(stack.size() - 1);
                if (s.requestCode >= 0) {
                    ShadowActivity shadow = shadowOf(s.get());
                    Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    result.setAccessible(true);
                    result.invoke(below.get(), s.requestCode, shadow.getResultCode(), shadow.getResultIntent());
                }
                if (!below.get().isFinishing()) {
                    below.controller.restart().resume();
                }
            }
        }
        return changed;
    }

    // ---- what is on the screen

    /** The windows showing, top first: popups and dialogs, then the top activity. */
    public List<View> windows() throws Exception {
        Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
        Object global = wmg.getMethod("getInstance").invoke(null);
        Field views = wmg.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> all = new ArrayList<>((List<View>) views.get(global));
        List<View> out = new ArrayList<>();
        List<View> decors = new ArrayList<>();
        for (Screen s : stack) {
            decors.add(s.get().getWindow().getDecorView());
        }
        Collections.reverse(all);
        for (View v : all) {
            if (!decors.contains(v) && v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE && v.getWindowToken() != null) {
                out.add(v);
            }
        }
        if (top() != null) {
            out.add(top().getWindow().getDecorView());
        }
        return out;
    }

    /** The top activity, its views one a line, the dialogs and popups, then new toasts. */
    public String screen() throws Exception {
        StringBuilder sb = new StringBuilder();
        Activity top = top();
        sb.append(top == null ? "(no activity)" : top.getClass().getSimpleName()).append('\n');
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View w = windows.get(i);
            if (i < windows.size() - 1) {
                sb.append("-- window --\n");
            }
            dump(w, sb);
        }
        for (String e : events) {
            sb.append(e).append('\n');
        }
        events.clear();
        return sb.toString();
    }

    private void dump(View v, StringBuilder sb) {
        if (!v.isShown() || offPage(v)) {
            return;
        }
        String id = idName(v);
        String text = null;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            text = tv.getText().toString();
            if (text.isEmpty() && tv.getHint() != null) {
                text = "hint: " + tv.getHint();
            }
        }
        if (v instanceof WebView) {
            text = "url: " + shadowOf((WebView) v).getLastLoadedUrl();
        }
        if (id != null || (text != null && !text.isEmpty())) {
            sb.append(id == null ? "-" : id).append("  ").append(v.getClass().getSimpleName());
            if (text != null && !text.isEmpty()) {
                sb.append("  \"").append(text.replace("\n", "\\n")).append('"');
            }
            if (!v.isEnabled()) {
                sb.append(" [disabled]");
            }
            if (v.isSelected()) {
                sb.append(" [selected]");
            }
            if (v instanceof Checkable && ((Checkable) v).isChecked()) {
                sb.append(" [checked]");
            }
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), sb);
            }
        }
    }

    /** A page of a ViewPager scrolled out of sight. */
    static boolean offPage(View v) {
        if (!(v.getParent() instanceof ViewPager)) {
            return false;
        }
        View pager = (View) v.getParent();
        return v.getRight() <= pager.getScrollX() || v.getLeft() >= pager.getScrollX() + pager.getWidth();
    }

    private String idName(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) != 0x7f) {
            return null;
        }
        try {
            String name = app.getResources().getResourceEntryName(v.getId());
            return name.startsWith("action_") || name.equals("decor_content_parent") ? null : name;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The n-th (from 1) shown view with that id, the dialogs and popups searched first. */
    public View find(String id, int n) throws Exception {
        List<View> found = new ArrayList<>();
        for (View w : windows()) {
            collect(w, v -> id.equals(idName(v)), found);
        }
        if (found.size() < n) {
            throw new IllegalArgumentException("no view " + id + (n > 1 ? " #" + n : "") + " on the screen");
        }
        return found.get(n - 1);
    }

    interface Match {
        boolean test(View v);
    }

    private void collect(View v, Match m, List<View> into) {
        if (!v.isShown() || offPage(v)) {
            return;
        }
        if (m.test(v)) {
            into.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), m, into);
            }
        }
    }

    // ---- using it

    public Phone type(String id, String text) throws Exception {
        EditText e = (EditText) find(id, 1);
        e.requestFocus();
        e.setText(text);
        settle();
        return this;
    }

    public Phone click(String id) throws Exception {
        return click(id, 1);
    }

    public Phone click(String id, int n) throws Exception {
        press(find(id, n));
        settle();
        return this;
    }

    /** Taps the view showing exactly that text: a list row as an item, else the view or a parent. */
    public Phone tap(String text) throws Exception {
        List<View> found = new ArrayList<>();
        for (View w : windows()) {
            collect(w, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()), found);
        }
        if (found.isEmpty()) {
            throw new IllegalArgumentException("no \"" + text + "\" on the screen");
        }
        press(found.get(0));
        settle();
        return this;
    }

    private void press(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p.getParent();
                int pos = list.getPositionForView(p);
                list.performItemClick(p, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (p.hasOnClickListeners() || p.getParent() instanceof RecyclerView
                    || (p.getParent() != null && p.getParent().getParent() instanceof TabLayout)) {
                p.performClick();
                return;
            }
        }
        v.performClick();
    }

    /** Taps item n (from 0) of a list, grid or RecyclerView. */
    public Phone item(String id, int n) throws Exception {
        View v = find(id, 1);
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            View row = list.getChildAt(n - list.getFirstVisiblePosition());
            list.performItemClick(row, n, list.getItemIdAtPosition(n));
        } else {
            RecyclerView rv = (RecyclerView) v;
            rv.scrollToPosition(n);
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
            if (h == null) {
                throw new IllegalArgumentException("no item " + n + " in " + id);
            }
            press(h.itemView);
        }
        settle();
        return this;
    }

    /** Back: closes a dialog or popup first, else the top activity's back. */
    public Phone back() throws Exception {
        Dialog d = null;
        for (Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (shown.isShowing()) {
                d = shown;
            }
        }
        PopupWindow p = shadowOf(app).getLatestPopupWindow();
        if (p != null && p.isShowing()) {
            p.dismiss();
        } else if (d != null) {
            d.onBackPressed();
        } else if (top() != null) {
            top().onBackPressed();
        }
        settle();
        return this;
    }

    /** Launches the app, declines the update offer, and logs in with the seeded password. */
    public Phone login(String account) throws Exception {
        launch().tap("以后再说");
        return type("et_account", account).type("et_password", "123456").click("btn_login");
    }

    /** The last SMS code that the school server sent to the phone number. */
    public String sms(String phone) {
        return server.store.lastSms.get(phone);
    }

    /** Text of the screen, for tests. */
    public boolean shows(String text) throws Exception {
        return screen().contains(text);
    }

    /** A test's check that the screen holds each text, with the whole screen in the failure. */
    public static void see(String screen, String... texts) {
        for (String t : texts) {
            assertTrue(t + " in\n" + screen, screen.contains(t));
        }
    }
}
