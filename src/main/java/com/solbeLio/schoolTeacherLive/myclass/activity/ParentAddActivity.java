/*
 * A form for adding a parent to a baby: the user enters a phone number and a name, or picks a
 * relation from a bottom popup that fills the name field. Confirming checks that both fields are
 * filled and that the phone passes Util.isMobileNO. It then hands babyId, classId, name and phone
 * to ParentAddPresenter. When the save succeeds, onSuccess shows the tip as a toast, posts refresh
 * events for the baby and the class, and closes the form. Leaving while either field has non-blank
 * text asks for confirmation first.
 */
package com.solbeLio.schoolTeacherLive.myclass.activity;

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
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.listener.OnDialogClickListener;
import com.solbeLio.schoolTeacherLive.base.utils.DialogUtils;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.Util;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.myclass.model.NotifyClassEvent;
import com.solbeLio.schoolTeacherLive.myclass.model.NotifyParentEvent;
import com.solbeLio.schoolTeacherLive.myclass.presenter.ParentAddPresenter;
import com.solbeLio.schoolTeacherLive.myclass.view.ParentAddView;
import com.solbeLio.schoolTeacherLive.myclass.view.SelectParentPopupWindow;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 添加家长的类
 */

public class ParentAddActivity extends MvpActivity<ParentAddPresenter> implements SelectParentPopupWindow.OnSelectParentItemClickListener,ParentAddView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_pop_parent)
    ImageView ivPopWindow;

    private int babyId;
    private int classId;

    /**
     * Intent extra keys that callers use to pass the baby and its class.
     */
    public static final String BABY_ID = "babyId";
    public static final String BABY_CLASS_ID = "classId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_parent);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtil.getStringRes(R.string.string_add_parent));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(StringUtil.getStringRes(R.string.string_sure));
        lineBottom.setVisibility(View.VISIBLE);
        // Missing extras give 0. babyId and classId go into the save request; classId also names
        // the class in the refresh event.
        babyId = getIntent().getIntExtra(ParentAddActivity.BABY_ID, 0);
         classId = getIntent().getIntExtra(ParentAddActivity.BABY_CLASS_ID, 0);
        // Kept so the keyboard can be hidden before the relation popup opens.
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override

    protected ParentAddPresenter createPresenter() {

        // Kept in a field so the confirm handler can call saveParentInfo on it.
        parentAddPresenter = new ParentAddPresenter(this , this);

        return parentAddPresenter;

    }

    private ParentAddPresenter parentAddPresenter;

    /**
     * A single handler serves back, confirm and the relation picker, chosen by the clicked view's
     * id.
     */
    @OnClick({R.id.iv_left, R.id.tv_right, R.id.iv_pop_parent})
    public void addParent(View view) {

        switch (view.getId()) {

            case R.id.iv_pop_parent://选择家长亲属
                if (imm != null) {
                    // The keyboard is closed first so it does not cover the bottom popup.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                }
                // The options come from the parent_text array, and a tap comes back through
                // onPopupWindowItemClick.
                SelectParentPopupWindow selectParentPopupWindow = new SelectParentPopupWindow(
                        ParentAddActivity.this, ParentAddActivity.this, getResources().getStringArray(R.array.parent_text));
                selectParentPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_left:
                // Back goes through onBackPressed, so unsaved input still brings up the confirm
                // dialog.
                onBackPressed();
                break;
            case R.id.tv_right:
                String name = etName.getText().toString();
                String phone = etPhone.getText().toString();
                ///判断name phone
                if (TextUtils.isEmpty(name.trim()) || TextUtils.isEmpty(phone)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_info_noenough_tip));
                    return;
                }
                if (!Util.isMobileNO(phone)) {/// phone不符合要求的时候提示
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_illegal_phone));
                    return;
                }

               // babyId, its classId, name and phone are sent.
               parentAddPresenter.saveParentInfo(babyId, classId, name, phone);
                break;
        }
    }

    private InputMethodManager imm;

    /**
     * The picked relation text replaces whatever name was typed.
     */
    @Override
    public void onPopupWindowItemClick(String data) {
        //选择相应的家长亲属 点击后设置

        etName.setText(data);
    }

    @Override
    public void onSuccess(String tip) {

        // An empty tip shows no toast, but both events are still posted.
        if (!TextUtils.isEmpty(tip)) {
            ToastUtil.show(tip);
        }
        // Announces the change for babyId and for classId, so screens that listen for either can
        // reload before this form closes.
        EventBus.getDefault().post(new NotifyParentEvent(babyId));
        EventBus.getDefault().post(new NotifyClassEvent(classId));
        finish();
    }

///判断页面中的信息是否发生变化// 包括phone ， name
    private boolean hasChangeInfo() {

        // True when either field has non-blank text; input made only of whitespace counts as
        // unchanged.
        return !TextUtils.isEmpty(etName.getText().toString().trim()) || !TextUtils.isEmpty(etPhone.getText().toString().trim());
    }

    @Override
    public void onBackPressed() {
        if (hasChangeInfo()) {//修改过信息未保存 弹出对话框提示是否保存信息
            // The give-up button finishes without saving; the continue button gets a null
            // listener, so no handler from this class runs.
            DialogUtils.createDoubtnDialog(ParentAddActivity.this, StringUtil.getStringRes(R.string.string_add_parent_exit_tip), true, true,
                    StringUtil.getStringRes(R.string.string_giveup_update), new OnDialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    },StringUtil.getStringRes(R.string.string_continue_update),null);
        } else {
            // With both fields blank, the back press goes ahead as normal.
            super.onBackPressed();
        }
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }

}
