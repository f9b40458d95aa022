/*
 * Base for the app's fragments: a subclass names its layout through initView and fills it in
 * initData. onCreateView inflates that layout and binds ButterKnife to it. It registers on
 * EventBus only when the class has public @Subscribe methods. onViewCreated then runs initData.
 * onDestroyView undoes the registration and hides the loading dialog, so both are scoped to the
 * view rather than to the fragment.
 */
package com.solbeLio.schoolTeacherLive.base.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;

/**
 * Base of the fragments: inflates initView's layout, binds it, then runs initData once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    private Dialog loadingDialog;

    public DialogControl dialogControl = new DialogControl() {
        @Override
        public void showDialog() {
            // The dialog is created lazily from the hosting activity. While the fragment is
            // detached, getActivity is null, nothing is created and showDialog does nothing.
            if (loadingDialog == null && getActivity() != null) {
                loadingDialog = DialogUtils.createLoadingDialog(getActivity());
            }
            if (loadingDialog != null && !loadingDialog.isShowing()) {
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

    public abstract int initView();

    public abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(initView(), container, false);
        ButterKnife.bind(this, view);
        // The isRegistered check avoids a second register for the same object, which EventBus
        // rejects.
        if (hasSubscriber(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /** initData runs once the view exists: it may read getView(). */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * EventBus 3 throws on register for a class without @Subscribe methods.
     */
    private static boolean hasSubscriber(Class<?> clazz) {
        // getMethods lists public methods with inherited ones included, so a @Subscribe method
        // declared in a superclass also counts.
        for (Method m : clazz.getMethods()) {
            if (m.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        dialogControl.dismissDialog();
        super.onDestroyView();
    }
}
