/*
 * Keeps one shared RongCloud IM connection and turns incoming messages into system notifications.
 * init asks the server for the app key, but only in the app's main process, and calls
 * RongIMClient.init once. connect then uses the token cached in SharePreferenceUtil, or fetches
 * one from the server, and schedules 2‑minute reconnect checks within retry limits. A successful
 * connection registers a message listener and a connection-status listener. Each received message
 * plays a sound or vibrates, and then posts a notification whose target screen comes from the
 * message's JSON extra. Connection flags and retry counters are shared by all these paths; a
 * connect called before init completes is held by mPendingConnect until RongIMClient.init runs.
 */
package com.solbeLio.schoolTeacherLive.rongcloud;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.application.ZqwApplication;
import com.solbeLio.schoolTeacherLive.base.event.RongMsgEvent;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiCallback;
import com.solbeLio.schoolTeacherLive.base.utils.SharePreferenceUtil;
import com.solbeLio.schoolTeacherLive.base.utils.TLog;
import com.solbeLio.schoolTeacherLive.base.utils.Util;
import com.solbeLio.schoolTeacherLive.login.activity.LoginActivity;
import com.solbeLio.schoolTeacherLive.rongcloud.model.RongKeyEn;
import com.solbeLio.schoolTeacherLive.rongcloud.model.RongTokenEn;
import com.solbeLio.schoolTeacherLive.setting.activity.SystemMessageActivity;
import com.solbeLio.schoolTeacherLive.timetable.activity.TimeTableActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RongCloudHelper extends RxBaseHelper {
    /**
     * userSetting plays sound or vibrates only when more than this many milliseconds have passed
     * since lastNotifyTime; for two messages 300 ms apart, the second is posted with neither.
     */
    private static final long DEFAULT_SPAN = 500;   //避免短时间内多次通知
    public static long lastConnectTime; //上一次连接成功的时间
    public static final String TAG = "RongIM";
    private static long lastNotifyTime; //上一次发出通知的时间
    /**
     * Set by the connect callback and the status listener; read by connect and by the delayed
     * reconnect check.
     */
    private boolean isConnected = false;
    private static RongCloudHelper instance;
    /**
     * Ensures RongIMClient.init is called at most once per instance.
     */
    private boolean isInit=false;
    /**
     * Records a connect() made before initialisation so that init(Context, String) can run it.
     */
    private boolean mPendingConnect = false;
    /**
     * Lazily filled by getKeyToken; it is the preference key under which the connection token is
     * cached.
     */
    public String KEY_TOKEN;
    private Vibrator mVirbrator;
    /**
     * Counts checks in one delayed-reconnect chain; reset to 0 when the chain stops or when a
     * fresh token is requested.
     */
    private static int mReconnectCount;//重连次数
    /**
     * Key retries stop once this reaches mDefaultCount, so at most 1 + 5 = 6 key requests are
     * made.
     */
    private static int mReconnectKeyCount;//重新获取key的次数
    /**
     * Shared by the delayed reconnect checks and the token-request retries; nothing in this class
     * lowers it, so once it passes 10 both kinds of retry stop for the life of the process.
     */
    private static int mReconnectTotalCount;//重连了几次
    private static boolean isNetworkUnavailable = false; //网络是否断开
    private Handler mHandler;
    private static int mDefaultCount=5;

    /**
     * Built from Global.Uid on the first call and reused afterwards; for example, a Uid of 42
     * gives "rongToken_42".
     */
    public String getKeyToken() {
        if (TextUtils.isEmpty(KEY_TOKEN)) {
            KEY_TOKEN = "rongToken_" + Global.Uid;
        }
        return KEY_TOKEN;
    }
    /**
     * Uses the main looper, so every delayed retry and the token lookup in connect run on the UI
     * thread.
     */
    public Handler getHandler(){
        if (mHandler==null){
            mHandler = new Handler(Looper.getMainLooper());
        }
        return  mHandler;
    }

    /**
     * Lazily creates the single shared instance.
     */
    public static RongCloudHelper getInstance() {
        if (instance == null) {
            instance = new RongCloudHelper();
        }
        return instance;
    }
    /**
     * Starts only the asynchronous key request; initialisation happens when the key arrives.
     */
    public void init(final Context context) {
        getRongKeyFromServerInCurProcess(context);
    }

    /**
     * Proceeds only when the process name equals the package name; if the name cannot be resolved
     * (null), nothing happens.
     */
    private synchronized void getRongKeyFromServerInCurProcess(Context context) {
        String curProcessName = getCurProcessName(context.getApplicationContext());
        if (!TextUtils.isEmpty(curProcessName)) {
            String packageName = context.getPackageName();
            if (packageName.equals(curProcessName)) {
                getRongKeyFromServer(context);
            }
        }
    }
    /**
     * A non-empty AppRongKey leads to init(context, key); an empty result, a failure and an error
     * all go to the retry path.
     */
    private synchronized void getRongKeyFromServer(final Context context) {
        TLog.log(TAG, "--从服务端获取融云key--");
        HashMap<String, Object> requestMap = new RequestBean().pastMap("/api/rongCloud/getRongKey");
        addSubscription(RxAppClient
                .retrofit(RxAppClient.getTimeUrl)
                .getRongKey(requestMap), new RxSubscriber(new ApiCallback<RongKeyEn>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(RongKeyEn model, RxResponse response) {
                if (model == null||TextUtils.isEmpty(model.AppRongKey)){
                    retryGetRongKeyFromServer(context);
                }else {
                    init(context, model.AppRongKey);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                retryGetRongKeyFromServer(context);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                retryGetRongKeyFromServer(context);
            }
        }));
    }

    /**
     * Retries immediately, with no delay, until mReconnectKeyCount reaches mDefaultCount (5).
     */
    private void retryGetRongKeyFromServer(final Context context){
        TLog.log(TAG, "--获取融云key失败--");
        if (mReconnectKeyCount<mDefaultCount){
            mReconnectKeyCount++;
            TLog.log(TAG, "--失败后重新从服务端获取融云key--"+mReconnectKeyCount);
            getRongKeyFromServer(context);
        }
    }
    /**
     * Also accepts the "io.rong.push" process; after the one-time init, any pending connect is run
     * here.
     */
    private void init(Context context, String appKey) {
        String curProcessName = getCurProcessName(context.getApplicationContext());
        if (!TextUtils.isEmpty(curProcessName)) {
            String packageName = context.getPackageName();
            if ((packageName.equals(curProcessName) || "io.rong.push".equals(curProcessName)) && !isInit) {
                TLog.log(TAG, "--IMKit SDK调用第一步 初始化--");
                RongIMClient.init(context.getApplicationContext(), appKey);
                isInit=true;
                if (mPendingConnect) {
                    mPendingConnect = false;
                    connect(context);
                }
            }
        }
    }
    /** 获得当前进程的名字*/
    public String getCurProcessName(Context context) {
        String curProcessName = null;
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                if (appProcess != null && appProcess.pid == pid) {
                    curProcessName = appProcess.processName;
                    return curProcessName;
                }
            }
        }
        return curProcessName;
    }
    public boolean isConnected() {
        return isConnected;
    }
    public void setConnected(boolean connected) {
        isConnected = connected;
    }
    public void connect(final Context ctx){
        // init(ctx) only starts the async key request. The connect runs again once
        // RongIMClient.init is done.
        if (!isInit) {
            mPendingConnect = true;
            init(ctx);
            return;
        }
        // The status check and disconnect run on a worker thread; the token lookup is then posted
        // back to the main-thread handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Context context =ctx.getApplicationContext();
                TLog.log(TAG, "--是否需要断开与服务器的连接--");
                // disconnect() also writes an empty string under the token key before the posted
                // lookup below reads it.
                if (isConnected())
                    disconnect();
                //查看本地融云服务ToKen
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        String rongToken = SharePreferenceUtil.getString(getKeyToken());
                        if (!TextUtils.isEmpty(rongToken)) {
                            connectDelayedIfNeed(context, rongToken);
                        } else {
                            //建立连接
                            connectingByGetToken(ctx);
                        }
                    }
                });
            }
        }).start();
    }
    /**
     * Requests a token for Global.Uid with rt set to 2; on success it connects and caches the
     * token; failures retry through retryConnectingByGetToken.
     */
    public void connectingByGetToken(final Context context) {//http 获取融云账号及Token
        TLog.log(TAG, "--建立与服务器的连接--");
        HashMap<String, Object> requestMap = new RequestBean().pastMap("/api/rongCloud/getToken");
        requestMap.put("uid", Global.Uid);
        requestMap.put("rt",2);
        addSubscription(RxAppClient
                .retrofit(RxAppClient.getTimeUrl)
                .getToken(requestMap), new RxSubscriber(new ApiCallback<RongTokenEn>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(RongTokenEn model, RxResponse response) {
                // A missing model or an empty userId ends here, with no connect and no retry.
                if (model == null || TextUtils.isEmpty(model.userId)) {
                } else {
                    // The delayed check inside connectDelayedIfNeed reads the cached token 2
                    // minutes later, so storing it right after this call is early enough.
                    connectDelayedIfNeed(context, model.token);
                    SharePreferenceUtil.putString(getKeyToken(), model.token);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                retryConnectingByGetToken(context);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                retryConnectingByGetToken(context);
            }
        }));
    }

    /**
     * A failed token request is asked again 2 minutes later; these count toward the same 10 as the
     * delayed reconnects.
     */
    private void retryConnectingByGetToken(final Context context) {
        TLog.log(TAG, "--获取融云token失败--");
        // With the counter at 9, one more request is scheduled and the counter becomes 10; at 10,
        // nothing more is scheduled.
        if (mReconnectTotalCount < 10) {
            mReconnectTotalCount++;
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    connectingByGetToken(context);
                }
            }, 2 * 60 * 1000);
        }
    }
    /**
     * 2分钟重连机制
     */
    private void connectDelayedIfNeed(final Context context, final String token) {
        if (!TextUtils.isEmpty(token)) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!isConnected()){
                    // Trace of one chain: checks 1–5 raise the count to 5 and reschedule; check 6
                    // makes the count 6, connects once more, then stops and resets the count to 0.
                    mReconnectCount++;
                    mReconnectTotalCount++;
                    // The increment happens before this test, so once the total exceeds 10 each
                    // later check only logs and stops.
                    if(mReconnectTotalCount>10){
                        TLog.log(TAG, "--第" + mReconnectTotalCount + "次重连后停止--");
                    }else {
                        TLog.log(TAG, "--第" + mReconnectCount + "次重连--");
                        String sToken = SharePreferenceUtil.getString(getKeyToken());
                        // The token is blanked by onTokenIncorrect, onError or disconnect; a fresh
                        // token request then starts a new chain through connectDelayedIfNeed.
                        if (TextUtils.isEmpty(sToken)){
                            mReconnectCount=0;
                            TLog.log(TAG, "上一次连接token出错进行重新请求token连接");
                            connectingByGetToken(context);
                        }else {
                            rongConnect(context, sToken);
                            if (mReconnectCount > 5) {
                                TLog.log(TAG, "--重连5次不成功 不再重连--");
                                mReconnectCount = 0;
                            } else {
                                // Reposts this same Runnable, continuing the chain with the
                                // counters carried over.
                                getHandler().postDelayed(this, 2 * 60 * 1000);
                            }
                        }
                    }
                }else {
                        TLog.log(TAG, "--第" + mReconnectCount + "次重连后成功--");
                    }
                }
            },2*60*1000);
            // This is the immediate attempt; the Runnable posted above is the follow-up check.
            rongConnect(context, token);
        }
    }

    /**
     * Every outcome posts the string "rongConnect" on EventBus; a wrong token or an error blanks
     * the cached token, so the next attempt fetches a new one.
     */
    public void rongConnect(Context context, final String token) {
        TLog.log(TAG, "--IMKit SDK调用第二步,建立与服务器的连接--");
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                TLog.log(TAG, "--连接融云 onTokenIncorrect--");
                SharePreferenceUtil.putString(getKeyToken(), "");
                EventBus.getDefault().post("rongConnect");
            }

            @Override
            public void onSuccess(String userid) {
                TLog.log(TAG, "--连接融云onSuccess-- " + userid);
                // Listeners are registered only after a successful connect.
                setConnected(true);
                setOtherListener();
                EventBus.getDefault().post("rongConnect");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                setConnected(false);
                SharePreferenceUtil.putString(getKeyToken(), "");
                EventBus.getDefault().post("rongConnect");
                TLog.log(TAG, "--连接融云 onError--" + errorCode);
            }
        });
    }
    /**
     * Maps each status onto isConnected; statuses not listed leave the flag unchanged.
     */
    public void setConnectionStatusListener() {
        if (RongIMClient.getInstance() != null) {
            RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
                @Override
                public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
                    TLog.log(TAG, "--onMessageIncreased connectionStatus--" + connectionStatus);
                    switch (connectionStatus) {
                        case DISCONNECTED:
                            setConnected(false);
                            break;
                        case CONNECTED:
                            try {
                                setConnected(true);
                                // After a network loss, the next CONNECTED status registers both
                                // listeners again.
                                if (isNetworkUnavailable) {
                                    isNetworkUnavailable = false;
                                    setOtherListener();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case CONNECTING:
                            setConnected(false);
                            break;
                        case NETWORK_UNAVAILABLE:
                            // Sets the flag that the CONNECTED case checks before registering the
                            // listeners again.
                            isNetworkUnavailable = true;
                            setConnected(false);
                            break;
                        case KICKED_OFFLINE_BY_OTHER_CLIENT:   // 当前用户被其他设备踢下线
                            setConnected(false);
                            break;
                    }
                }
            });
        }
    }
    /**
     * Called after a successful connect and when the connection returns after a network loss.
     */
    public void setOtherListener() {
        setOnReceiveMessageListener();
        setConnectionStatusListener();
    }
    public void setOnReceiveMessageListener() {
        if (RongIMClient.getInstance() != null) {
            RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {

                @Override
                public boolean onReceived(Message message, int left) {
                    boolean handled = false;
                    try {
                        handled = parseMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return handled;
                }
            });
        }
    }
    /**
     * Every message becomes a notification; its sound or vibration is handled by userSetting
     * before the notification is built.
     */
    private synchronized boolean parseMessage(Message message) {
        TLog.log(TAG, "--parseMessage--");
        // The ID is in whole seconds, so for example 12345678 ms gives 12345; two messages in the
        // same second share an ID and the second notification replaces the first.
        int notifyId = (int) (System.currentTimeMillis() / 1000);
        MessageContent messageContent=message.getContent();
        Intent resultIntent = null;
        userSetting(ZqwApplication.getInstance());
        String msgTitle = ZqwApplication.getInstance().getString(R.string.app_name);
        String msgContent = "";
        if (messageContent instanceof TextMessage) {//文本信息
            TextMessage textMessage = (TextMessage) messageContent;
            msgContent=textMessage.getContent();
            String extra =textMessage.getExtra();
            if (!TextUtils.isEmpty(extra)){
                try {
                    // getString throws if "Action", "ActionType" or "Title" is missing. The catch
                    // then keeps the text body and any intent already chosen, which is none if
                    // "Action" or "ActionType" is absent.
                    JSONObject jsonObject=new JSONObject(extra);
                    String Action=jsonObject.getString("Action");
                    String ActionType=jsonObject.getString("ActionType");
                    if (!TextUtils.isEmpty(ActionType)){
                        // A non-empty ActionType is tested first: the course modify and prepare
                        // tips open TimeTableActivity, and the video cache and record tips open
                        // LoginActivity; only then is Action checked.
                        if(ActionType.equals(RongConstant.ACTIONTYPE_COURSE_MODIFY_TIPS)||ActionType.equals(RongConstant.ACTIONTYPE_COURSE_PREPARE_TIPS)){
                            //课程提醒
                            resultIntent=new Intent(ZqwApplication.getInstance(), TimeTableActivity.class);
                            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }else if(ActionType.equals(RongConstant.ACTIONTYPE_COURSE_VIDEOCACHE_TIPS)||ActionType.equals(RongConstant.ACTIONTYPE_COURSE_RECORD_TIPS)) {
                            resultIntent=new Intent(ZqwApplication.getInstance(), LoginActivity.class);
                            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }else if(!TextUtils.isEmpty(Action)){
                            if (Action.equals(RongConstant.ACTION_SYSTEMNOTICE)){
                                //系统消息
                                resultIntent=new Intent(ZqwApplication.getInstance(), SystemMessageActivity.class);
                                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                //发送消息中心的EventBus
                                EventBus.getDefault().post(new RongMsgEvent(Action,ActionType,true));
                            }
                        }
                    }else {
                        // With an empty ActionType, only the SystemNotice action is recognised.
                        if (!TextUtils.isEmpty(Action)){
                            if (Action.equals(RongConstant.ACTION_SYSTEMNOTICE)){
                                //系统消息
                                resultIntent=new Intent(ZqwApplication.getInstance(), SystemMessageActivity.class);
                                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                //发送消息中心的EventBus
                                EventBus.getDefault().post(new RongMsgEvent(Action,ActionType,true));
                            }
                        }
                    }
                    // When the extra parses fully, its Title replaces the text body as the
                    // notification text.
                    msgContent=jsonObject.getString("Title");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Any message without a recognised action opens LoginActivity.
        if (resultIntent==null){
            resultIntent=new Intent(ZqwApplication.getInstance(), LoginActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        showMessage(msgTitle, msgContent, resultIntent,notifyId);
        // Always returns true, so the message counts as handled whatever its content.
        return true;
    }
    /**
     * Passes an empty ticker so that showNotification substitutes its default ticker text.
     */
    public void showMessage(final String title, final String message, final Intent resultIntent, int notifyId) {
        showNotification(title, message, "",resultIntent,notifyId);
    }
    public void showNotify(final String title, final String message, final Intent resultIntent, int notifyId) {
        showNotification(title, message, "您有一条新通知",resultIntent,notifyId);
    }
    /**
     * Empty info and empty message are each replaced by a default text before the notification is
     * built.
     */
    public void showNotification(final String title, final String message, String info, Intent resultIntent, int notifyId) {
        if (TextUtils.isEmpty(info)){
            info="您有一条新消息";
        }
        String note_message = message;
        if (TextUtils.isEmpty(message)) {
            note_message = "您有一条新消息";
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ZqwApplication.getInstance())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(note_message);

        PendingIntent contentItent = null;
        if (null != resultIntent) {
            // Using notifyId as the request code keeps PendingIntents from different seconds
            // distinct.
            contentItent = PendingIntent.getActivity(ZqwApplication.getInstance(), notifyId, resultIntent, 0);
            mBuilder.setContentIntent(contentItent);
        }
        Notification notification = mBuilder.build();
        // Plain assignment replaces any flags the builder set, leaving only auto-cancel.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.tickerText = info;
        // 获取NotificationManager实例
        NotificationManager notifyManager = (NotificationManager) ZqwApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // 发出通知
        notifyManager.notify(notifyId, notification);
    }
    /**
     * Normal ringer mode plays the sound, vibrate mode vibrates for 1000 ms, and silent mode does
     * neither; all of this is throttled by DEFAULT_SPAN.
     */
    public void userSetting(Context ctx) {
        long cur = System.currentTimeMillis();
        if (cur - lastNotifyTime > DEFAULT_SPAN) {
            lastNotifyTime = cur;
            try {
                if (!Util.isRingerModeVibrate(ZqwApplication.getInstance()) && !Util.isRingerModeSilent(ZqwApplication.getInstance())) {
                    MediaPlayer mp = getMediaPlayer(ZqwApplication.getInstance());
                    if (mp != null)
                        mp.start();
                }
                if (Util.isRingerModeVibrate(ZqwApplication.getInstance())) {
                    try {
                        getVirbrator(ZqwApplication.getInstance()).vibrate(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Creates a new player on each call, and that player releases itself when playback completes.
     * If create fails, the exception is caught and null is returned.
     */
    public synchronized MediaPlayer getMediaPlayer(Context ctx) {
        MediaPlayer mp = null;
        try {
            mp = MediaPlayer.create(ctx, R.raw.office);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mp != null) {
                        mp.release();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mp;
    }
    /**
     * Caches the system vibrator service after the first lookup.
     */
    public Vibrator getVirbrator(Context ctx) {
        if (mVirbrator == null) {
            // 获取系统震动服务
            mVirbrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        }
        return mVirbrator;
    }
    /**
     * Clears the cached token, then logs out and disconnects; any exception is caught and printed.
     */
    public void disconnect() {
        try {
            SharePreferenceUtil.putString(getKeyToken(), "");
            RongIMClient.getInstance().logout();
            RongIMClient.getInstance().disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
