/*
 * Shows one horizontal card per work-list entry, with a subject label, an icon, a coloured
 * progress bar and a finished/total count, and reports taps to a listener. The caller sets the
 * data with setList and the listener with setListener. setList calls no notify method, so
 * refreshing the view is left to the caller. Card width is fixed when a holder is created and
 * depends on the item count at that moment. Binding then restyles each recycled holder from its
 * entry.
 */
package com.solbeLio.schoolTeacherLive.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.ZqwApplication;
import com.solbeLio.schoolTeacherLive.base.listener.OnMyClickListener;
import com.solbeLio.schoolTeacherLive.base.utils.ScreenUtils;
import com.solbeLio.schoolTeacherLive.main.model.LiveGetHomeInfoEn;

import java.util.List;

public class MainWorksAdapter extends RecyclerView.Adapter<MainWorksAdapter.ViewHolder> {
    private List<LiveGetHomeInfoEn.WorkListEn> mList;
    private OnMyClickListener<LiveGetHomeInfoEn.WorkListEn> listener;
    int height = ScreenUtils.dpTopx(55);
    /**
     * Usable width is the full screen width minus the d3 margin on both sides, and card widths are
     * derived from it.
     */
    int screenWidth = ScreenUtils.getCurrentScreenWidth() - ZqwApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.d3) * 2;

    public void setList(List<LiveGetHomeInfoEn.WorkListEn> list) {
        this.mList = list;
    }

    public void setListener(OnMyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, so its root layout params are not applied. The
        // explicit params set below give the card its width and match the parent's height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_worklist_item, null);
        int width;
        // With two or more entries, a card is screenWidth minus three d10 gaps. A single entry
        // takes screenWidth minus d5. The count is read here, so holders created before the list
        // changed keep their earlier width.
        if (getItemCount() > 1) {
            width = screenWidth - ZqwApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.d10) * 3;
        } else {
            width = screenWidth - ZqwApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.d5);
        }
        view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final LiveGetHomeInfoEn.WorkListEn workListEn = mList.get(position);
        if (!TextUtils.isEmpty(workListEn.SubjectName)) {
            // The default colour, icon and progress drawable are set first so a recycled holder
            // does not keep the previous entry's subject styling. The three name checks below
            // override them for their subjects, and any other name stays on the defaults.
            holder.tvSubject.setText(workListEn.SubjectName);
            holder.tvSubject.setTextColor(holder.tvSubject.getResources().getColor(R.color.subject_default));
            holder.ivSubject.setImageResource(R.drawable.ic_home_single_course_default);
            holder.progressBar.setProgressDrawable(holder.progressBar.getResources().getDrawable(R.drawable.progressbar_horizontal_default));
            if (workListEn.SubjectName.equals("英语")) {
                holder.ivSubject.setImageResource(R.drawable.ic_home_single_course_english);
                holder.tvSubject.setTextColor(holder.tvSubject.getResources().getColor(R.color.subject_english));
                holder.progressBar.setProgressDrawable(holder.progressBar.getResources().getDrawable(R.drawable.progressbar_horizontal_english));
            } else {
                if (workListEn.SubjectName.equals("艺术")) {
                    holder.ivSubject.setImageResource(R.drawable.ic_home_single_course_art);
                    holder.tvSubject.setTextColor(holder.tvSubject.getResources().getColor(R.color.subject_art));
                    holder.progressBar.setProgressDrawable(holder.progressBar.getResources().getDrawable(R.drawable.progressbar_horizontal_art));
                } else {
                    if (workListEn.SubjectName.equals("思维")) {
                        holder.ivSubject.setImageResource(R.drawable.ic_home_single_course_thinking);
                        holder.tvSubject.setTextColor(holder.tvSubject.getResources().getColor(R.color.subject_thinking));
                        holder.progressBar.setProgressDrawable(holder.progressBar.getResources().getDrawable(R.drawable.progressbar_horizontal_thinking));
                    }
                }
            }
        } else {
            // With no subject name, the label is blanked and the work-list default icon is used
            // instead of the course default icon.
            holder.tvSubject.setText("");
            holder.tvSubject.setTextColor(holder.tvSubject.getResources().getColor(R.color.subject_default));
            holder.ivSubject.setImageResource(R.drawable.ic_home_worklist_default);
            holder.progressBar.setProgressDrawable(holder.progressBar.getResources().getDrawable(R.drawable.progressbar_horizontal_default));
        }

        // The two views appear side by side, for example "3" and "/8".
        holder.tvFinishCount.setText("" + workListEn.FinishCount);
        holder.tvBabyCount.setText("/" + workListEn.BabyCount);
        int progress = 0;
        try {
            // The percent finished is truncated, so 3 of 8 gives 0.375 * 100 = 37.5, which is cast
            // to 37. A BabyCount of zero or below skips the division and leaves the bar at 0.
            if (workListEn.BabyCount > 0) {
                progress = (int) (((float) workListEn.FinishCount / (float) workListEn.BabyCount) * 100F);
            } else {
                progress = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.progressBar.setProgress(progress);
        // A new handler is set on each bind, so a click reports this bind's position and entry.
        // The listener field is read at click time, so a listener set after binding still receives
        // taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, position, workListEn);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so nothing is bound before setList.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the item layout's child views once per holder so binding does not repeat the
     * findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSubject;
        ImageView ivSubject;
        ProgressBar progressBar;
        TextView tvFinishCount;
        TextView tvBabyCount;

        public ViewHolder(View itemView) {
            super(itemView);

            tvSubject = (TextView) itemView.findViewById(R.id.tv_subjectname);
            ivSubject = (ImageView) itemView.findViewById(R.id.iv_subject_icon);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            tvFinishCount = (TextView) itemView.findViewById(R.id.finishCount);
            tvBabyCount = (TextView) itemView.findViewById(R.id.babyCount);
        }
    }
}
