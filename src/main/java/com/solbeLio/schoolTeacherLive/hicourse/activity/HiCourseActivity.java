/*
 * Plays an introductory course video above a list of the subjects a teacher has opened, with a
 * button that opens the QR code scanner. onCreate restores the saved playback position and calls
 * initView. initView starts the video (after a storage permission grant on API 23 and above),
 * installs a fullscreen toggle, asks HiCoursePresenter for the opened subjects and greys out the
 * scan button when offline. The presenter answers through onSuccess or onFailure, and a
 * ScanSuccessEvent makes it ask again. Orientation drives the layout: the fullscreen toggle and
 * the back key switch between portrait and landscape, and onConfigurationChanged hides the title,
 * scan button and list in landscape.
 */
package com.solbeLio.schoolTeacherLive.hicourse.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.base.PermissionListener;
import com.solbeLio.schoolTeacherLive.base.event.ScanSuccessEvent;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.utils.NetUtil;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.hicourse.adapter.HiCourseAdapter;
import com.solbeLio.schoolTeacherLive.hicourse.model.SubjectEn;
import com.solbeLio.schoolTeacherLive.hicourse.presenter.HiCoursePresenter;
import com.solbeLio.schoolTeacherLive.hicourse.view.HiCourseView;
import com.solbeLio.schoolTeacherLive.timetable.model.TimeTableEn;
import com.solbeLio.schoolTeacherLive.tv.activity.QRCodeScanActivity;
import com.solbeLio.schoolTeacherLive.videocache.VideoCacheView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements HiCourseView so the HiCoursePresenter made in createPresenter can report results back
 * to onSuccess and onFailure.
 */
public class HiCourseActivity extends MvpActivity<HiCoursePresenter> implements HiCourseView{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    @BindView(R.id.ll_unopen_subject)
    LinearLayout llUnOpenSubject;
    @BindView(R.id.iv_course)
    ImageView ivCourse;
    @BindView(R.id.tv_course)
    TextView tvCourse;
    @BindView(R.id.top_main_view)
    View mTopTitle;
    @BindView(R.id.ll_scan_course)
    LinearLayout llScanCourse;
    @BindView(R.id.videocache)
    VideoCacheView mVideoCache;
    private HiCourseAdapter hiCourseAdapter;
    /**
     * No code in this class assigns this list, so the adapter is created with it as it stands;
     * rows reach the adapter later through setData in onSuccess.
     */
    private List<SubjectEn.SubjectListEn> sujectList;
    /**
     * Playback position handed to mVideoCache.start: 0 on a fresh launch, or the value saved under
     * "CurrentPosition" in onSaveInstanceState when the activity is recreated.
     */
    private int mCurrentPosition = 0;
    /**
     * Intent extra key for the video address; when the value is absent or empty, initView plays
     * Global.HiCourseUrl instead.
     */
    public static final String VIDEO_URL="videoUrl";
    private String videoUrl;
    private TimeTableEn.VideoListOneEn mVideoEn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView because Android rejects requestWindowFeature once content has
        // been set; an activity that starts already in landscape gets no title bar and a
        // fullscreen window.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_hi_course);
        if(savedInstanceState != null){
            // Reads back the position stored by onSaveInstanceState, defaulting to 0, so the video
            // resumes rather than restarting after recreation.
            mCurrentPosition = savedInstanceState.getInt("CurrentPosition", 0);
        }
        initView();
    }

    @Override
    protected HiCoursePresenter createPresenter() {
        return new HiCoursePresenter(this);
    }

    private void initView() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.string_hi_course));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        // Null when the extra is missing; TextUtils.isEmpty below treats null and empty alike.
        videoUrl = getIntent().getStringExtra(VIDEO_URL);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCourse.setLayoutManager(layoutManager);
        hiCourseAdapter = new HiCourseAdapter(this, sujectList);
        rvCourse.setAdapter(hiCourseAdapter);
        // On API 23 and above, external storage needs a runtime grant. Once it is granted, the
        // video starts from mCurrentPosition.
        if(Build.VERSION.SDK_INT > 22){
            requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
                @Override
                public void onGranted() {
                    // Chooses the intent's address when present and Global.HiCourseUrl otherwise;
                    // the pre-23 branch below makes the same choice without asking for permission.
                    if(!TextUtils.isEmpty(videoUrl)) {
                        mVideoCache.start(mCurrentPosition, videoUrl, "", getString(R.string.string_hi_course_info));
                    }else{
                        mVideoCache.start(mCurrentPosition, Global.HiCourseUrl, "", getString(R.string.string_hi_course_info));
                    }
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    // On denial only a toast is shown and the video is not started.
                    ToastUtil.show(getResources().getString(R.string.string_external_storage_tip));
                }
            });
        }else{
            if(!TextUtils.isEmpty(videoUrl)) {
                mVideoCache.start(mCurrentPosition, videoUrl, "", getString(R.string.string_hi_course_info));
            }else{
                mVideoCache.start(mCurrentPosition, Global.HiCourseUrl, "", getString(R.string.string_hi_course_info));
            }
        }
        // Toggles orientation from the player's fullscreen button, keyed on the requested
        // orientation rather than the current configuration. From portrait, a tap sets the
        // fullscreen flag and requests landscape; the next tap clears the flag and requests
        // portrait, and onConfigurationChanged adjusts the layout for each.
        mVideoCache.setListener(new VideoCacheView.IVideoCacheViewListener() {
            @Override
            public void onFullScreenClick() {
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }else{
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
        // When starting in landscape, the title, scan button and list are hidden here to match the
        // landscape branch of onConfigurationChanged.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            mTopTitle.setVisibility(View.GONE);
            llScanCourse.setVisibility(View.GONE);
            rvCourse.setVisibility(View.GONE);
        }
        // Results come back through onSuccess or onFailure, which may replace the placeholder set
        // just below.
        mvpPresenter.getOpenBusiness();
        // Offline, the placeholder shows a no-network image and text and the scan button is
        // disabled and grey; online, the placeholder is hidden and the button is enabled and
        // orange. The network is checked only here.
        if (NetUtil.isNetConnected(this)) {
            llUnOpenSubject.setVisibility(View.GONE);
            llScanCourse.setEnabled(true);
            llScanCourse.setBackgroundColor(
                    getResources().getColor(R.color.text_orange));
        }else{
            llUnOpenSubject.setVisibility(View.VISIBLE);
            ivCourse.setBackgroundResource(R.drawable.ic_no_network_course);
            tvCourse.setText(R.string.string_no_network);
            llScanCourse.setEnabled(false);
            llScanCourse.setBackgroundColor(
                    getResources().getColor(R.color.text_gray));
        }
    }

    @Override
    protected void onResume() {
        // The player gets each lifecycle step ahead of the base class; onDestroy releases it.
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
        mVideoCache.release();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the title, scan button and list and makes the window fullscreen; any
        // other orientation clears the flag and shows them again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 2
            mTopTitle.setVisibility(View.GONE);
            llScanCourse.setVisibility(View.GONE);
            rvCourse.setVisibility(View.GONE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mTopTitle.setVisibility(View.VISIBLE);
            llScanCourse.setVisibility(View.VISIBLE);
            rvCourse.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Skips saving when the player view is not bound, in which case onCreate falls back to
        // position 0.
        if (mVideoCache != null) {
            int cur = mVideoCache.getCurrentPosition();
            outState.putInt("CurrentPosition", cur);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Bound to both the back arrow and the scan button; the back arrow finishes directly, without
     * the landscape handling in onBackPressed.
     */
    @OnClick({R.id.iv_left,R.id.ll_scan_course})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_scan_course:
                Intent intent = new Intent(this,QRCodeScanActivity.class);
                startActivity(intent);
                 break;
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public DialogControl getDialogControl() {
        // Hands the presenter the dialogControl inherited from MvpActivity.
        return dialogControl;
    }

    @Override
    public void onFailure() {
        // Shows the not-opened placeholder image with an empty caption and hides the subject list.
        llUnOpenSubject.setVisibility(View.VISIBLE);
        ivCourse.setImageResource(R.drawable.ic_unopen_hi_course);
        tvCourse.setText("");
        rvCourse.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(SubjectEn model) {
        // Only a non-null, non-empty hiyj list updates the screen; null or empty leaves the views
        // as initView or onFailure set them. The list stays hidden in landscape, so a late answer
        // does not undo onConfigurationChanged.
        if (model != null && model.hiyj != null && model.hiyj.size()>0) {
            llUnOpenSubject.setVisibility(View.GONE);
            rvCourse.setVisibility(getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
            hiCourseAdapter.setData(model.hiyj);
        }
    }
    /**
     * 激活成功事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanSuccessEvent event){
        // Refetches the opened subjects after a successful scan; the presenter check guards the
        // call.
        if (mvpPresenter!=null){
            mvpPresenter.getOpenBusiness();
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape the back key leaves fullscreen and returns to portrait instead of closing
        // the screen; only in portrait does it go back as usual.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }


}
