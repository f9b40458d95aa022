/*
 * Renders a teacher's quests grouped by subject, each row showing the quest name and its score.
 * Some quests also get a progress bar parsed from a "done/total" description. Rows are expected to
 * arrive in runs of one subject. isFirstVisible and isBottomVisible compare each quest's
 * SubjectName with its neighbours to decide where the subject icon and the closing block appear. A
 * type of 0 switches the progress display off for every row.
 */
package com.solbeLio.schoolTeacherLive.integralcenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.BaseRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.integralcenter.model.QuestEn;

import java.util.List;

/**
 * 老师任务列表
 */

public class IntegralTeacherAdapter extends BaseRecyclerViewAdapter<QuestEn> {
    private Context mContext;
    /**
     * Mode from the caller: 0 hides every progress bar, and any other value lets the two quest
     * names checked in bindData show one.
     */
    private int type = 0;

    public IntegralTeacherAdapter(Context context, List<QuestEn> mTList, int type, int resourceId) {
        super(mTList, resourceId);
        this.mContext = context;
        this.type = type;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void bindData(BaseViewHolder holder, QuestEn model, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_subject);
        // Only the first row of a subject run shows the subject icon, and later rows keep its
        // space but hide it. For example, subjects A, A, B put icons on rows 0 and 2.
        if (isFirstVisible(position)) {
            if (!TextUtils.isEmpty(model.SubjectName)) {
                imageView.setVisibility(View.VISIBLE);
                // Subject names are matched against the text of string resources, not against
                // fixed literals.
                if (model.SubjectName.equals(mContext.getString(R.string.string_english_subject))) {
                    imageView.setImageResource(R.drawable.ic_english);
                } else if (model.SubjectName.equals(mContext.getString(R.string.string_art_subject))) {
                    imageView.setImageResource(R.drawable.ic_art);
                } else if (model.SubjectName.equals(mContext.getString(R.string.string_thinking_subject))) {
                    imageView.setImageResource(R.drawable.ic_thinking);
                }
            }
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }

        holder.setText(R.id.tv_task, model.QuestName);
        // Progress appears only outside mode 0 and only for the two quest names compared here;
        // every other quest hides the frame.
        if (type == 0 || (!model.QuestName.equals("课后记录") && !model.QuestName.equals("作业收取"))) {
            holder.getView(R.id.fl_percent).setVisibility(View.INVISIBLE);
        } else if (!TextUtils.isEmpty(model.Desc)) {
            holder.getView(R.id.fl_percent).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_percent, model.Desc);
            // Desc must split on "/" into two non-empty parts. "3/" splits into a single part and
            // "/4" has an empty first part, so both skip the bar while the text itself still
            // shows.
            if (model.Desc.split("/").length > 1 && !TextUtils.isEmpty(model.Desc.split("/")[0]) && !TextUtils.isEmpty(model.Desc.split("/")[1])) {
                double total = Double.parseDouble(model.Desc.split("/")[1]);
                // A total of zero or below leaves the bar untouched, which avoids dividing by
                // zero.
                if (total > 0) {
                    ProgressBar progressBar = (ProgressBar) holder.getView(R.id.pb);
                    if (model.SubjectName.equals(mContext.getString(R.string.string_english_subject))) {
                        progressBar.setProgressDrawable((mContext.getResources().getDrawable(R.drawable.progressbar_horizontal_score_english)));
                    } else if (model.SubjectName.equals(mContext.getString(R.string.string_art_subject))) {
                        progressBar.setProgressDrawable((mContext.getResources().getDrawable(R.drawable.progressbar_horizontal_score_art)));
                    } else if (model.SubjectName.equals(mContext.getString(R.string.string_thinking_subject))) {
                        progressBar.setProgressDrawable((mContext.getResources().getDrawable(R.drawable.progressbar_horizontal_score_thinking)));
                    }
                    // Progress is the done/total ratio as a whole percent, truncated by the int
                    // cast: "3/4" gives 0.75 and progress 75, and "2/3" gives 66.
                    double per = Double.parseDouble(model.Desc.split("/")[0]) / Double.parseDouble(model.Desc.split("/")[1]);
                    progressBar.setProgress((int) (per * 100));
                }
            }
        } else {
            holder.getView(R.id.fl_percent).setVisibility(View.INVISIBLE);
        }

        TextView tvScore = (TextView) holder.getView(R.id.tv_score);
        tvScore.setText("+" + model.Score);
        if (model.IsComplete) {
            tvScore.setTextColor(mContext.getResources().getColor(R.color.text_orange));
        } else {
            tvScore.setTextColor(mContext.getResources().getColor(R.color.text_ccc));
        }
        // The last row of a subject run swaps its divider line for the bottom block, which closes
        // the group. With subjects A, A, B, rows 1 and 2 are run ends.
        if (isBottomVisible(position)) {
            holder.getView(R.id.line_bottom).setVisibility(View.GONE);
            holder.getView(R.id.view_bottom).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.line_bottom).setVisibility(View.VISIBLE);
            holder.getView(R.id.view_bottom).setVisibility(View.GONE);

        }
    }

    /**
     * True for position 0 or when this row's subject differs from the previous row's. It indexes
     * mTList directly, so the position must lie within that list.
     */
    public boolean isFirstVisible(int position) {
        if ((position - 1) < 0) return true;
        else
            return !mTList.get(position).SubjectName.equals(mTList.get(position - 1).SubjectName);
    }

    /**
     * True for the last position or when the next row's subject differs from this one.
     */
    public boolean isBottomVisible(int position) {
        if ((position + 1) >= mTList.size()) return true;
        else
            return !mTList.get(position).SubjectName.equals(mTList.get(position + 1).SubjectName);
    }
}
