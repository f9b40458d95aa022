// Stand-in for a web page's own script and links: Robolectric's WebView runs no script, so the shell
// plays the page — its script calling the app's JS bridge (js2app.METHOD(…)), and a tap on a link.
package stubs.host;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

public class Web {

    /** The page's script calls js2app.METHOD(ARG) ("{server}" in ARG is the school server's URL). */
    public static void js(Phone phone, String method, String arg) throws Exception {
        Object bridge = shadowOf(view(phone)).getJavascriptInterface("js2app");
        Method found = null;
        for (Method m : bridge == null ? new Method[0] : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.isAnnotationPresent(JavascriptInterface.class)) {
                found = m;
            }
        }
        if (found == null) {
            throw new IllegalArgumentException("the page's bridge has no method " + method);
        }
        Method call = found;
        Object[] args = call.getParameterCount() == 0 ? new Object[0] : new Object[]{arg.replace("{server}", Phone.server.url())};
        Throwable[] failed = new Throwable[1];
        // Android calls the bridge on its own thread, not the main one
        Thread bridgeThread = new Thread(() -> {
            try {
                call.invoke(bridge, args);
            } catch (InvocationTargetException e) {
                failed[0] = e.getCause();
            } catch (IllegalAccessException e) {
                failed[0] = e;
            }
        }, "JavaBridge");
        bridgeThread.start();
        bridgeThread.join();
        if (failed[0] != null) {
            throw new IllegalStateException(failed[0]);
        }
        phone.settle();
    }

    /** A tap on a link of the page: the app's WebViewClient may take it, else the page follows it. */
    public static void link(Phone phone, String url) throws Exception {
        WebView web = view(phone);
        WebViewClient client = shadowOf(web).getWebViewClient();
        if (client == null || !client.shouldOverrideUrlLoading(web, url)) {
            web.loadUrl(url);
        }
        phone.settle();
    }

    private static WebView view(Phone phone) {
        WebView web = phone.top() == null ? null : find(phone.top().getWindow().getDecorView());
        if (web == null) {
            throw new IllegalArgumentException("no web page on the screen");
        }
        return web;
    }

    private static WebView find(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = find(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
