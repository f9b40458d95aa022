/*
 * Shows a class-code entry form with a confirm button and forwards a non-empty code to the host
 * activity's presenter through getInfo. Clicks pass a fast-click guard first; an empty code only
 * shows a toast, and nothing is sent when the host is not a MainNavigationActivity or has no
 * presenter.
 */
package com.solbeLio.schoolTeacherLive.main.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.BaseFragment;
import com.solbeLio.schoolTeacherLive.base.utils.FastClickUtil;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.main.activity.MainNavigationActivity;
import com.solbeLio.schoolTeacherLive.main.presenter.MainNavPresenter;

public class FragmentNoClass extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.btn_sure)
    View btnSure;
    @BindView(R.id.et_class_code)
    EditText etClassCode;

    @Override
    public int initView() {
        // Supplies the layout resource whose views are bound into btnSure and etClassCode.
        return R.layout.fragment_home_no_class;
    }

    @Override
    public void initData() {
        // btnSure must already be bound here, as the listener is attached to it directly.
        btnSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps rejected by FastClickUtil are dropped before the id is checked, so double taps send
        // one request.
        if(FastClickUtil.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.btn_sure:
                String classCode = etClassCode.getText().toString();
                sendJoin(classCode);
                break;
        }
    }

    private void sendJoin(String classCode) {
        // An empty input (length 0) shows the "class code cannot be empty" toast and returns
        // without contacting the presenter; whitespace-only input is not empty and is sent.
        if (TextUtils.isEmpty(classCode)) {
            ToastUtil.show("班级代码不能为空");
        }else {
            // The instanceof check covers both a detached fragment (null activity) and a different
            // host.
            if(getActivity()!=null &&getActivity() instanceof  MainNavigationActivity){
                MainNavPresenter presenter= ((MainNavigationActivity) getActivity()).getMainNavPresenter();
                if(presenter!=null) presenter.getInfo(classCode);
            }
        }

    }
}
