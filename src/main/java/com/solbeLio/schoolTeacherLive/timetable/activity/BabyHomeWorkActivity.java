/*
 * Full-screen screen that plays one child's homework video, described by a DoneBabyEn passed in
 * the intent. When the homework has a share URL, it also offers a share button. onCreate reads a
 * saved playback position before initView, so playback resumes there after the activity is
 * rebuilt, and onSaveInstanceState writes the current position back. On API levels above 22,
 * playback starts only once storage permission is granted. Resume, pause and destroy are passed on
 * to the video view, and no presenter is created.
 */
package com.solbeLio.schoolTeacherLive.timetable.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.base.PermissionListener;
import com.solbeLio.schoolTeacherLive.base.utils.FastClickUtil;
import com.solbeLio.schoolTeacherLive.base.utils.OssUtil;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.mylessons.activity.ShareActivity;
import com.solbeLio.schoolTeacherLive.timetable.model.HomeworkEn;
import com.solbeLio.schoolTeacherLive.videocache.VideoCacheView;

import java.util.List;

/**
 * 宝贝作业界面
 */
public class BabyHomeWorkActivity extends MvpActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.videocache)
    VideoCacheView mVideoCache;
    private HomeworkEn.DoneBabyEn doneBabyEn;
    private String SubjectName,CourseMaterialName;
    /**
     * Playback position for the video view; it is 0 on a fresh launch and restored from the
     * "CurrentPosition" key when the activity is rebuilt.
     */
    private int mCurrentPosition = 0;
    @Override
    protected BasePresenter createPresenter() {
        // Returns null because this screen makes no requests and needs no presenter.
        return null;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The content view is set only after the title feature and fullscreen flag, because
        // Android requires window features to be requested before setContentView.
        setContentView(R.layout.activity_baby_homework);
        // On a first launch savedInstanceState is null, so the position stays 0.
        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt("CurrentPosition", 0);
        }
        initView();

    }
    private void initView(){
        // The caller must supply doneBabyEn with a non-null Homework, because its fields are read
        // below without checks.
        doneBabyEn=(HomeworkEn.DoneBabyEn)getIntent().getSerializableExtra("doneBabyEn");
        SubjectName=getIntent().getStringExtra("SubjectName");
        CourseMaterialName=getIntent().getStringExtra("CourseMaterialName");
        //头部设置
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("查看作业");
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The share button appears only when ShareUrl is non-null and non-empty; otherwise the
        // right icon stays as laid out.
        if(!TextUtils.isEmpty(doneBabyEn.Homework.ShareUrl)){
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.drawable.ic_share_class_code);
            ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The share screen opens only when isFastClick returns false, so quick repeat
                    // taps do not launch it twice.
                    if (!FastClickUtil.isFastClick()) {
                        Intent intent = new Intent(BabyHomeWorkActivity.this,
                                ShareActivity.class);
                        intent.putExtra("shareTitle", doneBabyEn.BabyName+"宝贝的作业视频");
                        intent.putExtra("shareUrl",doneBabyEn.Homework.ShareUrl);
                        // The OSS thumbnail URL is used when one is produced; if it is empty, the
                        // raw cover URL is used instead.
                        String imageUrl=OssUtil.getOssThumbUrl(doneBabyEn.Homework.CoverUrl);
                        if(TextUtils.isEmpty(imageUrl)){
                            imageUrl=doneBabyEn.Homework.CoverUrl;
                        }
                        intent.putExtra("imageUrl",imageUrl);
                        intent.putExtra("shareContent", "星光课堂留住孩子最纯真的印迹");
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out_start);//禁用默认的切换动画
                    }
                }
            });
        }
        // On API 23 and higher, storage permission is requested at runtime, and the video starts
        // only in onGranted. On older levels it starts at once with the same arguments.
        if(Build.VERSION.SDK_INT>22){
            this.requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, new PermissionListener() {

                @Override
                public void onGranted() {
                    mVideoCache.start(mCurrentPosition,doneBabyEn.Homework.WorkPhoto,SubjectName,CourseMaterialName);
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    // If permission is denied, a toast is shown and the video is never started on
                    // this screen.
                    ToastUtil.show(getResources().getString(R.string.string_external_storage_tip));
                }
            });
        }else{
            mVideoCache.start(mCurrentPosition,doneBabyEn.Homework.WorkPhoto,SubjectName,CourseMaterialName);
        }

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The position is saved only if the video view is still bound; it is then read back in
        // onCreate.
        if (null != mVideoCache) {
            int curPosition = mVideoCache.getCurrentPosition();
            outState.putInt("CurrentPosition", curPosition);
        }
        super.onSaveInstanceState(outState);
    }
    @Override
    protected void onResume() {
        // The video view is resumed before super.onResume, and paused before super.onPause below.
        mVideoCache.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mVideoCache.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity is torn down; the view is not used after
        // this.
        mVideoCache.release();
        super.onDestroy();
    }


}
