/*
 * Common base for the app's activities, tying several helpers to the activity lifecycle. onCreate
 * stores the activity in ctx and registers it on the default EventBus, so every subclass receives
 * ExitEvent and RejectEvent. onDestroy unregisters it, cancels the Rx subscriptions added through
 * addSubscription and hides the loading dialog. Each setContentView overload binds ButterKnife
 * fields right after the layout is set, so subclasses can use them straight after the call.
 * Runtime permissions go through requestRuntimePermission, whose listener is stored and later
 * called from onRequestPermissionsResult.
 */
package com.solbeLio.schoolTeacherLive.base.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import android.text.TextUtils;

import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.event.ExitEvent;
import com.solbeLio.schoolTeacherLive.base.event.RejectEvent;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.utils.DialogUtils;
import com.solbeLio.schoolTeacherLive.base.utils.ExitUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of every screen: binds the views after setContentView, registers on EventBus, shows the
 * loading dialog for requests and asks for runtime permissions.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Null until onCreate runs; the loading dialog is built from it.
     */
    public Activity ctx;

    /**
     * The loading dialog is created on the first showDialog and reused afterwards. Showing is
     * skipped while the activity is finishing, and each call does nothing when the dialog is
     * already in the wanted state.
     */
    public DialogControl dialogControl = new DialogControl() {
        @Override
        public void showDialog() {
            if (loadingDialog == null) {
                loadingDialog = DialogUtils.createLoadingDialog(ctx);
            }
            if (!isFinishing() && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

        @Override
        public void dismissDialog() {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    };

    private Dialog loadingDialog;
    private PermissionListener mPermissionListener;
    private CompositeSubscription mCompositeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitEvent(ExitEvent event) {
        finish();
    }

    /**
     * The server refused the session (code 99): back to login, once for the whole stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRejectEvent(RejectEvent event) {
        // Acts only while Global holds a non-empty session; with no session the event is ignored
        // by this activity.
        if (!TextUtils.isEmpty(Global.getSession())) {
            ExitUtils.HandleExitToLogin(this);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // Work runs on the io scheduler and results arrive on the main thread. Each subscription
        // is kept in the composite so onDestroy can cancel it.
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    /**
     * Only permissions not yet granted are requested. When all are already held, onGranted is
     * called at once and no system dialog appears. The listener replaces any earlier one.
     */
    public void requestRuntimePermission(String[] permissions, PermissionListener listener) {
        mPermissionListener = listener;
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        if (needed.isEmpty()) {
            listener.onGranted();
        } else {
            // Request code 1 is used for every request, and onRequestPermissionsResult does not
            // check it, so the result goes to the most recently stored listener.
            ActivityCompat.requestPermissions(this, needed.toArray(new String[needed.size()]), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty grantResults, which the platform delivers when the request is interrupted,
        // counts as a denial and calls onDenied with an empty list. Otherwise onDenied receives
        // exactly the permissions that were not granted.
        if (grantResults.length > 0 && denied.isEmpty()) {
            mPermissionListener.onGranted();
        } else {
            mPermissionListener.onDenied(denied);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate. Unsubscribing stops Rx callbacks from reaching a
        // destroyed activity, and dismissing the dialog keeps it from outliving its window.
        EventBus.getDefault().unregister(this);
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        dialogControl.dismissDialog();
        super.onDestroy();
    }
}
