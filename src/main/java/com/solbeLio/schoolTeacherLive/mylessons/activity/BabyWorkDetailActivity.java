/*
 * Shows the details of one child's piece of work, chosen by the integer "workId" extra, and lets
 * the viewer enlarge its photo or share it. onCreate reads the id and asks WorkDetailPresenter for
 * that record. bindData takes a record, fills the text and image views, and keeps it in mWorkInfo.
 * The click handler reads that stored record, so the photo preview and the share action both
 * depend on bindData having run with a non-null model first.
 */
package com.solbeLio.schoolTeacherLive.mylessons.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.utils.AlbumUtil;
import com.solbeLio.schoolTeacherLive.base.utils.BitmapUtils;
import com.solbeLio.schoolTeacherLive.base.utils.OssUtil;
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getOneWorkInfoEn;
import com.solbeLio.schoolTeacherLive.mylessons.presenter.WorkDetailPresenter;
import com.solbeLio.schoolTeacherLive.mylessons.view.BabyWorkDetailView;

import java.util.ArrayList;
import java.util.List;

public class BabyWorkDetailActivity extends MvpActivity<WorkDetailPresenter> implements BabyWorkDetailView, View.OnClickListener {
    @BindView(R.id.tv_subjectname)
    TextView mTvtSubjectname;
    @BindView(R.id.tv_materialname)
    TextView mTvMaterialname;
    @BindView(R.id.iv_work)
    ImageView mIvWork;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.tv_baby_name)
    TextView mTvBabyName;
    @BindView(R.id.tv_school_name)
    TextView mTvSchoolName;
    @BindView(R.id.btn_right)
    View mBtnRight;

    /**
     * Id of the work to show; it is 0 when the launching intent carries no "workId" extra.
     */
    private int mWorkId;
    /**
     * Last non-null model passed to bindData, and null until then; the click handler reads its
     * photo, names and share URL.
     */
    private Live_getOneWorkInfoEn mWorkInfo;

    private ClipboardManager myClipboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_babyworkdetail);
        mWorkId=getIntent().getIntExtra("workId",0);
        // The share button stays hidden until a loaded record shows there is a share URL to send.
        mBtnRight.setVisibility(View.GONE);
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        initView();
    }

    @Override
    protected WorkDetailPresenter createPresenter() {
        return new WorkDetailPresenter(this, this);
    }

    private void initView() {
        // Requests the record for mWorkId; the views stay as the layout left them until bindData
        // is called.
        mvpPresenter.getOneWorkInfo(mWorkId);
    }

    @Override
    public void bindData(Live_getOneWorkInfoEn model) {
        if(model!=null){
            mWorkInfo=model;
            // Visibility is recomputed on every call, so a later record without a ShareUrl hides
            // the share button again.
            if (!TextUtils.isEmpty(mWorkInfo.ShareUrl)) {
                mBtnRight.setVisibility(View.VISIBLE);
            } else {
                mBtnRight.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(model.CourseMaterialName))
                mTvMaterialname.setText(model.CourseMaterialName);
            // The subject label is made visible only when there is a subject name; otherwise its
            // visibility is left as it was.
            if(!TextUtils.isEmpty(model.SubjectName)){
                mTvtSubjectname.setText(model.SubjectName);
                mTvtSubjectname.setVisibility(View.VISIBLE);
            }
            if(!TextUtils.isEmpty(model.WorkPhoto)){
                BitmapUtils.loadImage(model.WorkPhoto,mIvWork,null);
            }
            if(!TextUtils.isEmpty(model.BabyName))
                mTvBabyName.setText(model.BabyName);
            if(!TextUtils.isEmpty(model.SchoolName))
                mTvSchoolName.setText(model.SchoolName);
            mTvTime.setText(model.DateDis);
            if(model.CognitionContent!=null){
                // Joins Start, the main content, each non-empty comment in list order, and End,
                // with no separator. For Start "A", content "B", comments ["C", "", "D"] and End
                // "E", the text is "ABCDE". If CognitionContent is null, the comment view keeps
                // its previous text.
                StringBuilder sb=new StringBuilder();
                if(!TextUtils.isEmpty(model.CognitionContent.Start)){
                    sb.append(model.CognitionContent.Start);
                }
                if(!TextUtils.isEmpty(model.CognitionContent.CognitionContent)){
                    sb.append(model.CognitionContent.CognitionContent);
                }
                List<String> commentList=model.CognitionContent.Comment;
                if(commentList!=null&&commentList.size()>0){
                    for(String comment:commentList){
                        if(!TextUtils.isEmpty(comment)){
                            sb.append(comment);
                        }
                    }
                }
                if(!TextUtils.isEmpty(model.CognitionContent.End)){
                    sb.append(model.CognitionContent.End);
                }
                mTvComment.setText(sb.toString());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_work, R.id.btn_left,R.id.btn_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_work:
                // Does nothing until a record with a photo has been loaded; otherwise it wraps
                // that single photo in a one-item PhotoInfo list for the preview.
                if (mWorkInfo != null && !TextUtils.isEmpty(mWorkInfo.WorkPhoto)) {
                    ArrayList<PhotoInfo> listPhoto = new ArrayList<PhotoInfo>();
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setPhotoPath(mWorkInfo.WorkPhoto);
                    listPhoto.add(photoInfo);
                    AlbumUtil.openPreviewByPhotoInfoActivity(1, listPhoto, 0, false, "", false, 0, null);
                }
                break;
            case R.id.btn_left:
                finish();
                break;
            // This branch is reachable only after bindData has made the button visible, which
            // happens only when mWorkInfo holds a non-empty ShareUrl.
            case R.id.btn_right: {
                Intent intent = new Intent(this, ShareActivity.class);
                // The title is built by string concatenation, so a null BabyName or SubjectName
                // appears as the text null.
                intent.putExtra("shareTitle",mWorkInfo.BabyName+"小朋友在"+ mWorkInfo.SubjectName+"课上的作品，大家快来赞一赞吧");
                intent.putExtra("shareUrl",mWorkInfo.ShareUrl);
                // Prefers the thumbnail URL derived from the photo; when that is null or empty,
                // the full photo URL is sent instead.
                String imageUrl= OssUtil.getOssThumbUrl(mWorkInfo.WorkPhoto);
                if(TextUtils.isEmpty(imageUrl)){
                    imageUrl=mWorkInfo.WorkPhoto;
                }
                intent.putExtra("imageUrl",imageUrl);
                intent.putExtra("shareContent","星星课堂让您不错过宝贝成长的每一步");
                startActivity(intent);
                overridePendingTransition(R.anim.push_bottom_in,R.anim.push_bottom_out_start);
            }
            break;
        }
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }
}
