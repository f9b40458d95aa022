/*
 * Shows each quest as a row with its name and an icon marking it finished or unfinished, inflating
 * every row from the layout id given to the constructor.
 */
package com.solbeLio.schoolTeacherLive.integralcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.BaseRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.integralcenter.model.QuestEn;

import java.util.List;

/**
 * 任务列表适配器
 */

public class TaskAdapter extends BaseRecyclerViewAdapter<QuestEn> {
    /**
     * The context argument is not stored; only the list and the layout id reach the base adapter.
     */
    public TaskAdapter(Context mContext, List<QuestEn> questList, int resourceId) {
        super(questList, resourceId);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void bindData(BaseViewHolder holder, QuestEn quest, int position) {
        ((TextView) holder.getView(R.id.tv_task_name)).setText(quest.QuestName);
        // IsComplete alone picks the icon, and both branches set one, so a reused row never keeps
        // the previous quest's status.
        if (quest.IsComplete) {
            ((ImageView) holder.getView(R.id.iv_task_status)).setImageResource(R.drawable.ic_task_finish);
        } else {
            ((ImageView) holder.getView(R.id.iv_task_status)).setImageResource(R.drawable.ic_task_unfinish);
        }
    }
}
