/*
 * Lists a subject's book lessons, one row per BookEn, each showing a cover thumbnail, unit name
 * and lesson name. Tapping a row opens WebViewActivity with the lesson name as the title and the
 * lesson's H5Page as the url. The adapter keeps a reference to the list, and setList replaces it.
 */
package com.solbeLio.schoolTeacherLive.hicourse.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.fresco.Phoenix;
import com.solbeLio.schoolTeacherLive.base.utils.OssUtil;
import com.solbeLio.schoolTeacherLive.hicourse.model.BookEn;
import com.solbeLio.schoolTeacherLive.main.activity.WebViewActivity;

import java.util.List;

public class HiCourseBookAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<BookEn> model;


    public HiCourseBookAdapter(Context context, List<BookEn> model) {
        this.context = context;
        this.model = model;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hi_course_book, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // OssUtil turns the cover URL into a thumbnail URL. A null or empty result falls back to a
        // local drawable, so a recycled holder does not keep the previous row's cover.
        String url = OssUtil.getOssThumbHeadUrl(model.get(position).CoverPageImageUrl);
        if (!TextUtils.isEmpty(url)) {
            Phoenix.with(viewHolder.ivCover).load(url);
        } else {
            viewHolder.ivCover.setActualImageResource(R.drawable.ic_baby_header);
        }
        // A new listener is set on each bind and replaces the one from the holder's previous row.
        // When clicked, it reads model at the bound position.
        viewHolder.llCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", model.get(position).LessonName);
                intent.putExtra("url", model.get(position).H5Page);
                context.startActivity(intent);
            }
        });
        viewHolder.tvUnitName.setText(model.get(position).UnitName);
        viewHolder.tvLessonName.setText(model.get(position).LessonName);
    }

    @Override
    public int getItemCount() {
        // A null model gives zero rows.
        return model != null ? model.size() : 0;
    }

    /**
     * Swaps the list reference and redraws all rows; later changes to the passed list show only
     * after another notify.
     */
    public void setList(List<BookEn> model) {
        this.model = model;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        SimpleDraweeView ivCover;
        @BindView(R.id.tv_unit_name)
        TextView tvUnitName;
        @BindView(R.id.tv_lesson_name)
        TextView tvLessonName;
        @BindView(R.id.ll_course)
        LinearLayout llCourse;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
