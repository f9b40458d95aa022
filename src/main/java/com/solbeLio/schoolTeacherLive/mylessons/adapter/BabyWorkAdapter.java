/*
 * Binds a list of a child's works: the material name, the date, a subject label and a thumbnail of
 * the work photo. bindData picks the label background from the subject id, loads the photo through
 * OssUtil and Phoenix or clears it, and passes row clicks with the bound position to the listener
 * set by setOnItemClickListener. The last bound holder is kept and returned by getViewHolder.
 */
package com.solbeLio.schoolTeacherLive.mylessons.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/**
 * 孩子作品列表适配器
 */

public class BabyWorkAdapter extends BaseRecyclerViewAdapter<Live_getBabyWorkListEn> {

    private MyItemClickListener myItemClickListener;
    private MyItemLongClickListener myItemLongClickListener;
    private BaseViewHolder mViewHolder;

    public BabyWorkAdapter(List<Live_getBabyWorkListEn> data, int layoutId) {
        super(data, layoutId);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutId, parent, false);
        BaseViewHolder viewHolder =new BaseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void bindData(BaseViewHolder holder, final Live_getBabyWorkListEn model, final int position) {
        TextView  mTvType= holder.getView(R.id.tv_type);
        holder.setText(R.id.tv_work_name, model.CourseMaterialName);
        holder.setText(R.id.tv_time, model.DateDis);
        //按科目设置类型标签背景
        if (model.SubjectId == 94) {
            mTvType.setBackgroundResource(R.drawable.ic_type_english);
        } else if (model.SubjectId == 102) {
            mTvType.setBackgroundResource(R.drawable.ic_type_yishu);
        } else if (model.SubjectId == 97) {
            mTvType.setBackgroundResource(R.drawable.ic_type_xiwei);
        }
        mTvType.setText(model.SubjectName);
        SimpleDraweeView work = holder.getView(R.id.iv_home);
        // The image is cleared when WorkPhoto is empty.
        if (!TextUtils.isEmpty(model.WorkPhoto)) {
            // WorkPhoto goes to OssUtil.getOssThumbUrl with the fixed arguments 300, 300 and 90,
            // and Phoenix loads the URL that call returns.
            Phoenix.with(work).load(OssUtil.getOssThumbUrl(model.WorkPhoto, 300, 300, 90));
        } else {
            // The cast picks the String overload of setImageURI, since a bare null would match
            // more than one overload.
            work.setImageURI((String) null);
        }
        mViewHolder = holder;
        // The click reports the position captured at this bind; with no listener set, the click is
        // ignored.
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

}
