/*
 * Lists the VideoListOneEn entries of one course as rows whose label and background colour come
 * from ResourceType, with an unread marker, a cover image and a tap handler. onCreateViewHolder
 * inflates list_item_course_detail and records the parent's Context, which bindData then uses to
 * load drawables, so bindData depends on a holder having been created first. Taps go to the
 * listener set through setMyItemClickListener, together with the row position and its entry.
 */
package com.solbeLio.schoolTeacherLive.timetable.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.BaseRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.listener.OnMyClickListener;
import com.solbeLio.schoolTeacherLive.base.ui.RoundedImageView;
import com.solbeLio.schoolTeacherLive.base.utils.FastClickUtil;
import com.solbeLio.schoolTeacherLive.timetable.model.TimeTableEn;

import java.util.List;

public class CourseDetailAdapter extends BaseRecyclerViewAdapter<TimeTableEn.VideoListOneEn>{

    /**
     * Set in onCreateViewHolder, not the constructor, so it is null until the first holder is
     * created.
     */
    private Context mContext;
    private OnMyClickListener myItemClickListener;

    public void setMyItemClickListener(OnMyClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    public CourseDetailAdapter(List<TimeTableEn.VideoListOneEn> TList, int layoutId) {
        super(TList, layoutId);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_course_detail, null, false);

        BaseViewHolder holder = new BaseViewHolder(view);
        return holder;
    }

    @Override
    public void bindData(BaseViewHolder holder, final TimeTableEn.VideoListOneEn listEn, final int position) {
        // ll_content is both the coloured block and the tap target.
        View llContent = holder.getView(R.id.ll_content);
        // Only types 1, 3, 4 and 5 set a label and a background. Any other type clears both.
        switch (listEn.ResourceType) {
            case 1:
                holder.setText(R.id.tv_course_type,"课前准备");
                llContent.setBackground(mContext.getResources().getDrawable(R.drawable.orange_radius));
                break;
            case 3:
                holder.setText(R.id.tv_course_type,"复习");
                llContent.setBackground(mContext.getResources().getDrawable(R.drawable.blue_radius));
                break;
            case 4:
                holder.setText(R.id.tv_course_type,"小学堂");
                llContent.setBackground(mContext.getResources().getDrawable(R.drawable.green_radius));
                break;
            case 5:
                holder.setText(R.id.tv_course_type,"预习");
                llContent.setBackground(mContext.getResources().getDrawable(R.drawable.purple_radius));
                break;
            default:
                holder.setText(R.id.tv_course_type,"");
                llContent.setBackground(null);
                break;
        }
        // IsDone hides iv_no_read; both branches set visibility because holders are reused for
        // other rows.
        if (listEn.IsDone){
            holder.getView(R.id.iv_no_read).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.iv_no_read).setVisibility(View.VISIBLE);
        }
        RoundedImageView ivCover = (RoundedImageView) holder.getView(R.id.iv_cover);
        // A null or empty CoverUrl shows ic_default_cover; otherwise Universal Image Loader
        // fetches the URL into the view.
        if (TextUtils.isEmpty(listEn.CoverUrl)){
            ivCover.setImageResource(R.drawable.ic_default_cover);
        } else {
            ImageLoader.getInstance().displayImage(listEn.CoverUrl, ivCover);
        }
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClickUtil.isFastClick filters taps that come too close together, and with no
                // listener set the tap does nothing.
                if (!FastClickUtil.isFastClick()){
                    if (myItemClickListener != null){
                        myItemClickListener.onClick(v,position,listEn);
                    }
                }
            }
        });
    }
}
