/*
 * Binds a list of class babies to grid cells, each showing the baby's name and head photo.
 * onCreateViewHolder inflates the constructor's layout id. bindData fills the cell and attaches a
 * click handler that forwards the view and position to the listener set with
 * setOnItemClickListener. The last bound holder is kept for getViewHolder.
 */
package com.solbeLio.schoolTeacherLive.monthgrowth.activity;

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

import java.util.List;

public class ClassBabyAdapter extends BaseRecyclerViewAdapter<Live_getClassBabyListEn> {

    private MyItemClickListener myItemClickListener;
    private MyItemLongClickListener myItemLongClickListener;
    /**
     * Replaced on each bindData call, so it holds only the most recently bound cell.
     */
    private BaseViewHolder mViewHolder;

    public ClassBabyAdapter(List<Live_getClassBabyListEn> data, int layoutId) {
        super(data, layoutId);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(layoutId, parent, false);
        BaseViewHolder baseViewHolder = new BaseViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public void bindData(BaseViewHolder holder, final Live_getClassBabyListEn model, final int position) {
        holder.setText(R.id.tv_baby,model.BabyName);
        SimpleDraweeView ivAuthorHeader = (SimpleDraweeView) holder.getView(R.id.iv_baby);
        // With an empty HeadUrl the cell shows ic_baby_header. A recycled cell therefore never
        // keeps the previous baby's photo.
        if (!TextUtils.isEmpty(model.HeadUrl)) {
            // Loads a head-sized OSS thumbnail rather than the full image.
            Phoenix.with(ivAuthorHeader).load(OssUtil.getOssThumbHeadUrl(model.HeadUrl));
        } else {
            ivAuthorHeader.setActualImageResource(R.drawable.ic_baby_header);
        }
        mViewHolder = holder;
        // item点击事件
        mViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped while no listener is set. position is the index captured at
                // bind time.
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(v, position);
                }
            }
        });

    }


    /**
     * Returns null until the first cell has been bound.
     */
    public BaseViewHolder getViewHolder() {
        return mViewHolder;
    }

    public void setOnItemClickListener(MyItemClickListener listenr) {
        this.myItemClickListener = listenr;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listenr) {
        this.myItemLongClickListener = listenr;
    }

}
