/*
 * Shows one card per subject in a RecyclerView, each with a coloured header and a nested
 * horizontal list of that subject's open content entries. For each row, onBindViewHolder builds a
 * fresh HiCourseItemAdapter in preview mode (type 0). When there are more entries than the preview
 * shows, a "more" link opens HiCourseItemActivity with the whole subject. The adapter keeps a
 * reference to the subject list, and setData swaps it and refreshes every row.
 */
package com.solbeLio.schoolTeacherLive.hicourse.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.ui.CustomTextView;
import com.solbeLio.schoolTeacherLive.hicourse.activity.HiCourseItemActivity;
import com.solbeLio.schoolTeacherLive.hicourse.model.SubjectEn;

import java.util.List;

public class HiCourseAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SubjectEn.SubjectListEn> subjectList;
    private int type;

    public HiCourseAdapter(Context context, List<SubjectEn.SubjectListEn> sujectList) {
        this.context = context;
        this.subjectList = sujectList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hi_course, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvSubjectName.setText(subjectList.get(position).SubjectName);
        // The background is picked by comparing SubjectName with the localized subject strings. A
        // name matching none of the four restores llType's background from the layout.
        if (subjectList.get(position).SubjectName.equals(context.getString(R.string.string_course_english))) {
            viewHolder.llType.setBackgroundResource(R.drawable.ic_hi_course_english);
        } else if (subjectList.get(position).SubjectName.equals(context.getString(R.string.string_course_math))) {
            viewHolder.llType.setBackgroundResource(R.drawable.ic_hi_course_math);
        } else if (subjectList.get(position).SubjectName.equals(context.getString(R.string.string_course_theme))) {
            viewHolder.llType.setBackgroundResource(R.drawable.ic_hi_course_theme);
        } else if (subjectList.get(position).SubjectName.equals(context.getString(R.string.string_course_read))) {
            viewHolder.llType.setBackgroundResource(R.drawable.ic_hi_course_read);
        } else {
            ViewCompat.setBackground(viewHolder.llType, viewHolder.defaultTypeBackground);
        }
        // Null or empty OpenContent hides the nested list. The else branch hides it again so that
        // a recycled holder does not keep showing another subject's entries.
        if (subjectList.get(position).OpenContent != null && subjectList.get(position).OpenContent.size() > 0) {
            viewHolder.rvSubject.setVisibility(View.VISIBLE);
            // A new horizontal layout manager and adapter are created on every bind, so a recycled
            // holder never keeps the previous subject's nested adapter.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.rvSubject.setLayoutManager(linearLayoutManager);
            // Four matches the cap HiCourseItemAdapter applies for type 0. With five or more
            // entries, the "more" link opens the whole subject, so SubjectListEn must implement
            // Serializable.
            if (subjectList.get(position).OpenContent.size() <= 4) {
                viewHolder.tvMoreSubject.setVisibility(View.GONE);
            } else {
                viewHolder.tvMoreSubject.setVisibility(View.VISIBLE);
                viewHolder.tvMoreSubject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured as final when the row is bound, so the click reads
                        // whatever subject sits at that index of the list held at click time.
                        Intent intent = new Intent(context, HiCourseItemActivity.class);
                        intent.putExtra("subject", subjectList.get(position));
                        context.startActivity(intent);
                    }
                });
            }
            // Type 0 makes the nested adapter cap its count at four and colour its text by
            // subject. setData hands it the same subject object that the constructor got.
            HiCourseItemAdapter mAdapter = new HiCourseItemAdapter(context, subjectList.get(position), 0);
            mAdapter.setData(subjectList.get(position));
            viewHolder.rvSubject.setAdapter(mAdapter);
        } else {
            viewHolder.rvSubject.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be built before data arrives.
        return subjectList != null ? subjectList.size() : 0;
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row.
     */
    public void setData(List<SubjectEn.SubjectListEn> sujectList) {
        this.subjectList = sujectList;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_subject)
        RecyclerView rvSubject;
        @BindView(R.id.ll_type)
        LinearLayout llType;
        @BindView(R.id.tv_subject_name)
        CustomTextView tvSubjectName;
        @BindView(R.id.tv_more_subject)
        CustomTextView tvMoreSubject;
        Drawable defaultTypeBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read right after binding, before any onBindViewHolder call changes llType, so it
            // holds the layout's own background.
            defaultTypeBackground = llType.getBackground();
        }
    }
}
