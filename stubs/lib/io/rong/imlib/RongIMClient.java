// Stand-in for RongCloud's IM client (io.rong.imlib): connects with a token to the stand-in school
// server at serverUrl and long-polls it for the user's text messages.
//   connect: GET serverUrl + "im/connect?token=T" -> {"Code":0,"Msg":"","Data":"<userId>"}
//            Code 0: status CONNECTED, onSuccess(userId), polling starts; other Code: onTokenIncorrect();
//            no reply (IOException, bad JSON, serverUrl null): onError(ErrorCode.RC_NET_UNAVAILABLE).
//   poll:    GET serverUrl + "im/poll?token=T" (held by the server up to ~15 s)
//            -> {"Code":0,"Data":[{"messageId":1,"senderUserId":"..","content":"..","extra":".."}]}
//            each item is a TextMessage given to the receive listener, left counting down to 0;
//            Code 31010: status KICKED_OFFLINE_BY_OTHER_CLIENT and polling stops; other Code: retry in 5 s;
//            no reply: status NETWORK_UNAVAILABLE (once), retry every 5 s, CONNECTED again once a poll answers.
//   logout()/disconnect(): polling stops, status DISCONNECTED.
// Every callback runs on the main looper.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class RongIMClient {

    /** The IM server, e.g. "http://127.0.0.1:PORT/" (ends with '/'). */
    public static volatile String serverUrl;

    private static final int CODE_KICKED_OFFLINE = 31010;

    private static RongIMClient sInstance;
    private static volatile ConnectionStatusListener sStatusListener;
    private static volatile OnReceiveMessageListener sReceiveListener;
    private static Session sSession;

    /**
     * Every failure is reported as this single code, while RongCloud's ErrorCode has many values,
     * such as codes for a bad token or a server error.
     */
    public enum ErrorCode {
        RC_NET_UNAVAILABLE
    }

    public interface ConnectCallback {
        void onTokenIncorrect();

        void onSuccess(String userId);

        void onError(ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, CONNECTING, DISCONNECTED, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus connectionStatus);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    private RongIMClient() {
    }

    /**
     * context and appKey are ignored, while RongCloud uses them to start its SDK for that app.
     */
    public static synchronized void init(Context context, String appKey) {
        if (sInstance == null) {
            sInstance = new RongIMClient();
        }
    }

    /** null until init. */
    public static synchronized RongIMClient getInstance() {
        return sInstance;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        sStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        sReceiveListener = listener;
    }

    /** Replaces any earlier connection. */
    public static void connect(String token, ConnectCallback callback) {
        Session session = new Session(token, callback);
        Session old;
        synchronized (RongIMClient.class) {
            old = sSession;
            sSession = session;
        }
        if (old != null) {
            old.stop();
        }
        Thread thread = new Thread(session, "RongIMClient");
        thread.setDaemon(true);
        session.thread = thread;
        thread.start();
    }

    /**
     * This does the same as disconnect() here, while in RongCloud logout also stops push
     * notifications and disconnect keeps them.
     */
    public void logout() {
        stopSession();
    }

    public void disconnect() {
        stopSession();
    }

    private static void stopSession() {
        Session session;
        synchronized (RongIMClient.class) {
            session = sSession;
            sSession = null;
        }
        if (session != null) {
            session.stop();
            postStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void postStatus(final ConnectionStatusListener.ConnectionStatus status) {
        post(new Runnable() {
            @Override
            public void run() {
                ConnectionStatusListener listener = sStatusListener;
                if (listener != null) {
                    listener.onChanged(status);
                }
            }
        });
    }

    private static final class Session implements Runnable {
        private final String token;
        private final ConnectCallback callback;
        private volatile boolean running = true;
        private volatile HttpURLConnection current;
        private volatile Thread thread;

        Session(String token, ConnectCallback callback) {
            this.token = token;
            this.callback = callback;
        }

        void stop() {
            running = false;
            HttpURLConnection conn = current;
            if (conn != null) {
                conn.disconnect();
            }
            if (thread != null) {
                thread.interrupt();
            }
        }

        @Override
        public void run() {
            if (!running) {
                return;
            }
            final String base = serverUrl;
            String query;
            JSONObject reply;
            try {
                if (base == null) {
                    throw new IOException("serverUrl not set");
                }
                query = "?token=" + URLEncoder.encode(token == null ? "" : token, "UTF-8");
                reply = get(base + "im/connect" + query, 15000);
            } catch (Exception e) {
                if (running) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                        }
                    });
                }
                return;
            }
            if (!running) {
                return;
            }
            if (reply.optInt("Code", -1) != 0) {
                running = false;
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onTokenIncorrect();
                    }
                });
                return;
            }
            final String userId = reply.optString("Data");
            postStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(userId);
                }
            });
            poll(base + "im/poll" + query);
        }

        private void poll(String url) {
            boolean unavailable = false;
            while (running) {
                JSONObject reply;
                try {
                    reply = get(url, 30000);
                } catch (Exception e) {
                    if (!running) {
                        return;
                    }
                    if (!unavailable) {
                        unavailable = true;
                        postStatus(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                    }
                    pause();
                    continue;
                }
                if (!running) {
                    return;
                }
                if (unavailable) {
                    unavailable = false;
                    postStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                }
                int code = reply.optInt("Code", -1);
                if (code == CODE_KICKED_OFFLINE) {
                    running = false;
                    postStatus(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
                    return;
                }
                if (code != 0) {
                    pause();
                    continue;
                }
                JSONArray data = reply.optJSONArray("Data");
                int count = data == null ? 0 : data.length();
                for (int i = 0; i < count; i++) {
                    JSONObject item = data.optJSONObject(i);
                    if (item == null) {
                        continue;
                    }
                    TextMessage text = TextMessage.obtain(item.isNull("content") ? null : item.optString("content"));
                    text.setExtra(item.isNull("extra") ? null : item.optString("extra"));
                    final Message message = new Message();
                    message.setContent(text);
                    final int left = count - 1 - i;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            OnReceiveMessageListener listener = sReceiveListener;
                            if (listener != null) {
                                listener.onReceived(message, left);
                            }
                        }
                    });
                }
            }
        }

        private void pause() {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException ignored) {
            }
        }

        private JSONObject get(String url, int readTimeout) throws IOException, JSONException {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            current = conn;
            try {
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(readTimeout);
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
                return new JSONObject(out.toString("UTF-8"));
            } finally {
                current = null;
                conn.disconnect();
            }
        }
    }
}
