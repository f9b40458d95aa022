/*
 * Binds a list of baby work entries to RecyclerView cells, each showing one work photo.
 * onCreateViewHolder inflates the layout id given to the constructor. bindData loads a thumbnail
 * through Phoenix and OssUtil and attaches a click handler. That handler forwards the cell view
 * and its position to the listener set with setOnItemClickListener. The most recently bound holder
 * is kept for getViewHolder.
 */
package com.solbeLio.schoolTeacherLive.monthgrowth.activity;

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
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getBabyWorkListEn;

import java.util.List;

public class BabySimpleWorkAdapter extends BaseRecyclerViewAdapter<Live_getBabyWorkListEn> {

    /**
     * While this is null, taps on cells are ignored.
     */
    private MyItemClickListener myItemClickListener;
    private MyItemLongClickListener myItemLongClickListener;
    /**
     * Overwritten on every bindData call, so it refers to whichever cell was bound last, not to
     * any particular position.
     */
    private BaseViewHolder mViewHolder;

    public BabySimpleWorkAdapter(List<Live_getBabyWorkListEn> data, int layoutId) {
        super(data, layoutId);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing attachToRoot false lets RecyclerView attach the view itself. The parent still
        // supplies the layout params.
        View view = layoutInflater.inflate(layoutId, parent, false);
        BaseViewHolder baseViewHolder = new BaseViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public void bindData(BaseViewHolder holder, final Live_getBabyWorkListEn model, final int position) {
        SimpleDraweeView ivWork = (SimpleDraweeView) holder.getView(R.id.iv_work);
        // Requests a 200 by 200 thumbnail instead of the full photo. An empty WorkPhoto clears
        // the cell's image.
        if(!TextUtils.isEmpty(model.WorkPhoto)){
            Phoenix.with(ivWork).load(OssUtil.getOssThumbUrl(model.WorkPhoto, 200, 200,90));
        } else {
            ivWork.setImageURI((Uri) null);
        }
        mViewHolder = holder;
        // item点击事件
        mViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the cell is bound, so the listener gets the index as
                // it was at the last bind.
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
