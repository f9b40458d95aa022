/*
 * Binds each leaderboard entry to a row showing its rank, the teacher's avatar, name and score.
 * onCreateViewHolder inflates the layout id given to the constructor, and bindData fills the row's
 * four views from one Rank.
 */
package com.solbeLio.schoolTeacherLive.integralcenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.BaseRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.utils.BitmapUtils;
import com.solbeLio.schoolTeacherLive.integralcenter.model.GetTeacherBoardListEn;

import java.util.List;

/**
 * 积分榜
 */

public class IntegralBoardAdapter extends BaseRecyclerViewAdapter<GetTeacherBoardListEn.Rank> {
    /**
     * Kept only to resolve the logo drawable used when binding avatars.
     */
    private Context mContext;
    public IntegralBoardAdapter(Context context, List<GetTeacherBoardListEn.Rank> rankings, int resourceId) {
        super(rankings, resourceId);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void bindData(BaseViewHolder holder, GetTeacherBoardListEn.Rank model, int position) {
        TextView tvNumber = (TextView) holder.getView(R.id.tv_number);
        ImageView ivTeacherHead = (ImageView) holder.getView(R.id.teacher_head);
        TextView tvTeacherName = (TextView) holder.getView(R.id.tv_teacher_name);
        TextView tvFlowerNumber = (TextView) holder.getView(R.id.tv_flower_number);
        //加载图片
        if (TextUtils.isEmpty(model.TeacherIcon)) {
            // TextUtils.isEmpty treats null and "" alike, so either one shows the built-in logo
            // directly and skips the image loader.
            ivTeacherHead.setImageResource(R.drawable.ic_login_logo);
        } else {
            // Otherwise BitmapUtils gets the icon string and the target view, with the same logo
            // drawable passed as the third argument.
            BitmapUtils.loadImage(model.TeacherIcon, ivTeacherHead, mContext.getResources().getDrawable(R.drawable.ic_login_logo));
        }
        // The list starts after the podium's three, so position 0 is rank 4.
        tvNumber.setText(position + 4 + "");
        tvTeacherName.setText(model.TeacherName);
        // Concatenating with an empty string hands setText a CharSequence, because a bare int
        // would select the setText(int) overload and be read as a string resource id. The rank
        // above works the same way: position + 4 is summed as ints before the concatenation, so
        // position 0 gives "4", not "04".
        tvFlowerNumber.setText(model.Score + "");
    }

}
