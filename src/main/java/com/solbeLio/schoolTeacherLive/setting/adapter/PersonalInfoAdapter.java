/*
 * Shows a teacher's classes in a RecyclerView, with the last list position drawn as an "add class"
 * row instead of a class. The caller supplies the list with setData and registers up to three
 * OnMyClickListener callbacks: one for the add-class row, one for exiting a class and one for
 * cancelling a pending application. Each class row shows the class nick and school name, plus one
 * button whose label is set from the class Status. A click on that button is routed by the label
 * it shows, passing the position and the ClassInfoEn to the matching callback.
 */
package com.solbeLio.schoolTeacherLive.setting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.listener.OnMyClickListener;
import com.solbeLio.schoolTeacherLive.base.model.ClassInfoEn;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;

import java.util.List;

public class PersonalInfoAdapter extends RecyclerView.Adapter<PersonalInfoAdapter.ViewHolder> {
    private Context context;
    private List<ClassInfoEn> mList;
    private OnMyClickListener mItemListener;
    private OnMyClickListener mItemExitClassListener;
    private OnMyClickListener mItemCancelApplyListener;

    public PersonalInfoAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemListener(OnMyClickListener listener) {
        mItemListener = listener;
    }

    public void setOnItemExitClassListener(OnMyClickListener listener) {
        mItemExitClassListener = listener;
    }

    public void setOnItemCancelApplyListener(OnMyClickListener listener) {
        this.mItemCancelApplyListener = listener;
    }

    /**
     * The list is stored by reference and no notify call is made, so the caller must refresh the
     * adapter afterwards; a null list gives zero rows through getItemCount.
     */
    public void setData(List<ClassInfoEn> classInfos) {
        mList = classInfos;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        View llContent;
        TextView tvClassNick;
        TextView tvSchoolName;
        TextView btnExitClass;
        TextView tvCheckTip;
        TextView tvAddClass;
        View llItem;
        View lineBottom;
        View rlAddClass;

        public ViewHolder(View itemView) {
            super(itemView);
            llContent = itemView.findViewById(R.id.ll_content);
            tvClassNick = (TextView) itemView.findViewById(R.id.tv_class_nick);
            tvSchoolName = (TextView) itemView.findViewById(R.id.tv_school_name);
            btnExitClass = (TextView) itemView.findViewById(R.id.btn_exit_class);
            tvCheckTip = (TextView) itemView.findViewById(R.id.tv_check_tip);
            tvAddClass = (TextView) itemView.findViewById(R.id.tv_add_class);
            rlAddClass = itemView.findViewById(R.id.rl_add_class);
            llItem = itemView.findViewById(R.id.ll_item);
            lineBottom = itemView.findViewById(R.id.line_bottom);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_personal_info, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The last position always becomes the add-class row, with class content and divider
        // hidden, and its button reports a null item. With three entries, position 2 is the add
        // row, position 1 is the last class and hides its divider (the branch below), and position
        // 0 shows one.
        if (position == mList.size() - 1) {
            holder.rlAddClass.setVisibility(View.VISIBLE);
            holder.llContent.setVisibility(View.GONE);
            holder.lineBottom.setVisibility(View.GONE);
            holder.tvAddClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemListener != null) {
                        mItemListener.onClick(v, position, null);
                    }
                }
            });
        } else {
            holder.rlAddClass.setVisibility(View.GONE);
            holder.llContent.setVisibility(View.VISIBLE);
            if (position == mList.size() - 2) {
                holder.lineBottom.setVisibility(View.GONE);
            } else {
                holder.lineBottom.setVisibility(View.VISIBLE);
            }
        }

        // Text is bound for every position, including the add row whose content is hidden; null or
        // empty names become "" so a recycled row never keeps a previous class's text.
        final ClassInfoEn classInfoEn = mList.get(position);
        if (!TextUtils.isEmpty(classInfoEn.ClassNick)) {
            holder.tvClassNick.setText(classInfoEn.ClassNick);
        } else {
            holder.tvClassNick.setText("");
        }
        if (!TextUtils.isEmpty(classInfoEn.SchoolName)) {
            holder.tvSchoolName.setText(classInfoEn.SchoolName);
        } else {
            holder.tvSchoolName.setText("");
        }

        // Status 0 shows the exit-class label with no check tip, and status 2 shows the
        // cancel-apply label with the review tip; any other value changes neither view.
        switch (classInfoEn.Status) {
            case 0://正常
                holder.tvCheckTip.setVisibility(View.GONE);
                holder.btnExitClass.setText(StringUtil.getStringRes(R.string.string_exit_class));
                break;
            case 2://申请中
                holder.btnExitClass.setVisibility(View.VISIBLE);

                holder.btnExitClass.setText(StringUtil.getStringRes(R.string.string_cancel_apply));
                holder.tvCheckTip.setVisibility(View.VISIBLE);
                holder.tvCheckTip.setText(StringUtil.getStringRes(R.string.string_check_tip));
                break;
        }

        holder.btnExitClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action follows the button's current label, not Status: the exit-class text
                // leads to the exit path, and any other text leads to cancel-apply. A class whose
                // IsMast is true is not exited; a toast with the transfer-authority message is
                // shown instead.
                if (holder.btnExitClass.getText().toString().trim().equals(StringUtil.getStringRes(R.string.string_exit_class))) {
                    if (!classInfoEn.IsMast) {
                        if (mItemExitClassListener != null) {
                            mItemExitClassListener.onClick(v, position, classInfoEn);
                        }
                    } else {
                        ToastUtil.show(StringUtil.getStringRes(R.string.string_tran_teacher_auth));
                    }
                } else {
                    if (mItemCancelApplyListener != null) {
                        mItemCancelApplyListener.onClick(v, position, classInfoEn);
                    }
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be attached before setData is called.
        return mList == null ? 0 : mList.size();
    }
}
