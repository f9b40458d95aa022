/*
 * Changes the account's phone number using an SMS code and the password. The get-code button is
 * enabled only while the number field has text. Requests for the same number are held back for 60
 * seconds, using times kept in the static map Global.updatePhoneNoTimes, so the limit outlives
 * this screen. getCodeHandle(false) records that time, swaps the button for a countdown label and
 * starts a timer, and the label is switched back when the timer finishes or on
 * getCodeHandle(true). Saving validates number, code and password before calling the presenter.
 */
package com.solbeLio.schoolTeacherLive.setting.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.solbeLio.schoolTeacherLive.setting.presenter.UpdatePhoneNoPresenter;
import com.solbeLio.schoolTeacherLive.setting.view.UpdatePhoneNoView;

public class UpdatePhoneNoActivity extends MvpActivity<UpdatePhoneNoPresenter> implements UpdatePhoneNoView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.et_new_phoneno)
    EditText etNewPhoneNo;
    @BindView(R.id.btn_getcode)
    TextView btnGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_getcode)
    TextView tvGetCode;
    /**
     * The live countdown, if any; it is cancelled before being replaced, so at most one runs at a
     * time.
     */
    private MyCounDownTimer myCounDownTimer;
    /**
     * In milliseconds; serves both as the per-number resend cooldown and as the countdown length.
     */
    private static final int MAX_WAIT_TIME = 60000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phoneno);
        initView();
    }

    @Override
    protected UpdatePhoneNoPresenter createPresenter() {
        return new UpdatePhoneNoPresenter(this, this);
    }

    private void initView() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtil.getStringRes(R.string.string_update_phoneno));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(StringUtil.getStringRes(R.string.string_save));
        lineBottom.setVisibility(View.VISIBLE);
        // Input is capped at 11 characters, and the watcher enables the get-code button only while
        // the field holds some text.
        etNewPhoneNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        etNewPhoneNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    btnGetCode.setEnabled(true);
                } else {
                    btnGetCode.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.tv_right,R.id.btn_getcode})
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.btn_getcode:
                String phone = etNewPhoneNo.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_phone));
                    return;
                }
                if (!Util.isMobileNO(phone)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_illegal_phone));
                    return;
                }
                // The cooldown is keyed by phone number, and a missing or zero entry means none
                // applies. A code requested at time T blocks that number until T + 60000 ms, so a
                // tap at T + 45000 only shows the tip.
                if (Global.updatePhoneNoTimes.get(phone) != null && Global.updatePhoneNoTimes.get(phone) != 0) {
                    if (System.currentTimeMillis() - Global.updatePhoneNoTimes.get(phone) < MAX_WAIT_TIME) {
                        ToastUtil.show(StringUtil.getStringRes(R.string.string_tip_code));
                        return;
                    }
                }
                mvpPresenter.getCode(phone);
                break;
            case R.id.iv_left:
                onBackPressed();
                break;
            case R.id.tv_right:
                // The number is validated again on save, independently of the get-code path.
                String rphone = etNewPhoneNo.getText().toString().trim();
                if (TextUtils.isEmpty(rphone)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_phone));
                    return;
                }
                if (!Util.isMobileNO(rphone)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_illegal_phone));
                    return;
                }
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_code));
                    return;
                }
                String password = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_password));
                    return;
                }
                // Same six-character minimum as the password screen, applied after trimming.
                if (password.length() < 6) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_password_length_tip));
                    return;
                }
                // Argument order is number, password, code, which differs from the order the
                // fields are checked in.
                mvpPresenter.changePhoneNo(rphone, password, code);
                break;
            default:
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
            // The time is stored under the field's current trimmed text, the same key the cooldown
            // check reads.
            Global.updatePhoneNoTimes.put(etNewPhoneNo.getText().toString().trim(), System.currentTimeMillis());
            // Cancelling first keeps two timers from writing to the label at once.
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
        return dialogControl;
    }

    /**
     * Updates the countdown label each second and brings back the get-code button when time runs
     * out.
     */
    class MyCounDownTimer extends CountDownTimer {

        public MyCounDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds by integer division, so 42500 ms left shows 42.
            updateVerifyTipView((int) (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            controlViewEnable(true);
        }

    }

    private void updateVerifyTipView(int remained) {
        tvGetCode.setText(String.format(StringUtil.getStringRes(R.string.string_cut_down_tip), remained));
    }

    /**
     * After this runs, exactly one of the get-code button and the countdown label is visible.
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
        // Cancelled before destruction so no later tick or finish callback touches this screen's
        // views.
        if (myCounDownTimer != null) {
            myCounDownTimer.cancel();
            myCounDownTimer = null;
        }
        super.onDestroy();
    }
}
