/*
 * Shows one row per family member of a single baby, with name, phone, avatar and a marker icon.
 * The list comes from the constructor or from setList, which also supplies the baby name used as a
 * prefix on each member's name; setList does not notify, so the caller must refresh the
 * RecyclerView. Every row uses the same layout, and the ViewHolder's views are filled in by
 * ButterKnife.bind in its constructor through the matching ViewBinding. A row's bottom divider is
 * hidden only on the last item.
 */
package com.solbeLio.schoolTeacherLive.myclass.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.ui.RoundedImageView;
import com.solbeLio.schoolTeacherLive.base.utils.BitmapUtils;
import com.solbeLio.schoolTeacherLive.base.utils.HeadUtil;
import com.solbeLio.schoolTeacherLive.myclass.model.Live_getBabyAndFamilyInfoEn;

import java.util.List;

public class ParentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Live_getBabyAndFamilyInfoEn.FamilyListEn> familyList;
    private Context mContext;
    /**
     * Prefix placed before every member's nickname. It is set only through setList.
     */
    private String babyName;

    public ParentItemAdapter(Context context, List<Live_getBabyAndFamilyInfoEn.FamilyListEn> familyList) {
        mContext = context;
        this.familyList = familyList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_parent_info, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Hides the divider on the last row. For example, with 3 members, positions 0 and 1 show
        // it and position 2 hides it.
        if (position == (familyList.size() - 1)) {
            viewHolder.lineBottom.setVisibility(View.GONE);
        } else {
            viewHolder.lineBottom.setVisibility(View.VISIBLE);
        }
        // The row shows babyName followed directly by ParentNick, with no separator.
        viewHolder.tvName.setText(babyName + familyList.get(position).ParentNick);
        // Concatenating with the empty string turns PhoneNo into text whatever its type.
        viewHolder.tvPhone.setText(familyList.get(position).PhoneNo+ "");
        // An empty HeadUrl shows the nickname-based default drawable. Otherwise BitmapUtils loads
        // the URL and is given that same default drawable.
        if (TextUtils.isEmpty(familyList.get(position).HeadUrl))  {
            viewHolder.ivHead.setImageResource(HeadUtil.getNickSexId(familyList.get(position).ParentNick));
        } else {
            BitmapUtils.loadImage(familyList.get(position).HeadUrl, viewHolder.ivHead,mContext.getResources().getDrawable(HeadUtil.getNickSexId(familyList.get(position).ParentNick)));
        }
        // Members with IsMast show the marker icon. All others hide it with GONE, which frees its
        // space.
        if (familyList.get(position).IsMast) {
            viewHolder.ivMainPrent.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivMainPrent.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, but onBindViewHolder itself reads familyList without a null
        // check.
        return familyList != null?familyList.size():0;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        RoundedImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.iv_main_parent)
        public ImageView ivMainPrent;
        @BindView(R.id.line_bottom)
        View lineBottom;
        @BindView(R.id.item_layout)
        public LinearLayout layout;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through ParentItemAdapter$ViewHolder_ViewBinding, and
            // fails if any listed id is missing from item_parent_info.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Replaces both the list and the name prefix together. Rows on screen change only after the
     * caller notifies the adapter.
     */
    public void setList(List<Live_getBabyAndFamilyInfoEn.FamilyListEn> familyList,String babyName) {
        this.familyList = familyList;
        this.babyName = babyName;
    }
}
