/*
 * Lets the user change their password. The shared title bar becomes a back icon and a save action.
 * Saving runs five checks over the three fields in a fixed order before the old and new passwords
 * go to UpdatePasswordPresenter. Each failed check shows one toast and stops, so at most one
 * message appears per tap.
 */
package com.solbeLio.schoolTeacherLive.setting.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.IMvpView;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.utils.FastClickUtil;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.setting.presenter.UpdatePasswordPresenter;

public class UpdatePasswordActivity extends MvpActivity<UpdatePasswordPresenter> implements IMvpView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_sure_password)
    EditText etSurePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        initView();
    }

    @Override
    protected UpdatePasswordPresenter createPresenter() {
        // The same activity instance is given for both presenter arguments.
        return new UpdatePasswordPresenter(this,this);
    }

    /**
     * Shows the shared title-bar views and sets their content: back icon on the left, save text on
     * the right, title in the middle.
     */
    private void initView() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtil.getStringRes(R.string.string_update_password));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(StringUtil.getStringRes(R.string.string_save));
        lineBottom.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    protected void onClick(View v){
        // Taps that FastClickUtil judges too quick are ignored, so a double tap cannot submit
        // twice.
        if(FastClickUtil.isFastClick())return;
        switch (v.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
            case R.id.tv_right:
                // Every input is trimmed first, so surrounding spaces never count toward the
                // length rule or the match check.
                String oldPassword = etOldPassword.getText().toString().trim();
                if (TextUtils.isEmpty(oldPassword)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_oldpassword));
                    return;
                }
                String newPassword = etNewPassword.getText().toString().trim();
                if (TextUtils.isEmpty(newPassword)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_newpassword));
                    return;
                }
                // The six-character minimum applies to the trimmed new password: "12345" shows the
                // length tip, while "123456" passes.
                if(newPassword.length()<6){
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_password_length_tip));
                    return;
                }
                String surePassword = etSurePassword.getText().toString().trim();
                if (TextUtils.isEmpty(surePassword)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_surepassword));
                    return;
                }
                // An exact, case-sensitive match between the new and confirmation values is
                // required before anything is sent.
                if (!newPassword.equals(surePassword)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_equals_password));
                    return;
                }
                // Only reached when all five checks pass; the presenter gets the trimmed old and
                // new passwords.
                mvpPresenter.modifyPasswd(oldPassword, newPassword);
                break;
            default:
                break;
        }
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }
}
