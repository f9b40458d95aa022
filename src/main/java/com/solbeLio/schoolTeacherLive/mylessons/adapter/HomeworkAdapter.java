/*
 * Binds the class homework list, where each row shows the date, the child's name, the material
 * name and a thumbnail of the work photo. bindData loads the thumbnail through OssUtil and Phoenix
 * or clears it. A row click sends the bound position to the listener registered with
 * setOnItemClickListener, and getViewHolder returns the holder bound most recently.
 */
package com.solbeLio.schoolTeacherLive.mylessons.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.BaseRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.jcodecraeer.xrecyclerview.MyItemClickListener;
import com.jcodecraeer.xrecyclerview.MyItemLongClickListener;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.fresco.Phoenix;
import com.solbeLio.schoolTeacherLive.base.utils.OssUtil;
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getClassWorkListEn;

import java.util.List;

/**
 * 课件作业适配器
 */

public class HomeworkAdapter extends BaseRecyclerViewAdapter<Live_getClassWorkListEn> {

    private MyItemClickListener myItemClickListener;
    private MyItemLongClickListener myItemLongClickListener;
    private BaseViewHolder mViewHolder;

    public HomeworkAdapter(List<Live_getClassWorkListEn> data, int layoutId) {
        super(data, layoutId);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutId, parent, false);
        BaseViewHolder viewHolder = new BaseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void bindData(BaseViewHolder holder, final Live_getClassWorkListEn model, final int position) {
        holder.setText(R.id.tv_time, model.YearDate);
        holder.setText(R.id.tv_baby, model.BabyName);
        holder.setText(R.id.tv_home, model.CourseMaterialName);
        SimpleDraweeView work = holder.getView(R.id.iv_home);
        // The image is cleared when WorkPhoto is empty.
        if (!TextUtils.isEmpty(model.WorkPhoto)) {
            // The thumbnail URL comes from OssUtil.getOssThumbUrl with the same 300, 300 and 90
            // arguments that BabyWorkAdapter uses.
            Phoenix.with(work).load(OssUtil.getOssThumbUrl(model.WorkPhoto, 300, 300, 90));
        } else {
            // Here the cast selects the Uri overload, because a bare null would be ambiguous
            // between the setImageURI overloads.
            work.setImageURI((Uri) null);
        }
        mViewHolder = holder;
        // The position is captured when this row is bound, so a click reports the row's last bound
        // index, and only if a listener is set.
        mViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    /**
     * Returns the last holder passed to bindData, or null if no row has been bound yet.
     */
    public BaseViewHolder getViewHolder() {
        return mViewHolder;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        myItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listener) {
        myItemLongClickListener = listener;
    }

}
