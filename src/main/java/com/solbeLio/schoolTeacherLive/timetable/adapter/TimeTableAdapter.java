/*
 * Builds a weekly timetable list that mixes date header rows and course rows, telling them apart
 * by each item's itemType (1 for a header, anything else a course). getItemViewType normalises
 * itemType in the data, onCreateViewHolder picks the layout from it, and bindData sends the row to
 * bindDate or bindCourse. Course rows show shortcut frames for their videos, an unread dot and a
 * divider chosen by the next row's type. Taps open ClassTaskActivity or CourseDetailActivity,
 * passing the course and the week index given to the constructor.
 */
package com.solbeLio.schoolTeacherLive.timetable.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jcodecraeer.xrecyclerview.BaseRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.timetable.activity.ClassTaskActivity;
import com.solbeLio.schoolTeacherLive.timetable.activity.CourseDetailActivity;
import com.solbeLio.schoolTeacherLive.timetable.model.TimeTableEn;

import java.util.List;

/**
 * 课程表
 */

public class TimeTableAdapter extends BaseRecyclerViewAdapter<TimeTableEn.CourseListEn> {
    private Context mContext;
    /**
     * Week index given by the caller and forwarded as the weekIndex extra of every Intent started
     * from a course row.
     */
    private int mWeekIndex = 0;

    public TimeTableAdapter(List<TimeTableEn.CourseListEn> TList, int layoutId,int mWeekIndex) {
        super(TList, layoutId);
        this.mWeekIndex = mWeekIndex;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        BaseViewHolder holder = null;
        View view = null;
        LayoutInflater inflater;
        // getItemViewType here returns only 0 or 1, so these two cases decide every row whose type
        // comes from it.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_timetable_date, null, false);
                // Inflating with a null parent drops the root's XML layout parameters, so full
                // width and wrap height are set by hand.
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new BaseViewHolder(view);
                break;
            case 0:
                inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.list_item_timetable_normal, null, false);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new BaseViewHolder(view);
                break;
            default:
                inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.list_item_timetable_normal, null, false);
                holder = new BaseViewHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void bindData(BaseViewHolder holder, TimeTableEn.CourseListEn listEn, int position) {
            // Uses the same type that chose the layout, so bindDate runs on date-layout holders
            // and bindCourse on course-layout ones.
            switch (getItemViewType(position)) {
                case 1:
                    bindDate(holder,listEn,position);
                    break;
                case 0:
                default:
                    bindCourse(holder,listEn,position);
                    break;
            }
    }

    private void bindDate(BaseViewHolder holder, TimeTableEn.CourseListEn listEn, int position) {
        holder.setText(R.id.tv_MonthDay, listEn.MonthDay);
        holder.setText(R.id.tv_WeekDay,listEn.WeekDay);
        ImageView ivCurrentday = (ImageView) holder.getView(R.id.iv_currentday);
        // A non-empty DayFlag is shown as text in place of the dot; otherwise the dot is gray when
        // ClassStatus is 2 and orange for any other status.
        if (!TextUtils.isEmpty(listEn.DayFlag)) {
            holder.getView(R.id.tv_currentday).setVisibility(View.VISIBLE);
            ivCurrentday.setVisibility(View.GONE);
            holder.setText(R.id.tv_currentday, listEn.DayFlag);
        } else {
            ivCurrentday.setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_currentday).setVisibility(View.GONE);
            if (listEn.ClassStatus == 2) {
                ivCurrentday.setImageResource(R.drawable.gray_radius);
            } else {
                ivCurrentday.setImageResource(R.drawable.orange_radius);
            }
        }
    }

    private void bindCourse(BaseViewHolder holder, final TimeTableEn.CourseListEn listEn, final int position) {
        holder.setText(R.id.tv_ClassTime,listEn.ClassTime);
        holder.setText(R.id.tv_SubjectName,listEn.SubjectName);
        holder.setText(R.id.tv_CourseMaterialName,listEn.CourseMaterialName);

        // True when the next row is also a course, e.g. rows [header, course, course, header]:
        // position 1 gets the thin iv_line, while position 2 and the last row get the bottom
        // block.
        boolean isVisibility = isBottomLineVisible(position);
        if (isVisibility){
            holder.getView(R.id.bottom).setVisibility(View.GONE);
            holder.getView(R.id.iv_line).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.bottom).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_line).setVisibility(View.GONE);
        }

        if (listEn.VideoList != null && listEn.VideoList.size() > 0){
            holder.getView(R.id.ll_tip).setVisibility(View.VISIBLE);

            // Every frame and fl_go start hidden on each bind because holders are recycled; the
            // loop below re-shows only what this course's videos call for.
            holder.getView(R.id.fl_small_school).setVisibility(View.GONE);
            holder.getView(R.id.fl_preview).setVisibility(View.GONE);
            holder.getView(R.id.fl_review).setVisibility(View.GONE);
            holder.getView(R.id.fl_homework).setVisibility(View.GONE);
            boolean isPrepare = false;
            boolean isHomeWork = false;
            holder.getView(R.id.fl_go).setVisibility(View.GONE);
            // Resource types outside 1 to 5 match no case and change nothing; a type listed twice
            // sets the same views again, with the last entry's IsDone deciding its marker.
            for (TimeTableEn.VideoListEn videoListEn : listEn.VideoList){
                switch (videoListEn.ResourceType){
                    case 4: //小学堂
                        holder.getView(R.id.fl_small_school).setVisibility(View.VISIBLE);
                        if (videoListEn.IsDone){
                            holder.getView(R.id.iv_no_read_small_school).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.iv_no_read_small_school).setVisibility(View.VISIBLE);
                        }
                        break;
                    case 5:  //预习
                        holder.getView(R.id.fl_preview).setVisibility(View.VISIBLE);
                        if (videoListEn.IsDone){
                            holder.getView(R.id.iv_no_read_preview).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.iv_no_read_preview).setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:   //课前准备
                        // The prepare shortcut appears only while ClassStatus is not 2, and case 2
                        // below needs status 2, so fl_go never gets both texts on one row.
                        if (listEn.ClassStatus != 2){
                            holder.getView(R.id.fl_go).setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_go_tip, StringUtil.getStringRes(R.string.string_go_prepare));
                            if (!videoListEn.IsDone){
                                isPrepare = true;
                            }
                        }
                        break;
                    case 3:   //复习
                        holder.getView(R.id.fl_review).setVisibility(View.VISIBLE);
                        if (videoListEn.IsDone){
                           holder.getView(R.id.iv_no_read_review).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.iv_no_read_review).setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2: //作业
                        if (listEn.ClassStatus == 2){
                            holder.getView(R.id.fl_go).setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_go_tip, StringUtil.getStringRes(R.string.string_check_homework));
                            if (!videoListEn.IsDone){
                                isHomeWork = true;
                            }
                            holder.getView(R.id.fl_homework).setVisibility(View.VISIBLE);
                            if (videoListEn.IsDone){
                                holder.getView(R.id.iv_no_read_homework).setVisibility(View.GONE);
                            } else {
                                holder.getView(R.id.iv_no_read_homework).setVisibility(View.VISIBLE);
                            }
                        }
                        break;

                }

            }
            // The shared iv_no_read dot reflects only unfinished prepare or homework items;
            // review, preview and small school use their own markers.
            if (isPrepare || isHomeWork){
                holder.getView(R.id.iv_no_read).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.iv_no_read).setVisibility(View.GONE);
            }
        } else {
            // A course with no videos shows no tips and no shortcut.
            holder.getView(R.id.ll_tip).setVisibility(View.GONE);
            holder.getView(R.id.fl_go).setVisibility(View.GONE);
        }

        // Set on every bind even when fl_go is hidden; a GONE view receives no taps.
        holder.getView(R.id.fl_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已经上完课
                if (listEn.ClassStatus == 2){
                    Intent intent = new Intent(v.getContext(), ClassTaskActivity.class);
                    // The whole CourseListEn travels as an extra, alongside the constructor's week
                    // index.
                    intent.putExtra("CourseListEn",listEn);
                    intent.putExtra("weekIndex",mWeekIndex);
                    v.getContext().startActivity(intent);
                } else {
                    // Before ClassStatus reaches 2 the shortcut opens the course details, and only
                    // when there are videos to show.
                    if (listEn.VideoList != null && listEn.VideoList.size() > 0) {
                        Intent intent = new Intent(v.getContext(), CourseDetailActivity.class);
                        intent.putExtra("CourseListEn", listEn);
                        intent.putExtra("weekIndex", mWeekIndex);
                        v.getContext().startActivity(intent);
                    }
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping elsewhere on a course row opens the details whatever the ClassStatus,
                // again only when VideoList is non-empty.
                if (listEn.VideoList != null && listEn.VideoList.size() > 0) {
                    Intent intent = new Intent(v.getContext(), CourseDetailActivity.class);
                    intent.putExtra("CourseListEn", listEn);
                    intent.putExtra("weekIndex", mWeekIndex);
                    v.getContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Normalises the item in place: any itemType other than 1, say 3, is overwritten with 0,
        // so after a row's type is read the data holds only 0 or 1.
        if (mTList.get(position).itemType != 1)
            mTList.get(position).itemType = 0;
        return mTList.get(position).itemType;
    }

    //下一项与当前项类型相同时返回 true
    private boolean isBottomLineVisible(int position) {
        boolean isVisibility = false;
        int nextPosition = position + 1;
        // The last row has no next row, so it always gets false.
        if (nextPosition < getItemCount()) {
            int viewType = getItemViewType(position);
            int nextViewType = getItemViewType(nextPosition);
            if (viewType == nextViewType){
                isVisibility = true;
            }
        }

        return isVisibility;
    }

}
