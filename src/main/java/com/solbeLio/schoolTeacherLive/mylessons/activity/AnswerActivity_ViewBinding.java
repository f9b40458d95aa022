/*
 * Fills AnswerActivity's @BindView fields and wires its @OnClick handler. The constructor finds
 * each required view in the source, casts it into the matching field, and gives both buttons a
 * DebouncingOnClickListener that calls the activity's onClick. The two button views are kept so
 * that unbind can detach their listeners. unbind also nulls every field and the target, and it may
 * run only once.
 */
package com.solbeLio.schoolTeacherLive.mylessons.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.ui.CustomTextView;

public class AnswerActivity_ViewBinding<T extends AnswerActivity> implements Unbinder {
  /**
   * Held until unbind, where null marks the bindings as cleared.
   */
  protected T target;

  /**
   * The button views are kept only so unbind can remove their click listeners.
   */
  private View btnLeftView;

  private View btnRightView;

  public AnswerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description, naming the field and method, when the layout
    // lacks the id.
    view = finder.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = finder.castView(view, R.id.btn_left, "field 'mBtnLeft'", TextView.class);
    btnLeftView = view;
    // DebouncingOnClickListener lets only one click through per frame, so a rapid double tap runs
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onClick'");
    target.mBtnRight = finder.castView(view, R.id.btn_right, "field 'mBtnRight'", CustomTextView.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views are only looked up and cast, with no listener.
    target.mTvtSubjectname = finder.findRequiredViewAsType(source, R.id.tv_subjectname, "field 'mTvtSubjectname'", TextView.class);
    target.mTvMaterialname = finder.findRequiredViewAsType(source, R.id.tv_materialname, "field 'mTvMaterialname'", TextView.class);
    target.mTvQuestionIndex = finder.findRequiredViewAsType(source, R.id.tv_question_index, "field 'mTvQuestionIndex'", TextView.class);
    target.mTvQuestion = finder.findRequiredViewAsType(source, R.id.tv_question, "field 'mTvQuestion'", TextView.class);
    target.mRecyclerQuestion = finder.findRequiredViewAsType(source, R.id.recyclerview_question, "field 'mRecyclerQuestion'", RecyclerView.class);
    target.mRecyclerBaby = finder.findRequiredViewAsType(source, R.id.recyclerview_baby, "field 'mRecyclerBaby'", RecyclerView.class);
    target.mTvSelectedNum = finder.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'mTvSelectedNum'", TextView.class);
    target.mTvSelectedTotal = finder.findRequiredViewAsType(source, R.id.tv_answer_total, "field 'mTvSelectedTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of failing on the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvtSubjectname = null;
    target.mTvMaterialname = null;
    target.mTvQuestionIndex = null;
    target.mTvQuestion = null;
    target.mRecyclerQuestion = null;
    target.mRecyclerBaby = null;
    target.mTvSelectedNum = null;
    target.mTvSelectedTotal = null;

    // The listeners are detached so the buttons no longer call back into the activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;

    this.target = null;
  }
}
