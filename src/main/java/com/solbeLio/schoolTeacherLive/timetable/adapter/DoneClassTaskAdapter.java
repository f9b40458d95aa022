/*
 * Shows a list of DoneBabyEn entries, reusing ClassTaskAdapter's item_class_task row but with the
 * choose mark hidden, so rows carry no selection. Each row loads an avatar thumbnail or a
 * sex-based default plus the name. A tap that passes FastClickUtil's rapid-tap check goes to the
 * OnMyClickListener set through setmOnMyClickListener, with the position and the entry.
 */
package com.solbeLio.schoolTeacherLive.timetable.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.fresco.Phoenix;
import com.solbeLio.schoolTeacherLive.base.listener.OnMyClickListener;
import com.solbeLio.schoolTeacherLive.base.utils.FastClickUtil;
import com.solbeLio.schoolTeacherLive.base.utils.HeadUtil;
import com.solbeLio.schoolTeacherLive.base.utils.OssUtil;
import com.solbeLio.schoolTeacherLive.timetable.model.HomeworkEn;

import java.util.List;

public class DoneClassTaskAdapter extends RecyclerView.Adapter<DoneClassTaskAdapter.ViewHolder> {


    /**
     * Held by reference; getItemCount and onBindViewHolder read this same list.
     */
    private List<HomeworkEn.DoneBabyEn> doneBabyEnList;
    private OnMyClickListener mOnMyClickListener;

    public DoneClassTaskAdapter(List<HomeworkEn.DoneBabyEn> doneBabyEns){
        this.doneBabyEnList = doneBabyEns;

    }

    public void setmOnMyClickListener(OnMyClickListener mOnMyClickListener) {
        this.mOnMyClickListener = mOnMyClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the XML root's layout parameters are not applied to the
        // row.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_class_task, null);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final HomeworkEn.DoneBabyEn unDoneBabyEn = doneBabyEnList.get(position);
        // The layout includes the selection mark that ClassTaskAdapter uses; it is hidden on every
        // bind, so no recycled row shows it.
        holder.ivChoose.setVisibility(View.GONE);
        // Same avatar rule as ClassTaskAdapter: an empty thumbnail URL falls back to HeadUtil's
        // drawable for the entry's Sex.
        String headUrl = OssUtil.getOssThumbHeadUrl(unDoneBabyEn.HeadUrl);
        if (!TextUtils.isEmpty(headUrl)) {
            Phoenix.with(holder.ivBaby).load(headUrl);
        } else {
            holder.ivBaby.setActualImageResource(HeadUtil.getBabySexId(unDoneBabyEn.Sex));
        }
        holder.tvBabyName.setText(unDoneBabyEn.BabyName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (!FastClickUtil.isFastClick()){

                    if (mOnMyClickListener != null){
                        mOnMyClickListener.onClick(v,position,unDoneBabyEn);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return doneBabyEnList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_choose)
        ImageView ivChoose;
        @BindView(R.id.iv_baby)
        SimpleDraweeView ivBaby;
        @BindView(R.id.tv_baby_name)
        TextView tvBabyName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
