/*
 * Shows a form for adding a teacher to a class, using the school and class ids passed in the
 * launching intent. The name and phone are typed in, and the sex is picked from a bottom popup
 * whose choice returns through onPopupWindowItemClick into the sex field. On confirm, both text
 * fields must be non-blank before addTeacher posts them with the ids. On success it toasts,
 * broadcasts a NotifyClassEvent and closes the screen. The sex field and the two inputs are also
 * read by hasChangeInfo, so that back navigation asks for confirmation once anything has been
 * entered.
 */
package com.solbeLio.schoolTeacherLive.myclass.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.schoolTeacherLive.base.listener.OnDialogClickListener;
import com.solbeLio.schoolTeacherLive.base.utils.DialogUtils;
import com.solbeLio.schoolTeacherLive.base.utils.FastClickUtil;
import com.solbeLio.schoolTeacherLive.base.utils.MaxLengthWatcher;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.myclass.model.NotifyClassEvent;
import com.solbeLio.schoolTeacherLive.myclass.view.SelectParentPopupWindow;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementing the popup listener lets the sex popup report its selected text straight back to
 * this activity.
 */
public class TeacherAddActivity extends MvpActivity implements SelectParentPopupWindow.OnSelectParentItemClickListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.et_teacher_name)
    EditText etTeacherName;
    @BindView(R.id.et_teacher_phone)
    EditText etTeacherPhone;
    @BindView(R.id.tv_sex)
    TextView tvSex;

    /**
     * Both ids default to 0 when the intent lacks the extra, and they are sent unchanged in the
     * request.
     */
    private int schoolId;
    private int classId;
    /**
     * false doubles as "nothing chosen yet", so an unchosen sex is sent the same as an explicit
     * female choice.
     */
    private boolean sex = false; // 男：true, 女：false
    private InputMethodManager imm;
    /**
     * Created in the request's onStart and dismissed in onCompleted.
     */
    private AlertDialog mAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_teacher);
        schoolId = getIntent().getIntExtra("SchoolId", 0);
        classId = getIntent().getIntExtra("ClassId", 0);

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtil.getStringRes(R.string.string_add_teacher));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(StringUtil.getStringRes(R.string.string_sure));
        lineBottom.setVisibility(View.VISIBLE);
        StringUtil.setEditTextInhibitInputSpace(etTeacherName);
        etTeacherName.addTextChangedListener(new MaxLengthWatcher(10, etTeacherName, this));
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the request is subscribed directly through addSubscription.
        return null;
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_sex, R.id.iv_pop_sex})
    public void teacherAdd(View view) {
        // The fast-click guard runs before the switch, so it throttles back, sex selection and
        // confirm alike.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_left:
                // Going through onBackPressed applies the unsaved-changes check rather than
                // closing directly.
                onBackPressed();
                break;
            case R.id.tv_sex:
            case R.id.iv_pop_sex://选择性别
                // The soft keyboard is hidden before the popup opens at the bottom of the window.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                SelectParentPopupWindow selectParentPopupWindow;
                selectParentPopupWindow = new SelectParentPopupWindow(this, this,
                        getResources().getStringArray(R.array.sex_text));
                selectParentPopupWindow.setToastTip("请选择性别");
                selectParentPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_right:
                final String name = etTeacherName.getText().toString();
                final String phone = etTeacherPhone.getText().toString();
                // Emptiness is checked on trimmed text, but the untrimmed strings are sent: a name
                // of "  Li " passes and is posted with its spaces.
                if (TextUtils.isEmpty(name.trim())) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_teacher_name));
                    return;
                }
                if (TextUtils.isEmpty(phone.trim())) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_teacher_phone));
                    return;
                }
                // The current sex field is sent, which is false if the popup was never used.
                addTeacher(name, phone, sex);
                break;
            default:
                break;
        }
    }

    /**
     * 添加老师
     *
     * @param name  老师名称
     * @param phone 老师电话
     * @param sex   老师性别
     */
    private void addTeacher(final String name, String phone, boolean sex) {
        // postMap is built from the endpoint path, while map holds the body fields;
        // live_addTeacher receives both.
        HashMap<String, Object> postMap = new RequestBean().pastMap("/api/v2/teacher/live/addTeacher");
        HashMap<String, Object> map = new HashMap<>();
        map.put("userName", name);
        map.put("phoneNo", phone);
        map.put("sex", sex);
        map.put("schoolId", schoolId);
        map.put("classId", classId);
        addSubscription(RxAppClient.retrofit().live_addTeacher(postMap, map), new RxSubscriber(new ApiAbsCallback() {
            @Override
            public void onStart() {
                super.onStart();
                // The wait dialog is shown as the request starts and kept in mAlertDialog so
                // onCompleted can close it.
                mAlertDialog = DialogUtils.createWaitDialog(TeacherAddActivity.this);
            }

            @Override
            public void onSuccess(Object model, RxResponse response) {
                super.onSuccess(model, response);
                // name is final so this callback can use it in the success toast.
                ToastUtil.show(name + StringUtil.getStringRes(R.string.string_add_teacher_success));
                // The event carries classId so subscribers can refresh that class before this
                // screen finishes.
                EventBus.getDefault().post(new NotifyClassEvent(classId));
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // A server message is shown only when non-empty; otherwise the failure passes
                // silently here.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Guarded because the dialog exists only if onStart ran.
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    @Override
    public void onPopupWindowItemClick(String data) {
        tvSex.setText(data);
        if (data.equals(StringUtil.getStringRes(R.string.string_boy))) {
            sex = true;
        } else {
            sex = false;
        }
    }

    /*********************活动内容是否更改检测******************/
    private boolean hasChangeInfo() {
        String name = etTeacherName.getText().toString().trim();
        String phone = etTeacherPhone.getText().toString().trim();
        return !TextUtils.isEmpty(name) || !TextUtils.isEmpty(phone) || sex;
    }

    @Override
    public void onBackPressed() {
        if (hasChangeInfo()) {
            // Giving up finishes the activity; the continue button has no listener attached, so
            // the activity stays open.
            DialogUtils.createDoubtnDialog(this, StringUtil
                    .getStringRes(R.string.string_add_teacher_exit_tip), true, true, StringUtil
                    .getStringRes(R.string.string_giveup_add), new OnDialogClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, StringUtil.getStringRes(R.string.string_continue_add), null);
        } else {
            super.onBackPressed();
        }

    }
}
