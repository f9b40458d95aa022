/*
 * Lists the children who still need a photo, marks those who already have one, and highlights one
 * selected row. The selected index starts from the constructor argument and changes through
 * setSelected, which redraws every row; bindData compares each row's position with it to set the
 * selected state and the number color. getNextPickPosition scans the shared list for the next
 * child without a photo, wrapping to the start, so a caller can move the selection forward after
 * each pick. Row clicks pass the bound position to the registered listener.
 */
package com.solbeLio.schoolTeacherLive.mylessons.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.BaseRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.jcodecraeer.xrecyclerview.MyItemClickListener;
import com.jcodecraeer.xrecyclerview.MyItemLongClickListener;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.fresco.Phoenix;
import com.solbeLio.schoolTeacherLive.base.utils.HeadUtil;
import com.solbeLio.schoolTeacherLive.mylessons.model.NoWorkBabyListEn;

import java.util.List;

/**
 * 相片选择界面孩子列表适配器
 */

public class PickPhotoAdapter extends BaseRecyclerViewAdapter<NoWorkBabyListEn> {

    /**
     * Taken from the parent in onCreateViewHolder; bindData reads colors from it, so it relies on
     * a holder having been created before any bind.
     */
    private Context mContext;
    private MyItemClickListener myItemClickListener;
    private MyItemLongClickListener myItemLongClickListener;
    private BaseViewHolder mViewHolder;
    /**
     * Index of the highlighted row; -1, or any index outside the list, highlights none.
     */
    private int mSelected = -1;

    public PickPhotoAdapter(List<NoWorkBabyListEn> data, int layoutId, int selected) {
        super(data, layoutId);
        this.mSelected = selected;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutId, parent, false);
        BaseViewHolder viewHolder = new BaseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void bindData(BaseViewHolder holder, final NoWorkBabyListEn model, final int position) {
        holder.setText(R.id.tv_baby, model.BabyName);
        // Concatenation turns SeatNumber into text for setText.
        holder.setText(R.id.tv_num, model.SeatNumber + "");
        TextView tv_num = holder.getView(R.id.tv_num);
        ImageView hasPhoto = holder.getView(R.id.iv_pick);
        if (model.hasPhoto) {//是否已选择图片
            hasPhoto.setVisibility(View.VISIBLE);
        } else {
            hasPhoto.setVisibility(View.GONE);
        }
        SimpleDraweeView ivBaby = holder.getView(R.id.iv_baby);
        if (!TextUtils.isEmpty(model.HeadUrl)) {
            Phoenix.with(ivBaby).load(model.HeadUrl);

        } else {
            ivBaby.setActualImageResource(HeadUtil.getBabySexId(model.Sex));
        }
        mViewHolder = holder;
        // Both branches set every state because rows are reused. The selected row gets a selected
        // row view and check icon and a white number; every other row gets orange.
        if (mSelected == position) {
            hasPhoto.setSelected(true);
            tv_num.setTextColor(mContext.getResources().getColor(R.color.white));
            mViewHolder.getConvertView().setSelected(true);
        } else {
            hasPhoto.setSelected(false);
            tv_num.setTextColor(mContext.getResources().getColor(R.color.text_orange));
            mViewHolder.getConvertView().setSelected(false);
        }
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
     * Redraws all rows, not just the two that change, so the old highlight is cleared in the same
     * pass.
     */
    public void setSelected(int position) {
        mSelected = position;
        notifyDataSetChanged();
    }

    /**
     * Returns -1 when the list is null, empty, or every child has a photo. The search runs forward
     * from lastPosition + 1, then restarts at 0, so the wrap also covers lastPosition itself.
     * Example: with flags [true, false, true, true, false] and lastPosition 2, index 3 has a photo
     * and 4 does not, so it returns 4. With lastPosition 4 the forward scan is empty and the wrap
     * finds index 1.
     */
    public int getNextPickPosition(int lastPosition) {
        if (mTList == null)
            return -1;
        int position = lastPosition + 1;
        while (position < mTList.size()) {
            if (!mTList.get(position).hasPhoto) {
                return position;
            }
            position++;
        }
        position = 0;
        for (NoWorkBabyListEn work : mTList) {
            if (!work.hasPhoto) {
                return position;
            }
            position++;
        }
        if (position >= mTList.size()) {
            //表示全部已选择照片
            return -1;
        }
        return -1;
    }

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
