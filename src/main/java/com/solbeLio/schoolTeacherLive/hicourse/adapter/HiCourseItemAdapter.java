/*
 * Shows the open content entries of one subject as tappable cells. Entries that are also listed in
 * NoContent are dimmed and only show a toast; the others open HiCourseBookActivity for that entry.
 * The type field chooses the look and the count. Type 0 colours the text by subject and shows at
 * most four cells, while type 1 uses white text on a per-subject background and shows every entry.
 * Any other type value skips both styling branches and shows every entry.
 */
package com.solbeLio.schoolTeacherLive.hicourse.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.hicourse.activity.HiCourseBookActivity;
import com.solbeLio.schoolTeacherLive.hicourse.model.SubjectEn;

public class HiCourseItemAdapter extends RecyclerView.Adapter {
    private Context context;
    private SubjectEn.SubjectListEn subjectList;
    /**
     * Set once in the constructor with no setter, so an adapter's mode never changes.
     */
    private int type;

    public HiCourseItemAdapter(Context context, SubjectEn.SubjectListEn subjectList, int type) {
        this.context = context;
        this.subjectList = subjectList;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.grid_item_hi_subject, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Text size is reset to d12 on every bind because the theme branches below shrink it to
        // d8, and a recycled holder would otherwise keep the smaller size.
        viewHolder.tvSubject.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.d12));
        // Matching uses equals on the entry itself, so an entry counts as not uploaded only if
        // NoContent holds an equal value.
        if (subjectList.NoContent.contains(subjectList.OpenContent.get(position))) {
            viewHolder.llSubject.setBackgroundResource(R.drawable.ic_subject_color);
            viewHolder.llSubject.setAlpha(0.6f);
            viewHolder.llSubject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, StringUtil.getStringRes(R.string.string_no_upload), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            viewHolder.llSubject.setBackgroundResource(R.drawable.ic_subject_color);
            // Alpha is reset to full here because a recycled holder may have been dimmed to 0.6
            // for a not-uploaded entry.
            viewHolder.llSubject.setAlpha(1.0f);
            viewHolder.llSubject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HiCourseBookActivity.class);
                    // HiCourseBookActivity gets single set to true, the subject's name, and the
                    // tapped entry as book.
                    intent.putExtra("single", true);
                    intent.putExtra("subjectName", subjectList.SubjectName);
                    intent.putExtra("book", subjectList.OpenContent.get(position));
                    context.startActivity(intent);
                }
            });
        }

        // Subject names are compared with the localized subject strings, as in HiCourseAdapter;
        // only the theme subject also shrinks the text to d8.
        if (type == 0) {
            if (subjectList.SubjectName.equals(context.getString(R.string.string_course_english))) {
                viewHolder.tvSubject.setTextColor(context.getResources().getColor(R.color.text_english));
            } else if (subjectList.SubjectName.equals(context.getString(R.string.string_course_math))) {
                viewHolder.tvSubject.setTextColor(context.getResources().getColor(R.color.text_math));
            } else if (subjectList.SubjectName.equals(context.getString(R.string.string_course_theme))) {
                viewHolder.tvSubject.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.d8));
                viewHolder.tvSubject.setTextColor(context.getResources().getColor(R.color.text_theme));
            } else if (subjectList.SubjectName.equals(context.getString(R.string.string_course_read))) {
                viewHolder.tvSubject.setTextColor(context.getResources().getColor(R.color.text_read));
            }
        } else if (type == 1) {
            // In type 1, for any of the four known subjects, the subject background set below
            // replaces the ic_subject_color one set above.
            viewHolder.tvSubject.setTextColor(context.getResources().getColor(R.color.white));
            if (subjectList.SubjectName.equals(context.getString(R.string.string_course_english))) {
                viewHolder.llSubject.setBackgroundResource(R.drawable.ic_hi_subject_english);

            } else if (subjectList.SubjectName.equals(context.getString(R.string.string_course_math))) {
                viewHolder.llSubject.setBackgroundResource(R.drawable.ic_hi_subject_math);

            } else if (subjectList.SubjectName.equals(context.getString(R.string.string_course_theme))) {
                viewHolder.tvSubject.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.d8));
                viewHolder.llSubject.setBackgroundResource(R.drawable.ic_hi_subject_theme);

            } else if (subjectList.SubjectName.equals(context.getString(R.string.string_course_read))) {
                viewHolder.llSubject.setBackgroundResource(R.drawable.ic_hi_subject_read);
            }
        }
        // The cell label is the entry itself, the same value that is passed as the book extra.
        viewHolder.tvSubject.setText(subjectList.OpenContent.get(position));
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (subjectList != null) {
            // type 0 shows at most four entries
            if (type == 0) {
                // For example, six entries give four cells and three entries give three.
                // OpenContent must be non-null, because its size is read without a check.
                count = subjectList.OpenContent.size() < 4 ? subjectList.OpenContent.size() : 4;
            } else {
                count = subjectList.OpenContent.size();
            }
        }
        return count;
    }

    /**
     * Replaces the subject without notifying, so calling this after the adapter is attached needs
     * a separate notify; HiCourseAdapter calls it before setAdapter.
     */
    public void setData(SubjectEn.SubjectListEn subject) {
        subjectList = subject;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_subject)
        TextView tvSubject;
        @BindView(R.id.ll_subject)
        LinearLayout llSubject;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
