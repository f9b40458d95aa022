/*
 * Lists the answer options of an evaluation question and marks one as selected. The selected index
 * comes from the constructor and is changed by setSelected, which redraws all rows. bindData sets
 * each row's selected state by comparing its position with that index, and a row click passes the
 * bound position to the listener from setOnItemClickListener.
 */
package com.solbeLio.schoolTeacherLive.mylessons.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jcodecraeer.xrecyclerview.BaseRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.jcodecraeer.xrecyclerview.MyItemClickListener;
import com.jcodecraeer.xrecyclerview.MyItemLongClickListener;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getEvaListEn;

import java.util.List;

/**
 * 评论问题列表适配器
 */

public class QuestionAdapter extends BaseRecyclerViewAdapter<Live_getEvaListEn.QuestionListEn.AnswerListEn> {

    private MyItemClickListener myItemClickListener;
    private MyItemLongClickListener myItemLongClickListener;
    private BaseViewHolder mViewHolder;
    /**
     * The -1 default is always replaced by the constructor argument; any index not in the list
     * leaves every row unselected.
     */
    private int mSelected = -1;

    public QuestionAdapter(List<Live_getEvaListEn.QuestionListEn.AnswerListEn> data, int layoutId, int selected) {
        super(data, layoutId);
        this.mSelected = selected;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutId, parent, false);
        BaseViewHolder viewHolder = new BaseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void bindData(BaseViewHolder holder, final Live_getEvaListEn.QuestionListEn.AnswerListEn model, final int position) {
        holder.setText(R.id.tv_question, model.Content);
        ImageView ivPick = holder.getView(R.id.iv_pick);
        mViewHolder = holder;
        // Both branches set the state because rows are reused; without the else, a reused row
        // could keep an earlier selection.
        if (mSelected == position) {
            mViewHolder.getConvertView().setSelected(true);
        } else {
            mViewHolder.getConvertView().setSelected(false);
        }
        // The position is captured at bind time and reported only when a listener is set.
        mViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    /**
     * notifyDataSetChanged rebinds every row, so the previously selected row loses its state in
     * the same pass.
     */
    public void setSelected(int position) {
        mSelected = position;
        notifyDataSetChanged();
    }

    /**
     * Returns the holder from the latest bindData call, not necessarily the selected row.
     */
    public BaseViewHolder getViewHolder() {
        return mViewHolder;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        myItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listener) {
        myItemLongClickListener = listener;
    }

}
