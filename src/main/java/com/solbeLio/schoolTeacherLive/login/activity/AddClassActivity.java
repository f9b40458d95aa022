/*
 * Screen where a user types a class code and submits it to join a class. The launch intent's type
 * extra picks the mode: type 1 takes the user id, head image URL and user name from the intent and
 * shows a bottom button that is enabled only while the code field is non-empty. Any other type
 * shows a back icon and a top-right confirm text and reads the same three values from Global. Both
 * confirm controls trim the code, toast a message if it is empty, and otherwise pass the code, the
 * three user values and the type to the presenter's getInfo.
 */
package com.solbeLio.schoolTeacherLive.login.activity;

import android.os.Bundle;
import android.text.Editable;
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
import com.solbeLio.schoolTeacherLive.base.base.IMvpView;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.utils.FastClickUtil;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.login.presenter.AddClassPresenter;

public class AddClassActivity extends MvpActivity<AddClassPresenter> implements IMvpView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.et_class_code)
    EditText etClassCode;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    /**
     * Mode read from the intent, defaulting to 0; only 1 takes the user values from the intent.
     */
    private int type;
    private String uid;
    private String headUrl;
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_class);
        initView();
    }

    @Override
    protected AddClassPresenter createPresenter() {
        // Passes this activity for both constructor arguments.
        return new AddClassPresenter(this,this);
    }

    private void initView() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtil.getStringRes(R.string.string_add_class));
        lineBottom.setVisibility(View.VISIBLE);
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            uid = getIntent().getStringExtra("uid");
            headUrl = getIntent().getStringExtra("headUrl");
            userName = getIntent().getStringExtra("userName");
            btnSure.setVisibility(View.VISIBLE);
            // btnSure's enabled state changes only after an edit; before any typing it keeps the
            // state the layout gives it.
            etClassCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {

                }

                @Override
                public void afterTextChanged(Editable edt) {
                    if (!TextUtils.isEmpty(edt.toString()))
                        btnSure.setEnabled(true);
                    else
                        btnSure.setEnabled(false);

                }
            });
        } else {
            ivLeft.setVisibility(View.VISIBLE);
            ivLeft.setImageResource(R.drawable.ic_back);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(StringUtil.getStringRes(R.string.string_sure));
            btnSure.setVisibility(View.GONE);
            // Appending an empty string turns the global uid into text, matching the string value
            // the intent mode reads.
            uid = Global.Uid + "";
            headUrl = Global.HeadUrl;
            userName = Global.UserName;
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.btn_sure})
    public void onClick(View view) {
        // Taps that FastClickUtil reports as too quick are dropped before any branch runs.
        if (FastClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
            case R.id.tv_right:
            // Both confirm controls share one path, so either mode submits the same way.
            case R.id.btn_sure:
                // Trimming makes a code of only spaces count as empty; for example "  " shows the
                // empty-code toast.
                String code = etClassCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_class_code));
                } else {
                    mvpPresenter.getInfo(uid,code,headUrl,userName,type);
                }
                break;
            default:
                break;

        }
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public DialogControl getDialogControl() {
        // Returns the dialogControl field that MvpActivity supplies.
        return dialogControl ;
    }
}
