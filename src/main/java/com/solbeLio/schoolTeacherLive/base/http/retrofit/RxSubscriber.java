/*
 * Turns an RxJava stream of RxResponse items into ApiCallback events, so each request runs
 * onStart, then onSuccess, onFailure or onError, then onCompleted. Responses are sorted by their
 * data payload and status code, and code 99 is also posted on the EventBus. Errors are cut down to
 * one layer of their cause chain, then either wrapped as NetworkException or logged. Each
 * constructor sets only one of the callback or the context, so only one of the two paths does
 * anything.
 */
package com.solbeLio.schoolTeacherLive.base.http.retrofit;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.solbeLio.schoolTeacherLive.base.event.RejectEvent;
import com.solbeLio.schoolTeacherLive.base.http.exception.NetworkException;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiCallback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class RxSubscriber<T> extends Subscriber<RxResponse> {

    /**
     * Set only by the Context constructor; while it is null the log and toast helpers print
     * nothing.
     */
    private Context         context;
    private ApiCallback<T> apiCallback;

    public RxSubscriber(ApiCallback<T> apiCallback) {
        this.apiCallback = apiCallback;

    }

    public RxSubscriber(Context context) {
        this.context = context.getApplicationContext();
    }


    @Override
    public void onStart() {
        super.onStart();
        if (apiCallback != null) {
            apiCallback.onStart();
        }
    }

    @Override
    public void onCompleted() {
        if (apiCallback != null) {
            apiCallback.onCompleted();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Example: for A caused by B caused by C, the loop ends with e = B; an error with no cause
        // stays as it is.
        Throwable throwable = e;
        //取最内层异常的上一层异常
        while (throwable.getCause() != null) {
            e = throwable;
            throwable = throwable.getCause();
        }
        // Connection and timeout errors are only wrapped, not logged, and reach the callback as
        // NetworkException; every other kind goes to a helper and is passed on unchanged.
        if (e instanceof ConnectException || e instanceof SocketTimeoutException || e instanceof TimeoutException) {
            e = new NetworkException(e);
        } else if (e instanceof RxException) {
            onRxException((RxException) e);
        } else if (e instanceof UnknownHostException) {
            onUnknownHostException(e);
        } else {
            onUnknownException(e);
        }

        if (apiCallback == null) {
            return;
        }
        apiCallback.onError(e);

        // Rx sends no onCompleted after onError, so this call is what lets ApiAbsCallback dismiss
        // its dialog.
        apiCallback.onCompleted();
    }

    @Override
    public void onNext(RxResponse response) {
        if (apiCallback == null) {
            return;
        }
        // A payload whose text is empty, {} or [] counts as no data. Example: code 5 with data []
        // gives onFailure(5, msg), code 5 with a non-empty object still gives onSuccess, and code
        // 0 with no data gives onSuccess(null).
        if(response != null) {
            Object obj = response.getData();
            int code = response.getCode();
            if (obj != null) {
                String json = obj.toString();
                if (json == null || "".equals(json) || "{}".equals(json) || "[]".equals(json)) {
                    obj = null;
                }
            }
            if (obj == null) {
                if (code != 0) {
                    apiCallback.onFailure(response.getCode(), response.getMsg());
                    // Code 99 also posts a RejectEvent to the default EventBus, after onFailure
                    // has run.
                    if (response.getCode() == 99) {
                        EventBus.getDefault().post(new RejectEvent());
                    }
                } else {
                    apiCallback.onSuccess((T) obj, response);
                }
            } else {
                apiCallback.onSuccess((T) obj, response);
            }
        }else{
            // A null response still counts as success, with a null model.
            apiCallback.onSuccess(null, response);
        }
        // The callback's onCompleted also runs when Rx completes the stream, so it can be called
        // more than once for one request.
        apiCallback.onCompleted();
    }

    public void onRxException(RxException e) {
        e.printStackTrace();
        if(context != null) {
            Log.e("onRxException", e.getMessage());
        }
    }

    public void onNetworkException(Throwable e) {
        if(context != null) {
            Log.e("onNetworkException", e.getMessage());
        }
    }



    public void onUnknownHostException(Throwable e) {
        if(context != null) {
            Log.e("123", e.getMessage());
        }
    }

    public void onUnknownException(Throwable e) {
        e.printStackTrace();
        if(context != null) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
