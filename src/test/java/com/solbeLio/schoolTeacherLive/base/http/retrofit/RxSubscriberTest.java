/*
 * Checks how RxSubscriber.onNext turns a reply into callbacks, and which common parameters
 * RequestBean.pastMap adds and signs. Replies are built by hand and fed to onNext directly;
 * success, failure and error callbacks and posted RejectEvents are recorded in calls.
 */
package com.solbeLio.schoolTeacherLive.base.http.retrofit;

import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.event.RejectEvent;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiCallback;
import com.solbeLio.schoolTeacherLive.base.utils.MD5Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The rules every request rests on: the signed common parameters and the reply's dispatch. */
@RunWith(RobolectricTestRunner.class)
public class RxSubscriberTest {

    private final List<String> calls = new ArrayList<>();

    /**
     * Msg is "m" plus the code, so a code-3 failure reads "failure 3 m3".
     */
    private RxResponse<Object> reply(int code, Object data) {
        RxResponse<Object> r = new RxResponse<>();
        r.Code = code;
        r.Msg = "m" + code;
        r.Data = data;
        return r;
    }

    private void dispatch(RxResponse<Object> r) {
        new RxSubscriber<Object>(new ApiCallback<Object>() {
            public void onStart() {
            }

            public void onSuccess(Object model, RxResponse response) {
                calls.add("success " + model);
            }

            public void onFailure(int code, String msg) {
                calls.add("failure " + code + " " + msg);
            }

            public void onCompleted() {
            }

            public void onError(Throwable e) {
                calls.add("error");
            }
        }).onNext(r);
    }

    @Subscribe
    public void onReject(RejectEvent e) {
        calls.add("reject");
    }

    @Test
    public void dataSucceedsEmptyDataFollowsTheCodeAnd99Rejects() {
        // A default @Subscribe method is called on the posting thread, so "reject" lands in calls
        // in order, during the dispatch that posts it.
        EventBus.getDefault().register(this);
        dispatch(reply(5, "x"));
        dispatch(reply(0, null));
        dispatch(reply(0, Collections.emptyList()));
        dispatch(reply(3, null));
        dispatch(reply(99, new HashMap<>()));
        EventBus.getDefault().unregister(this);
        // Data "x" succeeds whatever the code; with code 0, null and an empty list both succeed
        // with a null model; code 3 without data fails; code 99 fails even with data and then
        // posts a RejectEvent.
        assertEquals("[success x, success null, success null, failure 3 m3, failure 99 m99, reject]", calls.toString());
    }

    @Test
    public void authkeyHashesSnTimestampAndTheLowerCasedPath() {
        Global.setSn("13800000001");
        Global.setSession("s1");
        HashMap<String, Object> map = new RequestBean().pastMap("/api/v2/Common/Live/Login");
        // The hashed string is sn, timestamp and the lower-cased path joined by dashes, e.g.
        // "13800000001-<timestamp>-/api/v2/common/live/login".
        assertEquals(MD5Util.md5("13800000001-" + map.get("timestamp") + "-/api/v2/common/live/login"), map.get("authkey"));
        assertEquals("13800000001", map.get("sn"));
        assertEquals("s1", map.get("token"));
    }
}
