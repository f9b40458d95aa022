/*
 * Shows the mall exchange layout with no presenter: onCreate sets up a back icon and a title, and
 * a click on the back icon closes the screen.
 */
package com.solbeLio.schoolTeacherLive.integralcenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;

public class MallExchangeActivity extends MvpActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_exchange);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        // The title is the mall string without its first character; substring(1) needs that string
        // to have at least one character.
        tvTitle.setText(getString(R.string.string_integral_mall).substring(1));
    }

    @OnClick({R.id.iv_left})
    public void onClick(View view) {
        // Only the back icon is bound to this handler, so the view id is not checked.
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
