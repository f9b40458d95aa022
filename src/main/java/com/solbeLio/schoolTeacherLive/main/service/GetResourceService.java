/*
 * Runs as an IntentService that sends live-teaching API requests: teacher login, resource lookup,
 * courseware and course-date updates, and a time query. Each request method gets a parameter map
 * from RequestBean.pastMap for its endpoint path and adds its arguments, either to that map or to
 * a second map sent alongside it. It then takes an Observable from the RxAppClient retrofit
 * interface and wraps an ApiCallback in an RxSubscriber. Both are handed to addSubscription, which
 * collects every request in one shared CompositeSubscription that onDestroy cancels. startService
 * launches the service with an explicit intent.
 */
package com.solbeLio.schoolTeacherLive.main.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiCallback;
import com.solbeLio.schoolTeacherLive.base.utils.MD5Util;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GetResourceService extends IntentService {
    /**
     * Stays null until the first addSubscription call creates it. It then holds every request
     * started here, so all of them can be cancelled together.
     */
    private CompositeSubscription mCompositeSubscription;
    public GetResourceService() {
        super("GetResourceService");
    }

    /**
     * The intent names this class directly and carries no extras.
     */
    public static void startService(Context context) {
        Intent mIntent = new Intent();
        mIntent.setClass(context, GetResourceService.class);
        context.startService(mIntent);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }

    /**
     * Subscribes on Schedulers.io() so the network call runs off the caller's thread. Callbacks
     * are delivered on the Android main thread, so ToastUtil.show in the failure handlers runs on
     * the UI thread.
     */
    @Subscribe
    public void addSubscription(Observable mObservable, Subscriber mSubscriber) {
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }
        this.mCompositeSubscription.add(mObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSubscriber));
    }

    /**
     * Does nothing when no request was ever added or none is held. After unsubscribe(), an RxJava
     * CompositeSubscription unsubscribes anything added later at once.
     */
    public void onUnsubscribe() {
        if (this.mCompositeSubscription != null && this.mCompositeSubscription.hasSubscriptions()) {
            this.mCompositeSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled before teardown, so their callbacks do not run against a
        // destroyed service.
        onUnsubscribe();
        super.onDestroy();
    }

    /**
     * The account goes in plain text and the password as its MD5 hash. Both go in the second map,
     * passed separately from the endpoint map. A failure shows the server message as a toast.
     */
    private void teacherLogin(String account,String passwd) {
        HashMap<String, Object> mMap = new RequestBean().pastMap("/api/v1/pc/live/teacherlogin");
        HashMap<String, Object> mMap2 = new HashMap<>();
            mMap2.put("account", account);
        mMap2.put("passwd", MD5Util.md5(passwd));
        Observable mObservable = RxAppClient.retrofit().live_teacherLogin(mMap, mMap2);
        RxSubscriber rxSubscriber= new RxSubscriber(new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object model, RxResponse response) {
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable ex) {

            }
        });
        addSubscription(mObservable,rxSubscriber);
    }


    /**
     * The arguments go into the endpoint map itself. The ints become strings by concatenation, for
     * example teacherId 42 becomes "42". Failures produce no message.
     */
    public void getResource(String selectDate,int teacherId, int isNext) {
        HashMap<String, Object> mMap = new RequestBean().pastMap("/api/v1/pc/live/getresource");
        mMap.put("selectDate",selectDate);
        mMap.put("teacherId", teacherId+"");
        mMap.put("isNext", isNext+"");
        Observable mObservable = RxAppClient.retrofit().live_getResource(mMap);
        RxSubscriber rxSubscriber= new RxSubscriber(new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object model, RxResponse response) {
                if(model!=null) {
                    List list=(List) model;
                }
            }
            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable ex) {

            }
        });
        addSubscription(mObservable,rxSubscriber);
    }


    /**
     * coursewareId is turned into a string, for example 7 becomes "7". remarks is put into the
     * second map as given.
     */
    private void updCourseware(int coursewareId,String remarks) {
        HashMap<String, Object> mMap = new RequestBean().pastMap("/api/v1/pc/live/updcourseware");
        HashMap<String, Object> mMap2 = new HashMap<>();
        mMap2.put("coursewareId", coursewareId+"");
        mMap2.put("remarks", remarks);
        Observable mObservable = RxAppClient.retrofit().live_updCourseware(mMap, mMap2);
        RxSubscriber rxSubscriber= new RxSubscriber(new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object model, RxResponse response) {
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable ex) {

            }
        });
        addSubscription(mObservable,rxSubscriber);
    }


    /**
     * Both ints are sent as strings in the second map, for example act 1 becomes "1". A failure
     * shows a toast with the server message.
     */
    private void updCourseDate(int Id,int act) {
        HashMap<String, Object> mMap = new RequestBean().pastMap("/api/v1/pc/live/updcoursedate");
        HashMap<String, Object> mMap2 = new HashMap<>();
        mMap2.put("Id", Id+"");
        mMap2.put("act", act+"");
        Observable mObservable = RxAppClient.retrofit().live_updCourseDate(mMap, mMap2);
        RxSubscriber rxSubscriber= new RxSubscriber(new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object model, RxResponse response) {
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable ex) {

            }
        });
        addSubscription(mObservable,rxSubscriber);
    }

    public void getTime() {
        HashMap<String, Object> mMap = new RequestBean().pastMap("/api/other/bjtime");
        // This call uses the client built for RxAppClient.getTimeUrl, not the default base URL. A
        // non-null result is shown as a toast through String.valueOf.
        Observable mObservable = RxAppClient.retrofit(RxAppClient.getTimeUrl).getBjtime(mMap);
        RxSubscriber rxSubscriber= new RxSubscriber(new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object model, RxResponse response) {
                if(model!=null) {
                    ToastUtil.show(String.valueOf(model));
                }
            }
            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable ex) {

            }
        });
        addSubscription(mObservable,rxSubscriber);
    }



}
