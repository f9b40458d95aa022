/*
 * Runs a question-by-question marking screen where the teacher picks an answer option and then
 * taps children in a grid to record that option for each of them. onCreate reads the work item and
 * ids from the Intent and asks the presenter for the evaluation list, and bindData fills both
 * adapters and shows the first question. Every recorded answer lives in mWorkAnswerList, and the
 * baby grid, the counters and the navigation buttons all read that map. The right button either
 * moves on through changQuestion or, on the last question, sends the collected answers to the
 * presenter, while updateMain posts a navigation event only if no partial question was let
 * through.
 */
package com.solbeLio.schoolTeacherLive.mylessons.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.MyItemClickListener;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.listener.OnDialogClickListener;
import com.solbeLio.schoolTeacherLive.base.ui.CustomTextView;
import com.solbeLio.schoolTeacherLive.base.utils.DialogUtils;
import com.solbeLio.schoolTeacherLive.base.utils.TLog;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.main.model.LiveGetHomeInfoEn;
import com.solbeLio.schoolTeacherLive.mylessons.adapter.BabyAdapter;
import com.solbeLio.schoolTeacherLive.mylessons.adapter.QuestionAdapter;
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getEvaListEn;
import com.solbeLio.schoolTeacherLive.mylessons.model.NotifyMainNavEvent;
import com.solbeLio.schoolTeacherLive.mylessons.model.WorkAnswerEn;
import com.solbeLio.schoolTeacherLive.mylessons.presenter.AnswerPresenter;
import com.solbeLio.schoolTeacherLive.mylessons.view.AnswerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AnswerActivity extends MvpActivity<AnswerPresenter> implements AnswerView, View.OnClickListener {

    @BindView(R.id.btn_left)
    TextView mBtnLeft;
    @BindView(R.id.btn_right)
    CustomTextView mBtnRight;
    @BindView(R.id.tv_subjectname)
    TextView mTvtSubjectname;
    @BindView(R.id.tv_materialname)
    TextView mTvMaterialname;
    @BindView(R.id.tv_question_index)
    TextView mTvQuestionIndex;
    @BindView(R.id.tv_question)
    TextView mTvQuestion;
    @BindView(R.id.recyclerview_question)
    RecyclerView mRecyclerQuestion;
    @BindView(R.id.recyclerview_baby)
    RecyclerView mRecyclerBaby;
    @BindView(R.id.tv_answer_num)
    TextView mTvSelectedNum;
    @BindView(R.id.tv_answer_total)
    TextView mTvSelectedTotal;
    private QuestionAdapter mQuestionAdapter;
    /**
     * Options of the current question, handed to QuestionAdapter in bindData and refilled in place
     * by changQuestion.
     */
    private ArrayList<Live_getEvaListEn.QuestionListEn.AnswerListEn> mQuestionData = new ArrayList<>();
    private Live_getEvaListEn.QuestionListEn mCurQuesionEn;
    /**
     * Option that baby taps apply. It resets to the first option on each question and stays null
     * until a question with options is bound, and while it is null baby taps are refused.
     */
    private Live_getEvaListEn.QuestionListEn.AnswerListEn mCurAnswer;
    private Live_getEvaListEn mEvalData;
    private BabyAdapter mBabyAdapter;
    private ArrayList<Live_getEvaListEn.BabyListEn> mBabyData = new ArrayList<>();
    private LiveGetHomeInfoEn.WorkListEn mWorkEn;
    /**
     * Every recorded answer, keyed by baby id and question id joined with an underscore, so baby 7
     * on question 12 is "7_12". This allows one answer per baby per question, and removing the
     * entry unmarks the baby.
     */
    private HashMap<String, WorkAnswerEn> mWorkAnswerList = new HashMap<>();
    private int curAnswerNum = 0;
    /**
     * Number of babies in the grid with an answer to the current question, recomputed by
     * countSelectedNum and used by the right button to allow or block moving on.
     */
    private int totalSelected = 0;
    /**
     * Zero-based position in QuestionList, starting at 0.
     */
    private int mCurQuestionIndex;
    private int mTotalQuestion;
    private int mClassId;
    private int mSchoolId;
    /**
     * Cleared when the teacher confirms moving past a question that not every baby answered.
     */
    private boolean isBefore = true;
    /**
     * Cleared when the final submission covers only some babies. updateMain posts only while both
     * flags are still true.
     */
    private boolean isLast = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        // Missing ClassId or SchoolId extras become 0, and without WorkListEn no evaluation list
        // is requested.
        mWorkEn = (LiveGetHomeInfoEn.WorkListEn) getIntent().getSerializableExtra("WorkListEn");
        mClassId = getIntent().getIntExtra("ClassId", 0);
        mSchoolId = getIntent().getIntExtra("SchoolId", 0);
        initView();
    }

    @Override
    protected AnswerPresenter createPresenter() {
        return new AnswerPresenter(this, this);
    }

    private void initView() {
        if (mWorkEn != null) {
            // Starts loading the evaluation list. The loaded list is applied in bindData, the
            // AnswerView method that takes a Live_getEvaListEn.
            mvpPresenter.getEvaList(mWorkEn);
            if (!TextUtils.isEmpty(mWorkEn.CourseMaterialName)) {
                mTvMaterialname.setText(mWorkEn.CourseMaterialName);
            }
            if (!TextUtils.isEmpty(mWorkEn.SubjectName)) {
                mTvtSubjectname.setText(mWorkEn.SubjectName);
            }
        }
        LinearLayoutManager linearManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerQuestion != null) {
            mRecyclerQuestion.setLayoutManager(linearManager);
            mRecyclerQuestion.setHasFixedSize(true);
        }
        // The babies are shown in a five-column grid.
        GridLayoutManager gridManager = new GridLayoutManager(this, 5, LinearLayoutManager.VERTICAL, false);
        gridManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerBaby != null) {
            mRecyclerBaby.setLayoutManager(gridManager);
            mRecyclerBaby.setHasFixedSize(true);
        }
    }

    @Override
    public void bindData(Live_getEvaListEn model) {
        mEvalData = model;
        if (model != null) {
            if (model.QuestionList != null && model.QuestionList.size() > 0) {
                mTotalQuestion = model.QuestionList.size();
                // mTotalQuestion is set first because updateQuestionIndex uses it to label the
                // buttons.
                mCurQuesionEn = model.QuestionList.get(mCurQuestionIndex);
                if (mCurQuesionEn != null) {
                    if (mCurQuesionEn.AnswerList != null && mCurQuesionEn.AnswerList.size() > 0) {
                        mQuestionData.addAll(mCurQuesionEn.AnswerList);
                        mCurAnswer = mCurQuesionEn.AnswerList.get(0);
                    }
                }
            }
            if (model.BabyList != null) {
                mBabyData.addAll(model.BabyList);
            }
        }
        mQuestionAdapter = new QuestionAdapter(mQuestionData, R.layout.list_item_question, 0);
        mQuestionAdapter.setOnItemClickListener(new QuestionItemClick());
        mRecyclerQuestion.setAdapter(mQuestionAdapter);

        mBabyAdapter = new BabyAdapter(mBabyData, R.layout.grid_item_answer_baby);
        mBabyAdapter.setOnItemClickListener(new BabyItemClick());
        mRecyclerBaby.setAdapter(mBabyAdapter);
        // Labels and counters are refreshed only after both adapters exist, because
        // countSelectedNum reads mBabyAdapter.
        updateQuestionIndex();
        countSelectedNum();
    }

    @Override
    public DialogControl getDialogControl() {
        return null;
    }

    @Override
    public void updateMain() {
        // For the event to be posted, the teacher must never have confirmed a partial question and
        // the final submission must have covered every baby.
        if (isBefore && isLast) {
            EventBus.getDefault().post(new NotifyMainNavEvent(mClassId));
        }
    }

    private class QuestionItemClick implements MyItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            // The tapped option becomes the one applied by baby taps. The counters are recomputed
            // because curAnswerNum counts only babies who hold this option.
            mCurAnswer = mQuestionAdapter.mTList.get(position);
            mQuestionAdapter.setSelected(position);
            countSelectedNum();
        }
    }

    private void updateQuestionIndex() {
        // The left button reads as back on the first question and as previous after that. The
        // right button reads as next until the last index, then as finish.
        if (mCurQuestionIndex == 0) {
            mBtnLeft.setText("返回");
        } else {
            mBtnLeft.setText("上一题");
        }
        if (mCurQuestionIndex < (mTotalQuestion - 1)) {
            mBtnRight.setText("下一题");
        } else {
            mBtnRight.setText("完成全部答题");
        }
        if (mCurQuesionEn != null) {
            // The counter is shown one-based, so index 2 of 3 questions displays "3/3".
            mTvQuestionIndex.setText((mCurQuestionIndex + 1) + "/" + mTotalQuestion);
            mTvQuestion.setText(mCurQuesionEn.Content);
        }

    }

    /**
     * Type 1 moves forward and any other value moves back. The baby list for the target question
     * is built before the index changes. Going forward keeps only babies with an answer to the
     * question being left. Going back keeps the babies who answered the question before the
     * target, or every baby when the target is the first question. For example, going back from
     * index 2 to 1 filters on question 0.
     */
    private void changQuestion(int type) {
        if (mEvalData == null || mEvalData.BabyList == null) {
            return;
        }
        ArrayList<Live_getEvaListEn.BabyListEn> babyList = new ArrayList<>();
        if (type == 1) {
            for (Live_getEvaListEn.BabyListEn baby : mEvalData.BabyList) {
                String key = baby.BabyId + "_" + mEvalData.QuestionList.get(mCurQuestionIndex).QuestionId;
                if (mWorkAnswerList.containsKey(key)) {
                    babyList.add(baby);
                }
            }
        } else {
            if (mCurQuestionIndex == 1) {
                babyList.addAll(mEvalData.BabyList);
            } else {
                for (Live_getEvaListEn.BabyListEn baby : mEvalData.BabyList) {
                    String key = baby.BabyId + "_" + mEvalData.QuestionList.get(mCurQuestionIndex - 2).QuestionId;
                    if (mWorkAnswerList.containsKey(key)) {
                        babyList.add(baby);
                    }
                }
            }
        }
        if (type == 1) {
            mCurQuestionIndex ++;
        } else {
            mCurQuestionIndex--;
        }
        // The index moves only after filtering, because the filters above read it as the question
        // being left.
        mCurQuesionEn = mEvalData.QuestionList.get(mCurQuestionIndex);
        // The first option is preselected again, matching setSelected(0) below.
        mCurAnswer = mCurQuesionEn.AnswerList.get(0);
        // Each kept baby gets its saved option for the new question from the map, or gets cleared
        // so the grid shows it as unanswered.
        for (Live_getEvaListEn.BabyListEn baby : babyList) {
            String key = baby.BabyId + "_" + mCurQuesionEn.QuestionId;
            if (mWorkAnswerList.containsKey(key)) {
                baby.AnswerId = mWorkAnswerList.get(key).AnswerId;
                baby.Answer = mWorkAnswerList.get(key).Num;
            } else {
                baby.AnswerId = 0;
                baby.Answer = "";
            }
        }
        mQuestionData.clear();
        mQuestionData.addAll(mCurQuesionEn.AnswerList);
        mQuestionAdapter.setSelected(0);

        // The grid list is replaced in place and the adapter is told to redraw it.
        mBabyData.clear();
        mBabyData.addAll(babyList);
        mBabyAdapter.notifyDataSetChanged();
        updateQuestionIndex();
        countSelectedNum();
    }

    private class BabyItemClick implements MyItemClickListener {

        /**
         * A tap toggles the baby's answer. An unanswered baby receives the current option and a
         * new map entry. Tapping again with the same option removes the entry and clears Answer.
         * Tapping with a different option overwrites both the baby and the entry.
         */
        @Override
        public void onItemClick(View view, int position) {
            if (mCurAnswer == null) {
                ToastUtil.show("请先选择选项");
            } else {
                Live_getEvaListEn.BabyListEn baby = mBabyAdapter.mTList.get(position);
                if (baby != null) {
                    // Whether the baby counts as answered is read from baby.Answer, not from the
                    // map, so the two must be kept in step.
                    if (TextUtils.isEmpty(baby.Answer)) {
                        //未做过答题
                        baby.AnswerId = mCurAnswer.AnswerId;
                        baby.Answer = mCurAnswer.Num;
                        String key = baby.BabyId + "_" + mCurQuesionEn.QuestionId;
                        WorkAnswerEn answerEn = new WorkAnswerEn();
                        answerEn.BabyId = baby.BabyId;
                        // The baby's WorkId is carried over as BabyWorkId in the submitted answer.
                        answerEn.BabyWorkId = baby.WorkId;
                        answerEn.QuestionId = mCurQuesionEn.QuestionId;
                        answerEn.AnswerId = mCurAnswer.AnswerId;
                        answerEn.GetScore = mCurAnswer.Score;
                        answerEn.Num = mCurAnswer.Num;
                        mWorkAnswerList.put(key, answerEn);
                    } else {
                        //做过答题
                        String key = baby.BabyId + "_" + mCurQuesionEn.QuestionId;
                        WorkAnswerEn answerEn = mWorkAnswerList.get(key);
                        // If Answer is set but the map has no entry, the baby's data is left
                        // unchanged and the cell is only redrawn.
                        if (answerEn != null) {
                            if (answerEn.AnswerId == mCurAnswer.AnswerId) {
                                baby.AnswerId = mCurAnswer.AnswerId;
                                baby.Answer = "";
                                WorkAnswerEn removedAnswer = mWorkAnswerList.remove(key);
                                if(removedAnswer == null){
                                    TLog.log("111");
                                }
                            } else {
                                baby.AnswerId = mCurAnswer.AnswerId;
                                baby.Answer = mCurAnswer.Num;
                                answerEn.AnswerId = baby.AnswerId;
                                answerEn.Num = baby.Answer;
                                mWorkAnswerList.put(key, answerEn);
                            }
                        }
                    }
                    // Only the tapped cell is redrawn, then the counts are refreshed.
                    mBabyAdapter.notifyItemChanged(position);
                    countSelectedNum();
                }
            }
        }
    }

    /**
     * Counts only the babies currently shown. With 5 babies shown, 3 answered and 2 of them
     * holding the current option, the texts show 2 for the option and "3/5" for the question. It
     * reads mBabyAdapter and mCurQuesionEn, so it needs bindData to have run.
     */
    private void countSelectedNum() {
        totalSelected = 0;
        int totalBabys = 0;
        if (mBabyAdapter.mTList != null) {
            totalBabys = mBabyAdapter.mTList.size();
            for (Live_getEvaListEn.BabyListEn baby : mBabyAdapter.mTList) {
                String key = baby.BabyId + "_" + mCurQuesionEn.QuestionId;
                if (mWorkAnswerList.containsKey(key)) {
                    totalSelected += 1;
                }
            }
        }
        // With no option chosen, a prompt is shown instead of the counts.
        if (mCurAnswer == null) {
            mTvSelectedNum.setText("请选择选项");
            mTvSelectedTotal.setText("");
        } else {
            curAnswerNum = 0;
            for (Live_getEvaListEn.BabyListEn baby : mBabyAdapter.mTList) {
                String key = baby.BabyId + "_" + mCurQuesionEn.QuestionId;
                if (mWorkAnswerList.containsKey(key)) {
                    if (mWorkAnswerList.get(key).AnswerId == mCurAnswer.AnswerId) {
                        curAnswerNum += 1;
                    }
                }
            }
            mTvSelectedNum.setText(mCurAnswer.Num + "选项已选择" + curAnswerNum + "位小朋友");
            mTvSelectedTotal.setText("本题已选" + totalSelected + "/" + totalBabys);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.btn_left, R.id.btn_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                // Past the first question the left button goes back one question. On the first
                // question it opens the exit confirmation.
                if (mCurQuestionIndex > 0) {
                    changQuestion(2);
                } else {
                    onBackPressed();
                }
                break;
            case R.id.btn_right:
                if (mCurQuestionIndex < (mTotalQuestion - 1)) {
                    // Moving forward needs at least one answer. A partial answer asks for
                    // confirmation, and isBefore is cleared once the dialog is confirmed.
                    if (totalSelected == 0) {
                        ToastUtil.show("请为宝贝答题");
                    } else if (totalSelected < mBabyAdapter.mTList.size()) {
                        // The dialog text gives the number of babies still unanswered, for example
                        // 5 shown and 3 answered gives 2.
                        String str = "本题还有" + (mBabyAdapter.mTList.size() - totalSelected) + "名宝贝未进行答题\n是否确认进入下一题？";
                        DialogUtils.createQuestionDialog(ctx, str, new OnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                isBefore = false;
                                changQuestion(1);
                            }
                        });
                    } else {
                        changQuestion(1);
                    }
                } else {
                    // With no babies shown, the tap does nothing.
                    if (mBabyAdapter == null || mBabyAdapter.mTList == null || mBabyAdapter.mTList.size() <= 0) {
                        return;
                    }
                    if (totalSelected > 0) {
                        // A partial final question clears isLast, but the answers are still sent.
                        if (totalSelected != mBabyAdapter.mTList.size()) {
                            isLast = false;
                        }
                        int questionSize = mEvalData.QuestionList.size();
                        ArrayList<WorkAnswerEn> answerList = new ArrayList<>(questionSize);
                        ArrayList<String> keyList = new ArrayList<>();
                        // The last question is taken from the list, which equals the current one
                        // here because mCurQuestionIndex is mTotalQuestion - 1.
                        String lastQuestionId = "" + mEvalData.QuestionList.get(questionSize - 1).QuestionId;
                        // Collect the baby key prefixes of babies who answered the last question
                        Iterator iter = mWorkAnswerList.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry entry = (Map.Entry) iter.next();
                            if (((String) entry.getKey()).endsWith("_" + lastQuestionId)) {
                                String key = (String) entry.getKey();
                                // The substring keeps the baby id together with its underscore, so
                                // "7_12" becomes "7_" and the later startsWith cannot match baby
                                // 70.
                                keyList.add(key.substring(0, key.indexOf("_") + 1));
                            }
                        }
                        // Collects every answer, across all questions, from the babies who
                        // answered the last question; other babies' answers are not sent. Each
                        // baby has at most one key for the last question, so the prefixes are
                        // distinct and no answer is added twice.
                        for (String key : keyList) {
                            iter = mWorkAnswerList.entrySet().iterator();
                            while (iter.hasNext()) {
                                Map.Entry entry = (Map.Entry) iter.next();
                                if (((String) entry.getKey()).startsWith(key)) {
                                    answerList.add((WorkAnswerEn) entry.getValue());
                                }
                            }
                        }
                        // The collected answers are sent together with the class, school and work
                        // item from the Intent.
                        mvpPresenter.addWorkAnswer(mClassId, mSchoolId, mWorkEn, answerList);
                    } else {
                        ToastUtil.show("没有宝贝答题");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The answers are held only in this activity, so the dialog asks before leaving. finish
        // runs only on the confirm button, and the other button has no listener.
        DialogUtils.createDoubtnDialog(this, "您正在答题，退出答题后答题数据将丢失，是否确认退出？",true, true,"是", new OnDialogClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "否", null);
    }

}
