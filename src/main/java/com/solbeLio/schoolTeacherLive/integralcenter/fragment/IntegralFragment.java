/*
 * Lists a teacher's quests in a mode chosen by the "type" argument. initData maps that argument to
 * an internal mode. initList then builds the RecyclerView with IntegralTeacherAdapter and asks
 * IntegralCenterPresenter for the quests, passing the mode and Global.Uid. taskList flattens the
 * grouped reply into QuestList, tagging each quest with its subject, adjusts the header for the
 * mode and notifies the adapter. taskList depends on initList having created the adapter first.
 */
package com.solbeLio.schoolTeacherLive.integralcenter.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.BaseFragment;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.utils.IntentUtils;
import com.solbeLio.schoolTeacherLive.integralcenter.activity.IntegralIntroductionActivity;
import com.solbeLio.schoolTeacherLive.integralcenter.adapter.IntegralTeacherAdapter;
import com.solbeLio.schoolTeacherLive.integralcenter.model.GetTeacherQuestListEn;
import com.solbeLio.schoolTeacherLive.integralcenter.model.QuestEn;
import com.solbeLio.schoolTeacherLive.integralcenter.presenter.IntegralCenterPresenter;
import com.solbeLio.schoolTeacherLive.integralcenter.view.IntegralCenterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分、老师免费版、小班junior版公用
 */

public class IntegralFragment extends BaseFragment implements IntegralCenterView {
    /**
     * TYPE_1 doubles as the internal mode stored for an argument of 1. TYPE_2 is only compared
     * with the raw argument, which maps to mode 0.
     */
    public static final int TYPE_1 = -1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    @BindView(R.id.rv_teacher_task)
    RecyclerView rvTeacherTask;
    @BindView(R.id.ll_integral_no_score)
    LinearLayout llNoScore;
    @BindView(R.id.iv_task)
    ImageView ivTask;
    @BindView(R.id.tv_current_info)
    TextView tvCurrrentInfo;
    @BindView(R.id.ll_empty)
    protected View mEmpty;

    private IntegralTeacherAdapter integralTeacherAdapter;
    /**
     * Internal mode: -1 for argument 1, 0 for argument 2 and 1 for any other value; it is passed
     * on to both the adapter and the presenter.
     */
    private int mType;

    private IntegralCenterPresenter integralCenterPresenter;
    /**
     * Flat quest list handed to the adapter; taskList clears and refills it on each reply.
     */
    private List<QuestEn> QuestList = new ArrayList<>();

    @Override
    public int initView() {
        return R.layout.fragment_integral;
    }

    @Override
    public void initData() {
        // Without arguments nothing is set up: the mode stays 0 and no list is built or requested.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("type");
            if (mType == 1) { //积分版
                mType = TYPE_1;
                initList();
            } else if (mType == TYPE_2) { //老师版和小班版
                mType = 0;
                initList();
            } else {
                //第三种情况表示积分板显示数据为空
                mType = 1;
                // Any other argument leaves mode 1 and shows the no-score layout in place of the
                // list, with no adapter and no request.
                llNoScore.setVisibility(View.VISIBLE);
                rvTeacherTask.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化积分列表
     */
    private void initList() {
        integralTeacherAdapter = new IntegralTeacherAdapter(getActivity(), QuestList, mType, R.layout.item_teacher_subject);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTeacherTask.setLayoutManager(linearLayoutManager);
        rvTeacherTask.setAdapter(integralTeacherAdapter);

        integralCenterPresenter = new IntegralCenterPresenter(getContext(), this);
        integralCenterPresenter.getTeacherQuestList(mType, Global.Uid);
    }

    @Override
    public DialogControl getDialogControl() {
        return null;
    }

    @Override
    public void taskList(List<GetTeacherQuestListEn> model) {
        // Clearing first means a null or empty reply also removes earlier rows once the adapter is
        // notified.
        QuestList.clear();
        if (model != null && model.size() > 0) {
            // Header per mode: 0 shows the finish-score text plus the task icon that opens the
            // introduction, -1 shows an empty info line without the icon, and 1 hides both.
            if (mType == 0) {
                tvCurrrentInfo.setVisibility(View.VISIBLE);
                tvCurrrentInfo.setText(getString(R.string.string_integral_finish_score));
                ivTask.setVisibility(View.VISIBLE);
            } else if (mType == TYPE_1) {
                tvCurrrentInfo.setVisibility(View.VISIBLE);
                tvCurrrentInfo.setText("");
                ivTask.setVisibility(View.GONE);
            } else if (mType == 1) {
                tvCurrrentInfo.setVisibility(View.GONE);
                ivTask.setVisibility(View.GONE);
            }
            mEmpty.setVisibility(View.GONE);
            for (GetTeacherQuestListEn getTeacherQuestListEn : model) {
                if (getTeacherQuestListEn.QuestList != null && getTeacherQuestListEn.QuestList.size() > 0) {
                    for (int i = 0; i < getTeacherQuestListEn.QuestList.size(); i++) {
                        // Each quest takes its group's subject so the adapter can find subject
                        // boundaries. Groups A:[q1,q2] and B:[q3] become q1, q2, q3 with subjects
                        // A, A, B, and null or empty groups add nothing.
                        getTeacherQuestListEn.QuestList.get(i).SubjectName = getTeacherQuestListEn.SubjectName;
                    }
                    QuestList.addAll(getTeacherQuestListEn.QuestList);
                }
            }

        } else {
            mEmpty.setVisibility(View.VISIBLE);
        }
        // Runs in both branches so the adapter redraws from the refreshed list.
        integralTeacherAdapter.notifyDataSetChanged();

    }

    @OnClick(R.id.iv_task)
    public void onClick(View view) {
        IntentUtils.startActivity(mContext, IntegralIntroductionActivity.class);
    }

}
