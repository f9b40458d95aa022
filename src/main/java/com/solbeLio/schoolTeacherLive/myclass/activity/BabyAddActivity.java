/*
 * Collects a phone number and, on the next label, validates it and hands it to
 * BabyAddPresenter.getBabyList. signed is the BabyAddView callback that receives the lookup model.
 * It opens BabyRelevanceActivity when the model carries a non-empty BabyList, and
 * BabyCreateActivity otherwise. Both routes forward the trimmed phone and the SchoolId and ClassId
 * extras this activity was started with.
 */
package com.solbeLio.schoolTeacherLive.myclass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.ZqwApplication;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.utils.FastClickUtil;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.Util;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.myclass.model.Live_getBabiesByPhoneNoEn;
import com.solbeLio.schoolTeacherLive.myclass.presenter.BabyAddPresenter;
import com.solbeLio.schoolTeacherLive.myclass.view.BabyAddView;

import java.io.Serializable;

/**
 * 添加宝宝界面
 */

public class BabyAddActivity extends MvpActivity implements BabyAddView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * Kept as the concrete type, set in createPresenter, so that next can call getBabyList, which
     * BasePresenter does not offer.
     */
    private BabyAddPresenter babyAddPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_baby);
        // The title bar shows a back icon on the left and a next label on the right, and the
        // bindings route both clicks to next.
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtil.getStringRes(R.string.string_add_baby));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(StringUtil.getStringRes(R.string.string_next_foot));
        lineBottom.setVisibility(View.VISIBLE);
    }

    @Override
    protected BasePresenter createPresenter() {
        babyAddPresenter=new BabyAddPresenter(this,this);
        return babyAddPresenter;
    }

    @OnClick({R.id.tv_right, R.id.iv_left})
    public void next(final View v) {
        // A click is ignored entirely, for both buttons, whenever FastClickUtil.isFastClick()
        // returns true.
        if(!FastClickUtil.isFastClick()) {
            switch (v.getId()){
                case R.id.iv_left:
                    finish();
                    break;
                case R.id.tv_right:
                    // Each check trims the input, so surrounding spaces never count; for example,
                    // "   " shows the empty-phone toast.
                    if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                        ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_phone));
                    }
                    else if(!Util.isMobileNO(etPhone.getText().toString().trim())){
                        ToastUtil.show(StringUtil.getStringRes(R.string.string_illegal_phone));
                    }
                    else {
                        babyAddPresenter.getBabyList(etPhone.getText().toString().trim());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void signed(Live_getBabiesByPhoneNoEn model) {
        // Registers this activity with ZqwApplication before starting the next screen; signed does
        // not call finish, so the activity stays below the new one.
        ZqwApplication.getInstance().addActivity(this);
        Intent intent=null;
        // A null model, a null list or an empty list all lead to BabyCreateActivity with isSign
        // false; a list with one baby goes to BabyRelevanceActivity with that list as a
        // Serializable extra.
        if(model!=null&&model.BabyList!=null&&model.BabyList.size()>0){
            intent=new Intent(this, BabyRelevanceActivity.class);
            intent.putExtra("babyList",(Serializable)model.BabyList);
        }else {
            intent=new Intent(this, BabyCreateActivity.class);
            intent.putExtra("isSign",false);
        }
        intent.putExtra("phoneNo",etPhone.getText().toString().trim());
        // The keys change case: SchoolId and ClassId are read from the incoming intent and sent on
        // as schoolId and classId, each defaulting to 0 when absent.
        intent.putExtra("schoolId",getIntent().getIntExtra("SchoolId",0));
        intent.putExtra("classId",getIntent().getIntExtra("ClassId",0));
        startActivity(intent);

    }

    /**
     * Returns the inherited dialogControl field.
     */
    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }
}
