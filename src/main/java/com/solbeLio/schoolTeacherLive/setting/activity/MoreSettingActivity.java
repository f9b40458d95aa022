/*
 * Shows the settings screen. On creation it fills the title bar, measures the folder at
 * FileUtil.getBasePath() to show its size, and shows the app version. Taps on the bound views all
 * reach one onClick, which drops clicks that FastClickUtil reports as too fast. It then opens
 * password change, exits to login, empties that folder, or asks the presenter for its dialog. The
 * presenter is built with this activity, which as MoreSettingView exposes the version-state label.
 */
package com.solbeLio.schoolTeacherLive.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.BaseActivity;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.utils.DataCleanManager;
import com.solbeLio.schoolTeacherLive.base.utils.ExitUtils;
import com.solbeLio.schoolTeacherLive.base.utils.FastClickUtil;
import com.solbeLio.schoolTeacherLive.base.utils.FileUtil;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.VersionUtil;
import com.solbeLio.schoolTeacherLive.setting.presenter.MoreSettingPresenter;
import com.solbeLio.schoolTeacherLive.setting.view.MoreSettingView;

import java.io.File;

/**
 * More settings page of the personal center.
 */
public class MoreSettingActivity extends BaseActivity implements MoreSettingView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.btn_cache)
    TextView btnCache;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.tv_version_state)
    TextView mTvVersionState;

    private MoreSettingPresenter mMoreSettingPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_setting);
        // initView runs after setContentView because every step in it touches views from this
        // layout.
        initView();
    }

    private void initView() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.string_setting));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        lineBottom.setVisibility(View.VISIBLE);
        // If measuring throws, the trace is only printed: the size text keeps its layout value and
        // the clear button stays visible.
        try {
            File file = new File(FileUtil.getBasePath());
            long cache = DataCleanManager.getFolderSize(file);
            // A zero-byte folder hides the clear button, since there is nothing to clean. The size
            // text is still set, showing the formatted zero.
            if (cache == 0)
                btnCache.setVisibility(View.GONE);
            tvCache.setText(DataCleanManager.getFormatSize(cache));
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvVersion.setText(VersionUtil.getAppVersionName());
        // The presenter is created last and gets this activity for both of its arguments.
        mMoreSettingPresenter = new MoreSettingPresenter(this, this);
    }

    @OnClick({R.id.iv_left, R.id.ll_more_password_modify, R.id.btn_cache, R.id.btn_exit, R.id.ll_more_version})
    public void onClick(View view) {
        // A tap judged too fast is dropped before any branch runs, so none of the actions below
        // can start twice from a double tap.
        if (FastClickUtil.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
            case R.id.ll_more_password_modify://change password
                Intent intent = new Intent(this, UpdatePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_exit:
                ExitUtils.HandleExitToLogin(this);
                break;
            case R.id.btn_cache:
                // One toast view is inflated and shown as-is at once; the delayed runnable later
                // changes the same instance to the success state and shows it again, which is why
                // it is final.
                final View toastView= LayoutInflater.from(this).inflate(R.layout.toast_image, null);
                ToastUtil.showViewCenter(toastView);
                // Cleaning runs on the click thread before the folder is measured again, so the
                // size shown is what is left after cleaning.
                DataCleanManager.cleanCustomCache(FileUtil.getBasePath());
                try {
                    File file = new File(FileUtil.getBasePath());
                    long cache = DataCleanManager.getFolderSize(file);
                    tvCache.setText(DataCleanManager.getFormatSize(cache));
                    // show the success toast shortly after cleaning
                    new Handler().postDelayed(new Runnable() {
                        // Runs 200 ms later on the looper of the thread that created the Handler.
                        // It hides the clear button whatever size was measured.
                        public void run() {
                            ImageView imageView = (ImageView) toastView.findViewById(R.id.toast_image);
                            TextView tvTips = (TextView) toastView.findViewById(R.id.toast_tip);
                            imageView.setImageResource(R.drawable.ic_clean_success);
                            tvTips.setText(MoreSettingActivity.this.getResources().getString(R.string.string_clean_success));
                            btnCache.setVisibility(View.GONE);
                            ToastUtil.showViewCenter(toastView);
                        }
                    }, 200);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_more_version:

                // The version row only delegates to the presenter's showDialog.
                mMoreSettingPresenter.showDialog();
                break;
        }
    }

    @Override
    public TextView getTvVersionState() {
        return mTvVersionState;
    }

    @Override
    public DialogControl getDialogControl() {
        return null;
    }
}
