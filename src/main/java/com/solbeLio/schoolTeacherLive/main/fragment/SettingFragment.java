/*
 * Fills a "me" settings page from static Global fields: it sets the title text, shows the
 * right-hand icon, loads the head image from Global.HeadUrl and writes the name and email. It also
 * opens MoreSettingActivity when that icon is tapped. initData reads the @BindView fields, so the
 * view binding must have run first.
 */
package com.solbeLio.schoolTeacherLive.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.BaseFragment;
import com.solbeLio.schoolTeacherLive.base.ui.RoundedImageView;
import com.solbeLio.schoolTeacherLive.base.utils.BitmapUtils;
import com.solbeLio.schoolTeacherLive.setting.activity.MoreSettingActivity;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_email)
    TextView tvEmail;

    /**
     * Takes no arguments and sets no bundle; the page reads all of its data from Global instead.
     */
    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        return fragment;
    }

    @Override
    public int initView() {
        // Returns only a layout resource id; this method inflates nothing itself.
        return R.layout.fragment_setting;
    }

    @Override
    public void initData() {
        tvTitle.setText(getActivity().getResources().getString(R.string.string_course_me));
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.ic_setting_menu);
        // Passes the ic_login_logo drawable along with the head image URL and the target view.
        BitmapUtils.loadImage(Global.HeadUrl,ivHead,getResources().getDrawable(R.drawable.ic_login_logo));
        // Builds the name so that a space appears only when both parts are non-empty: "Ann" and
        // "Lee" give "Ann Lee", while "" and "Lee" give "Lee".
        String name="";
        name+=Global.FirstName;
        if(!TextUtils.isEmpty(Global.FirstName)&&!TextUtils.isEmpty(Global.LastName)){
            name+=" ";
        }
        name += Global.LastName;
        tvName.setText(name);
        tvEmail.setText(Global.EMail);
    }

    /**
     * Starts MoreSettingActivity with no extras; the binding class routes iv_right clicks here.
     */
    @OnClick(R.id.iv_right)
    public void onClick() {
        Intent intent = new Intent(getActivity(), MoreSettingActivity.class);
        startActivity(intent);
    }
}
