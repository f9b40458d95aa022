/*
 * Shows a list of UnDoneBabyEn entries as rows with an avatar, a name and a selection mark,
 * keeping each row's selected state in a position-keyed map that the caller passes in and shares.
 * The constructor and setSelect fill the map for every index, and onBindViewHolder reads it to
 * draw the mark. A row tap flips that entry and posts a BabyTaskEvent carrying the whole map, the
 * position and the BabyId, so EventBus subscribers see the current selection.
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
import com.jcodecraeer.xrecyclerview.MyItemClickListener;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.fresco.Phoenix;
import com.solbeLio.schoolTeacherLive.base.utils.HeadUtil;
import com.solbeLio.schoolTeacherLive.base.utils.OssUtil;
import com.solbeLio.schoolTeacherLive.timetable.model.BabyTaskEvent;
import com.solbeLio.schoolTeacherLive.timetable.model.HomeworkEn;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ClassTaskAdapter extends RecyclerView.Adapter<ClassTaskAdapter.ViewHolder> {


    private List<HomeworkEn.UnDoneBabyEn> unDoneBabyList;
    /**
     * Keys are list positions 0 to size-1; onBindViewHolder unboxes map.get(position), so every
     * bound position needs an entry before binding.
     */
    private Map<Integer, Boolean> map;
    private MyItemClickListener myItemClickListener;

    public ClassTaskAdapter(List<HomeworkEn.UnDoneBabyEn> unDoneBabies, Map<Integer,Boolean> map, boolean isSelect){
        this.unDoneBabyList = unDoneBabies;
        this.map = map;
        // Writes into the caller's own map, so three entries with isSelect false give {0=false,
        // 1=false, 2=false}.
        for (int i = 0;i<unDoneBabies.size();i++ ){
            map.put(i,isSelect);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_class_task, null);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    public void setSelect(boolean select){
        for (int i = 0;i<unDoneBabyList.size();i++ ){
            map.put(i,select);
        }
        // Changing the map alone does not redraw rows; the full refresh makes every visible mark
        // match the new value.
        this.notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final HomeworkEn.UnDoneBabyEn unDoneBabyEn = unDoneBabyList.get(position);
        // An empty thumbnail URL falls back to HeadUtil's drawable for the entry's Sex.
        String headUrl = OssUtil.getOssThumbHeadUrl(unDoneBabyEn.HeadUrl);
        if (!TextUtils.isEmpty(headUrl)) {
            Phoenix.with(holder.ivBaby).load(headUrl);
        } else {
            holder.ivBaby.setActualImageResource(HeadUtil.getBabySexId(unDoneBabyEn.Sex));
        }
        if (map.get(position)){
            holder.ivChoose.setSelected(true);
        } else {
            holder.ivChoose.setSelected(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles from the mark's current state, e.g. unselected row 1 becomes {1=true},
                // then the mark is set from the map so view and map agree; position is the one
                // captured at bind time.
                map.put(position,!holder.ivChoose.isSelected());
                holder.ivChoose.setSelected(map.get(position));
                EventBus.getDefault().post(new BabyTaskEvent(map,position,unDoneBabyEn.BabyId));
            }
        });
        holder.tvBabyName.setText(unDoneBabyEn.BabyName);

    }

    public void setOnItemClickListener(MyItemClickListener listener){

        this.myItemClickListener = listener;

    }

    @Override
    public int getItemCount() {
        return unDoneBabyList.size();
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
