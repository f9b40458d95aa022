/*
 * Shows one row per child in the evaluation list: the child's name, a head photo or a placeholder
 * chosen from the child's sex, and the child's answer with its icon when there is one. bindData
 * fills each reused row and wires a row click that passes the bound position to the listener set
 * through setOnItemClickListener. cleanAnswer blanks every child's answer in the shared list and
 * redraws, so every answer view is hidden on the next bind.
 */
package com.solbeLio.schoolTeacherLive.mylessons.adapter;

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
import com.solbeLio.schoolTeacherLive.base.utils.OssUtil;
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getEvaListEn;

import java.util.List;

/**
 * 评论小孩列表适配器
 */

public class BabyAdapter extends BaseRecyclerViewAdapter<Live_getEvaListEn.BabyListEn> {

    private MyItemClickListener myItemClickListener;
    private MyItemLongClickListener myItemLongClickListener;
    /**
     * Holds whichever holder was bound last, so getViewHolder returns the most recently bound row
     * rather than any fixed one; it is null before the first bind.
     */
    private BaseViewHolder mViewHolder;
    private int mSelected = -1;

    public BabyAdapter(List<Live_getEvaListEn.BabyListEn> data, int layoutId) {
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
    public void bindData(BaseViewHolder holder, final Live_getEvaListEn.BabyListEn model, final int position) {
        holder.setText(R.id.tv_baby, model.BabyName);
        SimpleDraweeView babyPhoto = holder.getView(R.id.iv_baby);
        String headUrl = OssUtil.getOssThumbHeadUrl(model.HeadUrl);
        // Both branches set an image, so a reused row never keeps the previous child's photo; an
        // empty thumbnail URL falls back to the drawable that HeadUtil picks from Sex.
        if (!TextUtils.isEmpty(headUrl)) {
            Phoenix.with(babyPhoto).load(headUrl);
        } else {
            babyPhoto.setActualImageResource(HeadUtil.getBabySexId(model.Sex));
        }
        ImageView ivBabyAnswer = holder.getView(R.id.iv_answer);
        TextView tvBabyAnswer = holder.getView(R.id.tv_answer);
        //显示已点评
        if (TextUtils.isEmpty(model.Answer)) {
            ivBabyAnswer.setVisibility(View.GONE);
            tvBabyAnswer.setVisibility(View.GONE);
        } else {
            ivBabyAnswer.setVisibility(View.VISIBLE);
            tvBabyAnswer.setVisibility(View.VISIBLE);
            tvBabyAnswer.setText(model.Answer);
        }
        mViewHolder = holder;
        // The listener captures the position passed to this bind, so a click reports where the row
        // was last bound; the click does nothing until a listener is set.
        mViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(view, position);
                }
            }
        });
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

    /**
     * 清空评论
     */
    public void cleanAnswer() {
        // A null or empty list returns without redrawing. Otherwise each Answer becomes empty and
        // each AnswerId 0, and notifyDataSetChanged rebinds all rows so their answer views turn
        // GONE.
        if (mTList != null && mTList.size() > 0) {
            for (Live_getEvaListEn.BabyListEn babyAnswer : mTList) {
                babyAnswer.Answer = "";
                babyAnswer.AnswerId = 0;
            }
            notifyDataSetChanged();
        }
    }

}
