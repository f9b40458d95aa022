/*
 * Shows the babies found for a phone number, followed by one extra trailing row for creating a new
 * baby. Tapping a baby row asks the presenter to add that baby to the school class. Tapping the
 * extra row opens the creation screen, with the phone number, school id and class id passed as
 * extras. The adapter also serves as the presenter's view, so the presenter is built with this
 * adapter in the constructor, and results come back through the BabyCreateView methods.
 */
package com.solbeLio.schoolTeacherLive.myclass.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.ZqwApplication;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.ui.RoundedImageView;
import com.solbeLio.schoolTeacherLive.base.utils.BitmapUtils;
import com.solbeLio.schoolTeacherLive.base.utils.HeadUtil;
import com.solbeLio.schoolTeacherLive.base.utils.OssUtil;
import com.solbeLio.schoolTeacherLive.myclass.activity.BabyCreateActivity;
import com.solbeLio.schoolTeacherLive.myclass.model.Live_getBabiesByPhoneNoEn;
import com.solbeLio.schoolTeacherLive.myclass.model.NotifyClassEvent;
import com.solbeLio.schoolTeacherLive.myclass.presenter.BabyRelevancePresenter;
import com.solbeLio.schoolTeacherLive.myclass.view.BabyCreateView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BabyRelevanceAdapter extends RecyclerView.Adapter implements BabyCreateView {
    private Context context;
    private List<Live_getBabiesByPhoneNoEn.BabyListEn> dataList;
    private BabyRelevancePresenter babyRelevancePresenter;
    private String phoneNo;
    private int schoolId;
    private int classId;
    /**
     * Position of the baby row tapped most recently, set just before the add request is sent.
     */
    private int index;

    public BabyRelevanceAdapter(Context context, List<Live_getBabiesByPhoneNoEn.BabyListEn> dataList, String phoneNo, int schoolId, int classId) {
        this.context = context;
        this.dataList = dataList;
        this.schoolId = schoolId;
        this.classId = classId;
        this.phoneNo = phoneNo;
        babyRelevancePresenter=new BabyRelevancePresenter(context,this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because no parent is passed, layout params declared on the item layout's root are not
        // applied against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_relevance_baby, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The extra last item opens the screen for creating a new baby
        if (position == dataList.size()) {
            viewHolder.tvCreateTip.setVisibility(View.VISIBLE);
            viewHolder.tvName.setVisibility(View.GONE);
            // The create tip wording depends on whether any baby exists yet.
            if (dataList.size() == 0) {
                viewHolder.tvCreateTip.setText("创建新宝贝");
            }else{
                viewHolder.tvCreateTip.setText("另外创建新宝贝");
            }
            // Rows are recycled, so each branch resets the visibility, image and click listener
            // that the other branch may have set.
            viewHolder.ivHead.setImageResource(R.drawable.ic_add_baby);
            viewHolder.llBaby.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Registers the current screen with the application instance before leaving
                    // it. The context must be an Activity, or this cast throws.
                    ZqwApplication.getInstance().addActivity((Activity) context);
                    Intent intent = new Intent(context, BabyCreateActivity.class);
                    intent.putExtra("phoneNo",phoneNo);
                    intent.putExtra("schoolId",schoolId);
                    intent.putExtra("classId",classId);
                    intent.putExtra("isSign",true);
                    context.startActivity(intent);
                }
            });
        } else {
            viewHolder.tvCreateTip.setVisibility(View.GONE);
            viewHolder.tvName.setVisibility(View.VISIBLE);
            viewHolder.tvName.setText(dataList.get(position).BabyName);
            // The thumbnail URL is derived from the stored head URL. If it is empty, the sex-based
            // icon is shown directly. Otherwise the image loads with the icon for false as its
            // placeholder.
            String headUrl= OssUtil.getOssThumbHeadUrl(dataList.get(position).HeadUrl);
            if(TextUtils.isEmpty(headUrl)){
                viewHolder.ivHead.setImageResource(HeadUtil.getBabySexId(dataList.get(position).Sex));
            }else{
                BitmapUtils.loadImage(headUrl, viewHolder.ivHead,
                        context.getResources().getDrawable(HeadUtil.getBabySexId(false)));
            }
            viewHolder.llBaby.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the row is bound, so this is the row's index
                    // at bind time.
                    index=position;
                    babyRelevancePresenter.addBabyToClass(dataList.get(position).BabyId,schoolId,classId);

                }
            });
        }

    }


    @Override
    public int getItemCount() {
        // The extra create row is counted only when a list exists, so a null list shows no rows at
        // all and onBindViewHolder is never reached.
        return dataList != null ? dataList.size() + 1 : 0;
    }

    @Override
    public void success() {
        // Subscribers receive the class id so they can refresh that class. After that, this
        // activity finishes and the application's finishActivity is called.
        EventBus.getDefault().post(new NotifyClassEvent(classId));
        ((Activity) context).finish();
        ZqwApplication.getInstance().finishActivity();
    }

    @Override
    public void setMyPhotoUrl(String imgUrl) {

    }

    @Override
    public DialogControl getDialogControl() {
        return null;
    }

    /**
     * The four annotated fields are filled by ButterKnife.bind in the constructor, through the
     * ViewBinding class, and they stay set until that binding is cleared.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_baby)
        LinearLayout llBaby;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_create_tip)
        TextView tvCreateTip;
        @BindView(R.id.iv_head)
        RoundedImageView ivHead;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
