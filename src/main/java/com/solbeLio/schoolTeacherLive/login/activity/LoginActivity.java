/*
 * Shows the teacher login form and sends credentials to LoginPresenter. On create it starts
 * VersionService and reads the saved account and password from SPUtils. With a network connection
 * and both values present, it logs in at once with flag 1 and builds no layout; otherwise it
 * builds the form and prefills the account. loginHandler later builds that same form, so the view
 * fields are only usable after one of these paths has called setContentView and initView. Text
 * watchers keep the login button enabled only while both fields hold text, and login() validates,
 * hashes and submits with flag 0.
 */
package com.solbeLio.schoolTeacherLive.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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

import com.umeng.analytics.MobclickAgent;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.utils.FastClickUtil;
import com.solbeLio.schoolTeacherLive.base.utils.MD5Util;
import com.solbeLio.schoolTeacherLive.base.utils.NetUtil;
import com.solbeLio.schoolTeacherLive.base.utils.SPUtils;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.login.presenter.LoginPresenter;
import com.solbeLio.schoolTeacherLive.login.view.LoginView;
import com.solbeLio.schoolTeacherLive.service.VersionService;

public class LoginActivity extends MvpActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.iv_account_delete)
    ImageView ivAccountDelete;

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.iv_account)
    ImageView ivAccount;

    @BindView(R.id.et_account)
    EditText etAccount;

    @BindView(R.id.iv_password)
    ImageView ivPassword;

    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.iv_password_delete)
    ImageView ivPasswordDelete;

    @BindView(R.id.btn_login)
    TextView btnLogin;

    /**
     * Read in login(): when it is set and the typed password equals its first six characters, this
     * value is sent as the credential instead of a fresh MD5 hash.
     */
    private String mBeforePwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Analytics setup and the VersionService start run on both branches, before the choice to
        // log in silently.
        initUMeng();
        startService(new Intent(this, VersionService.class));
        // Saved values default to empty strings, so a first launch with nothing stored takes the
        // form branch.
        String account = (String) SPUtils.get("login_account","");
        String pwd = (String) SPUtils.get("login_password","");
        // All three conditions must hold for a silent login. The stored password goes to the
        // presenter as saved, with no MD5 step, unlike typed passwords in login().
        if (NetUtil.isNetConnected(this) && !TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) {
            mvpPresenter.login(account, pwd, 1);
        } else {
            // Fallback path: the views exist only after this call, so initView must come after
            // setContentView.
            setContentView(R.layout.activity_login);
            initView();
            if (!TextUtils.isEmpty(account)) {
                // setText fires the account watcher that initView added, which shows the delete
                // icon. The login button stays as it was because the password field is still
                // empty.
                etAccount.setText(account);
                etAccount.setSelection(etAccount.getText().length());
                ivAccount.setSelected(true);
            }
        }
    }

    private void initView() {
        // rlTop's params are cast to LinearLayout.LayoutParams, so its parent in the layout must
        // be a LinearLayout or this cast throws.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlTop.getLayoutParams();
        // On API 21 and later the content is drawn under a transparent status bar and rlTop gets a
        // d10 top margin. Older versions keep the bar and use no margin.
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
        tvTitle.setText(StringUtil.getStringRes(R.string.string_login_title));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(StringUtil.getStringRes(R.string.string_registered));
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is checked untrimmed, so an account of only spaces counts as filled and
                // can enable the button; login() trims it and rejects it with a toast.
                if (etAccount.getText().toString().length() > 0) {
                    ivAccount.setSelected(true);
                    ivAccountDelete.setVisibility(View.VISIBLE);
                    // The button is enabled only when both fields have text, and emptying either
                    // field disables it in the else branch.
                    if (etPassword.getText().toString().length() > 0) {
                        btnLogin.setEnabled(true);
                    }
                } else {
                    ivAccount.setSelected(false);
                    ivAccountDelete.setVisibility(View.GONE);
                    btnLogin.setEnabled(false);
                }
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the account watcher for the password field, with the same rule for the
                // login button.
                if (etPassword.getText().toString().length() > 0) {
                    ivPassword.setSelected(true);
                    ivPasswordDelete.setVisibility(View.VISIBLE);
                    if (etAccount.getText().toString().length() > 0) {
                        btnLogin.setEnabled(true);
                    }
                } else {
                    ivPassword.setSelected(false);
                    ivPasswordDelete.setVisibility(View.GONE);
                    btnLogin.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    /**
     * 初始化UMeng
     */
    private void initUMeng() {
        MobclickAgent.setDebugMode(true);//调试模式，dubug为true将在logcat中看到统计日志输出
        MobclickAgent.openActivityDurationTrack(false);//不自动统计Activity
        MobclickAgent.setScenarioType(ctx, MobclickAgent.EScenarioType.E_UM_NORMAL);//全场景统计模式
    }

    @OnClick({R.id.iv_account_delete, R.id.btn_login, R.id.iv_password_delete, R.id.tv_right, R.id.tv_forgot_password})
    public void onClick(View v) {
        // Taps that FastClickUtil reports as too quick are dropped before any branch runs.
        if (FastClickUtil.isFastClick())
            return;
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_account_delete:
                //账号删除按钮
                etAccount.setText("");
                etPassword.setText("");
                ivAccount.setSelected(false);
                ivPassword.setSelected(false);
                ivAccountDelete.setVisibility(View.GONE);
                ivPasswordDelete.setVisibility(View.GONE);
                btnLogin.setEnabled(false);
                break;
            case R.id.iv_password_delete:
                //密码删除按钮
                etPassword.setText("");
                ivPassword.setSelected(false);
                ivPasswordDelete.setVisibility(View.GONE);
                btnLogin.setEnabled(false);
                break;
            case R.id.tv_forgot_password:
                //忘记密码按钮
                intent = new Intent(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_login:
                //登录按钮
                login();
                break;
            case R.id.tv_right:
                //注册按钮
                intent = new Intent(this, RegisteredActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 登录操作
     */
    public void login() {
        // Both fields are trimmed here, unlike in the watchers. An empty result stops with a toast
        // and nothing is sent.
        String account = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_account));
        } else {
            String password = etPassword.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_password));
            } else {
                String passwordStr;
                // If mBeforePwd is set and its first six characters are typed exactly, that stored
                // value is sent unchanged. Any other input is hashed with MD5Util.md5 before
                // sending.
                if (mBeforePwd != null && password.equals(mBeforePwd.substring(0, 6))) {
                    passwordStr = mBeforePwd;
                } else {
                    passwordStr = MD5Util.md5(password);
                }
                // Flag 0 marks a login from the form, against flag 1 for the saved-credential
                // login in onCreate.
                mvpPresenter.login(account, passwordStr, 0);
            }
        }
    }

    @Override
    public void loginHandler() {
        // Builds the form that the silent-login branch of onCreate skipped, then prefills the
        // saved account the way onCreate's fallback does. The saved password is not put back into
        // the field.
        setContentView(R.layout.activity_login);
        initView();
        String account = (String) SPUtils.get("login_account","");
        if (!TextUtils.isEmpty(account)){
            etAccount.setText(account);
            etAccount.setSelection(etAccount.getText().length());
            ivAccount.setSelected(true);
        }
    }

    @Override
    public DialogControl getDialogControl() {
        // Exposes the dialogControl field this class inherits, as the LoginView contract requires.
        return dialogControl;
    }
}
