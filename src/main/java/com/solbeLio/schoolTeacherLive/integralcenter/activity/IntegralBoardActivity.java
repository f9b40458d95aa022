/*
 * Shows the school's teacher points leaderboard: onCreate sets the title and a vertical list, then
 * asks the presenter for the board of Global.SchoolId. The answer comes back through getBoardList,
 * which puts the first three Rankings entries on a podium of head images and scores and hands
 * every later entry to IntegralBoardAdapter for the list. createPresenter must have stored the
 * presenter before onCreate reaches its request. The back button only closes the screen.
 */
package com.solbeLio.schoolTeacherLive.integralcenter.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.fresco.Phoenix;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.integralcenter.adapter.IntegralBoardAdapter;
import com.solbeLio.schoolTeacherLive.integralcenter.model.GetTeacherBoardListEn;
import com.solbeLio.schoolTeacherLive.integralcenter.presenter.IntegralBoradPresenter;
import com.solbeLio.schoolTeacherLive.integralcenter.view.IntegralBoardView;

public class IntegralBoardActivity extends MvpActivity implements IntegralBoardView {
    @BindView(R.id.iv_second_head)
    SimpleDraweeView ivSecondHead;
    @BindView(R.id.iv_first_head)
    SimpleDraweeView ivFirstHead;
    @BindView(R.id.iv_third_head)
    SimpleDraweeView ivThirdHead;
    @BindView(R.id.tv_first_score)
    TextView tvFirstScore;
    @BindView(R.id.tv_second_score)
    TextView tvSecondScore;
    @BindView(R.id.tv_third_score)
    TextView tvThirdScore;
    @BindView(R.id.rv_score)
    RecyclerView rvScore;
    @BindView(R.id.btn_left)
    ImageView btnLeft;
    @BindView(R.id.tv_materialname)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Rebuilt on every getBoardList answer, so each answer replaces the whole list rather than
     * adding to it.
     */
    private IntegralBoardAdapter integralBoardAdapter;
    /**
     * Set by createPresenter and used by onCreate to request the board; the same object is
     * returned as the activity's presenter.
     */
    private IntegralBoradPresenter integralBoradPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used right after this call, so they must be available once the
        // layout is set.
        setContentView(R.layout.activity_integral_board);
        tvTitle.setText(getString(R.string.string_score_borad));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvScore.setLayoutManager(linearLayoutManager);
        // Nothing is drawn for the board until getBoardList is called with the result.
        integralBoradPresenter.getBoardList(Global.SchoolId);
    }

    @OnClick({R.id.btn_left})
    public void onClick(View view) {
        // Only the back button is handled; any other id falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field as well as returned, because onCreate calls getBoardList on it directly.
        integralBoradPresenter = new IntegralBoradPresenter(this, this);
        return integralBoradPresenter;
    }

    @Override
    public void getBoardList(GetTeacherBoardListEn model) {
        // A null model leaves the podium and the list exactly as they were.
        if (model != null) {
            // A null or empty icon falls back to the default header image instead of loading a
            // blank address.
            // The podium holds as many of the top three as there are teachers.
            int ranked = model.Rankings.size();
            // Example: with two entries, slots one and two load their icons if set, and slot three
            // shows ic_baby_header.
            if (ranked > 0 && !TextUtils.isEmpty(model.Rankings.get(0).TeacherIcon)) {
                Phoenix.with(ivFirstHead).load(model.Rankings.get(0).TeacherIcon);
            } else {
                ivFirstHead.setActualImageResource(R.drawable.ic_baby_header);
            }
            if (ranked > 1 && !TextUtils.isEmpty(model.Rankings.get(1).TeacherIcon)) {
                Phoenix.with(ivSecondHead).load(model.Rankings.get(1).TeacherIcon);
            } else {
                ivSecondHead.setActualImageResource(R.drawable.ic_baby_header);
            }
            if (ranked > 2 && !TextUtils.isEmpty(model.Rankings.get(2).TeacherIcon)) {
                Phoenix.with(ivThirdHead).load(model.Rankings.get(2).TeacherIcon);
            } else {
                ivThirdHead.setActualImageResource(R.drawable.ic_baby_header);
            }
            // Concatenating with an empty string turns Score into text; a missing rank gets a
            // blank score, so two entries leave tvThirdScore empty.
            tvFirstScore.setText(ranked > 0 ? "" + model.Rankings.get(0).Score : "");
            tvSecondScore.setText(ranked > 1 ? "" + model.Rankings.get(1).Score : "");
            tvThirdScore.setText(ranked > 2 ? "" + model.Rankings.get(2).Score : "");
            // The adapter gets the rest of Rankings, after the top three.
            integralBoardAdapter = new IntegralBoardAdapter(this, model.Rankings.subList(Math.min(3, ranked), ranked), R.layout.item_teacher_score);
            // The list built on the line above is a view backed by Rankings, not a copy: five
            // entries give subList(3, 5) with two rows, two entries give subList(2, 2), which is
            // empty. Changing the size of Rankings afterwards would break that view.
            rvScore.setAdapter(integralBoardAdapter);
        }
    }


    @Override
    public DialogControl getDialogControl() {
        // Returns the dialogControl field inherited from the base activity.
        return dialogControl;
    }
}
