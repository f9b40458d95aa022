/*
 * Screen for resetting a password from a phone number, an SMS code and a new password. onClick
 * checks the inputs and hands them to ForgetPasswordPresenter. When the code request succeeds, the
 * presenter calls getCodeHandle(false), which stores the send time per phone in the static
 * Global.forgetPasswordTimes map, swaps the get-code button for a countdown label and starts a
 * 60-second MyCounDownTimer. The stored time, not the timer, decides whether another code may be
 * requested, so the cooldown also holds for a new instance of this screen within the same process.
 */
package com.solbeLio.schoolTeacherLive.login.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.utils.FastClickUtil;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.Util;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.login.presenter.ForgetPasswordPresenter;
import com.solbeLio.schoolTeacherLive.login.view.ForgetPasswordView;

/***
 * 忘记密码页面：手机号、验证码、新密码
 */
public class ForgetPasswordActivity extends MvpActivity<ForgetPasswordPresenter> implements ForgetPasswordView {
    /**
     * 60000 ms, used both as the resend cooldown checked in onClick and as the countdown length.
     */
    private static final int MAX_WAIT_TIME = 1000 * 60;

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.iv_phone)
    ImageView ivPhone;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.btn_getcode)
    TextView btnGetCode;

    @BindView(R.id.iv_code)
    ImageView ivCode;

    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.tv_getcode)
    TextView tvGetCode;

    @BindView(R.id.iv_password)
    ImageView ivPassword;

    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.btn_sure)
    TextView btnSure;

    private MyCounDownTimer myCounDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initView();
    }

    @Override
    protected ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter(this, this);
    }

    private void initView() {
        // The cast assumes rl_top sits in a LinearLayout; any other parent would throw
        // ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlTop.getLayoutParams();
        // From Lollipop on, the layout extends under a transparent status bar and the top bar gets
        // a d10 top margin; older versions get no margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            params.topMargin = (int) getResources().getDimension(R.dimen.d10);
        } else {
            params.topMargin = 0;
        }
        rlTop.setLayoutParams(params);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtil.getStringRes(R.string.lm_title_forget_password));
        ivLeft.setVisibility(View.VISIBLE);
        // The phone watcher keeps the shared icon and submit logic through super, and also enables
        // get-code only while the phone field is non-empty.
        etPhone.addTextChangedListener(new FieldWatcher(ivPhone) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                btnGetCode.setEnabled(s.length() > 0);
            }
        });
        etCode.addTextChangedListener(new FieldWatcher(ivCode));
        etPassword.addTextChangedListener(new FieldWatcher(ivPassword));
    }

    /** Marks its field's icon while the field holds text; the submit button waits for all three. */
    private class FieldWatcher implements TextWatcher {
        private final ImageView icon;

        FieldWatcher(ImageView icon) {
            this.icon = icon;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            icon.setSelected(s.length() > 0);
            // Each watcher rechecks all three fields, so typing order does not matter, and
            // clearing any one field disables submit again.
            btnSure.setEnabled(etPhone.length() > 0 && etCode.length() > 0 && etPassword.length() > 0);
        }
    }

    @OnClick({R.id.iv_left, R.id.btn_getcode, R.id.btn_sure})
    public void onClick(View v) {
        // Clicks that FastClickUtil flags as too quick are dropped before any check runs.
        if (FastClickUtil.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
            case R.id.btn_getcode:
                //获取验证码
                String phone1 = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone1)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_phone));
                } else if (!Util.isMobileNO(phone1)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_illegal_phone));
                } else {
                    // A code is requested when this phone has no stored time, a stored 0, or at
                    // least 60000 ms have passed. For example, a code sent 45000 ms ago gives
                    // 45000 < 60000, so only the wait tip is shown.
                    if (Global.forgetPasswordTimes.get(phone1) == null || Global.forgetPasswordTimes.get(phone1) == 0 || (System.currentTimeMillis() - Global.forgetPasswordTimes.get(phone1)) >= MAX_WAIT_TIME) {
                        mvpPresenter.getCode(phone1);
                    } else {
                        ToastUtil.show(StringUtil.getStringRes(R.string.string_tip_code));
                    }
                }
                break;
            case R.id.btn_sure:
                //重置密码
                String phone2 = etPhone.getText().toString().trim();
                // Submit repeats the phone checks, then needs a non-empty code and a trimmed
                // password of at least 6 characters, so "12345" is refused before any request.
                if (TextUtils.isEmpty(phone2)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_phone));
                } else if (!Util.isMobileNO(phone2)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_illegal_phone));
                } else {
                    String code = etCode.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_code));
                    } else {
                        String password = etPassword.getText().toString().trim();
                        if (TextUtils.isEmpty(password)) {
                            ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_password));
                        } else if (password.length() < 6) {
                            ToastUtil.show(StringUtil.getStringRes(R.string.string_password_length_tip));
                        } else {
                            mvpPresenter.forgetPassword(phone2, code, password);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void getCodeHandle(boolean enable) {
        if (enable) {
            controlViewEnable(true);
            if (myCounDownTimer != null) {
                myCounDownTimer.cancel();
                myCounDownTimer = null;
            }
        } else {
            controlViewEnable(false);
            // The time is stored only on a successful send, keyed by the trimmed phone text at
            // that moment, so a failed request leaves no cooldown.
            Global.forgetPasswordTimes.put(etPhone.getText().toString().trim(), System.currentTimeMillis());
            // Any running timer is cancelled first, so two timers never write to the label at
            // once.
            if (myCounDownTimer != null) {
                myCounDownTimer.cancel();
                myCounDownTimer = null;
            }
            myCounDownTimer = new MyCounDownTimer(MAX_WAIT_TIME, 1000);
            myCounDownTimer.start();
        }
    }

    @Override
    public DialogControl getDialogControl() {
        // The inherited dialogControl is handed to the presenter, which passes it to each
        // ApiAbsCallback it creates.
        return dialogControl;
    }

    class MyCounDownTimer extends CountDownTimer {

        public MyCounDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, by integer division: for example, 59400 ms shows 59.
            updateVerifyTipView((int) (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Only swaps the views back; the timestamp check in onClick still applies on its own.
            controlViewEnable(true);
        }
    }

    private void updateVerifyTipView(int time) {
        tvGetCode.setText(String.format(StringUtil.getStringRes(R.string.string_cut_down_tip), time));
    }

    /**
     * Exactly one of the get-code button and the countdown label is visible at a time.
     */
    private void controlViewEnable(boolean enable) {
        if (enable) {
            btnGetCode.setVisibility(View.VISIBLE);
            tvGetCode.setVisibility(View.GONE);
        } else {
            btnGetCode.setVisibility(View.GONE);
            tvGetCode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so that ticks stop touching this screen's views once it is destroyed.
        if (myCounDownTimer != null) {
            myCounDownTimer.cancel();
            myCounDownTimer = null;
        }
        super.onDestroy();
    }
}
