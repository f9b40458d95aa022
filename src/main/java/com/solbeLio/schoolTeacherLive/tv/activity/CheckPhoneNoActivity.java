/*
 * Verifies the stored phone number with an SMS code. The get-code button checks the number and
 * enforces a 60-second resend gap. The presenter reports back through getCodeHandle, which swaps
 * the button for a per-second countdown. Saving hands the number and code to
 * CheckPhoneNoPresenter. The screen is left forward either through startQRCodeScanActivity or
 * through an EnterBlueTooth event. The last send time per number is kept in
 * Global.forgetPasswordTimes rather than in this activity.
 */
package com.solbeLio.schoolTeacherLive.tv.activity;

import android.content.Intent;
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
import com.solbeLio.schoolTeacherLive.base.application.ZqwApplication;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.event.EnterBlueTooth;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.utils.FastClickUtil;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.Util;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.login.activity.ImproveInfoActivity;
import com.solbeLio.schoolTeacherLive.main.activity.MainNavigationActivity;
import com.solbeLio.schoolTeacherLive.tv.presenter.CheckPhoneNoPresenter;
import com.solbeLio.schoolTeacherLive.tv.view.CheckPhoneNoView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckPhoneNoActivity extends MvpActivity<CheckPhoneNoPresenter> implements CheckPhoneNoView ,View.OnClickListener{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.btn_getcode)
    TextView btnGetCode;
    @BindView(R.id.tv_getcode)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    private MyCounDownTimer myCounDownTimer;
    /**
     * Used both as the countdown length and as the minimum gap between code requests for one
     * number.
     */
    private static final int MAX_WAIT_TIME = 60*1000;
    private Intent intent;
    /**
     * The phone extra, passed on to ImproveInfoActivity; etPhone shows Global.PhoneNo instead.
     */
    private String phone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_phoneno);
        initView();
    }

    @Override
    protected CheckPhoneNoPresenter createPresenter() {
        return new CheckPhoneNoPresenter(this);
    }
    /**
     * On API 21 and up, the layout extends under a transparent status bar, so the top bar gets a
     * d10 top margin to clear it; older versions keep a zero margin.
     */
    private void initView(){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlTop.getLayoutParams();
        if (Build.VERSION.SDK_INT >= 21) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            params.topMargin = (int)getResources().getDimension(R.dimen.d10);
        }else{
            params.topMargin = 0;
        }
        rlTop.setLayoutParams(params);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtil.getStringRes(R.string.string_check_phone_no));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_white_back);
        phone = getIntent().getStringExtra("phone");
        etPhone.setText(Global.PhoneNo);
        ivPhone.setSelected(true);
        btnGetCode.setEnabled(true);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!TextUtils.isEmpty(editable.toString())){
                    ivCode.setSelected(true);
                    btnSave.setEnabled(true);
                }else{
                    ivCode.setSelected(false);
                    btnSave.setEnabled(false);
                }
            }
        });
    }

    /**
     * true restores the button and stops any countdown. false records the current time for the
     * trimmed number and starts a fresh 60-second countdown that ticks every second, cancelling an
     * old one first so two timers never update the label.
     */
    @Override
    public void getCodeHandle(boolean enable) {
        if(enable){
            controlViewEnable(true);
            if(myCounDownTimer!=null) {
                myCounDownTimer.cancel();
                myCounDownTimer = null;
            }
        }else {
            controlViewEnable(false);
            Global.forgetPasswordTimes.put(etPhone.getText().toString().trim(), System.currentTimeMillis());
            if (myCounDownTimer != null) {
                myCounDownTimer.cancel();
                myCounDownTimer = null;
            }
            myCounDownTimer = new MyCounDownTimer(MAX_WAIT_TIME, 1000);
            myCounDownTimer.start();
        }
    }

    @Override
    public void startQRCodeScanActivity() {
        if(TextUtils.isEmpty(Global.UserName)){
            intent = new Intent(CheckPhoneNoActivity.this, ImproveInfoActivity.class);
            intent.putExtra("isLoginStart",true);
            intent.putExtra("phone",phone);
            startActivity(intent);
            ZqwApplication.getInstance().finishActivity();
            finish();
        }else{
            Intent intent = new Intent(CheckPhoneNoActivity.this, MainNavigationActivity.class);
            intent.putExtra("isLoginStart",true);
            startActivity(intent);
            ZqwApplication.getInstance().finishActivity();
            finish();
        }
    }
    class MyCounDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCounDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds by integer division, for example 59,400 ms shows 59.
            updateVerifyTipView((int) (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Only swaps the views back; the resend check in onClick uses the time stored in
            // Global.
            controlViewEnable(true);

        }
    }

    private void updateVerifyTipView(int second) {
        tvGetCode.setText(String.format(StringUtil.getStringRes(R.string.string_cut_down_tip), second));
    }

    private void controlViewEnable(boolean enable) {
        if(enable) {
            btnGetCode.setVisibility(View.VISIBLE);
            tvGetCode.setVisibility(View.GONE);
        } else {
            btnGetCode.setVisibility(View.GONE);
            tvGetCode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from updating views after destruction.
        if(myCounDownTimer!=null) {
            myCounDownTimer.cancel();
            myCounDownTimer = null;
        }
        if(intent!=null){
            stopService(intent);
        }
        super.onDestroy();
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }
    @OnClick({R.id.iv_left,R.id.btn_save,R.id.btn_getcode})
    @Override
    public void onClick(View v) {
        // A fast repeat click is dropped before any branch runs.
        if(FastClickUtil.isFastClick()){
            return;
        }
        switch (v.getId()){
            case R.id.iv_left:
                onBackPressed();
                break;
            case R.id.btn_getcode:
                String phone = etPhone.getText().toString().trim();
                if(TextUtils.isEmpty(phone)){
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_phone));
                }else if(!Util.isMobileNO(phone)){
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_illegal_phone));
                }else if(Global.forgetPasswordTimes.get(phone)!=null&&Global.forgetPasswordTimes.get(phone)!=0&&(System.currentTimeMillis()-Global.forgetPasswordTimes.get(phone)<MAX_WAIT_TIME)){
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_tip_code));
                }else{
                    mvpPresenter.getCode(phone);
                }
                break;
            case R.id.btn_save:
                // The number sent is the one shown in the field, which initView filled from
                // Global.PhoneNo.
                String rphone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                if(TextUtils.isEmpty(code)){
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_code));
                }else {
                    mvpPresenter.checkPhoneNo(rphone, code);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EnterBlueTooth enterBlueTooth) {
        // 进入蓝牙搜索界面
        Intent intent = new Intent(this, BlueToothSearchActivity.class);
        // false makes BlueToothSearchActivity start in its Bluetooth-off state, type -1, instead
        // of locating.
        intent.putExtra("isOpen",false);
        startActivity(intent);
        finish();
    }
}
