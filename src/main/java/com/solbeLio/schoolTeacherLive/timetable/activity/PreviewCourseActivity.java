/*
 * Plays one course video in a VideoCacheView and shows its title, subject, course name and remark.
 * The course, the video and the row position come from the launching intent. Playback starts at
 * the saved position, after storage permissions are granted on newer platforms. The first start of
 * an unwatched video asks the presenter to record it as viewed, and the success callback posts a
 * VideoIsDoneEvent with the row position for the course list. Full-screen toggling swaps landscape
 * and portrait, and landscape hides the title bar and detail panes.
 */
package com.solbeLio.schoolTeacherLive.timetable.activity;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.base.PermissionListener;
import com.solbeLio.schoolTeacherLive.base.event.VideoIsDoneEvent;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.timetable.model.TimeTableEn;
import com.solbeLio.schoolTeacherLive.timetable.presenter.PreviewCoursePresenter;
import com.solbeLio.schoolTeacherLive.timetable.view.PreviewCourseView;
import com.solbeLio.schoolTeacherLive.videocache.VideoCacheView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PreviewCourseActivity extends MvpActivity<PreviewCoursePresenter> implements PreviewCourseView {
	@BindView(R.id.top_main_view)
	View mTopTitle;
	@BindView(R.id.iv_left)
	View mIvLeft;
	@BindView(R.id.tv_title)
	TextView mTitle;

	@BindView(R.id.videocache)
	VideoCacheView mVideoCache;

	@BindView(R.id.ll_detail)
	View mllDetail;
	@BindView(R.id.tv_SubjectName)
	TextView mSubjectName;
	@BindView(R.id.tv_CourseMaterialName)
	TextView mCourseMaterialName;

	@BindView(R.id.ll_remark)
	View mllRemark;
	@BindView(R.id.tv_remark_tip)
	TextView mRemarkTip;

	@BindView(R.id.tv_Remark)
	TextView mRemark;


	private TimeTableEn.VideoListOneEn mVideoEn;
	private TimeTableEn.CourseListEn mCourseEn;
	/**
	 * Row position in the course list, echoed back unchanged in VideoIsDoneEvent.
	 */
	private int position;
	/**
	 * Playback position to resume from: 0 on a fresh start, restored from the saved state after
	 * rotation or recreation.
	 */
	private int mCurrentPosition = 0;

	@Override
	protected PreviewCoursePresenter createPresenter() {
		return new PreviewCoursePresenter(PreviewCourseActivity.this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, so a recreation already in
		// landscape sets no-title and full screen here first.
		if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.activity_preview_course);
		if (savedInstanceState != null) {
			mCurrentPosition = savedInstanceState.getInt("CurrentPosition", 0);
		}
		init();
		initView();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		//横竖屏切换或者锁屏都会执行
		if (mVideoCache != null) {
			// Saves the player's current position so the recreated activity resumes there instead
			// of from 0.
			int cur = mVideoCache.getCurrentPosition();
			outState.putInt("CurrentPosition", cur);
		}
		super.onSaveInstanceState(outState);
	}

	private void init() {
		mCourseEn = (TimeTableEn.CourseListEn) getIntent().getSerializableExtra("Course");
		mVideoEn = (TimeTableEn.VideoListOneEn) getIntent().getSerializableExtra("Video");
		position = getIntent().getIntExtra("position", 0);
		if (mCourseEn == null || mVideoEn == null)
			finish();
	}

	private void initView() {
		mIvLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mTitle.setText("" + mVideoEn.VideoTitle);
		mSubjectName.setText("科        目：" + mCourseEn.SubjectName);
		mCourseMaterialName.setText("课程名称：" + mCourseEn.CourseMaterialName);
		if (mVideoEn.ResourceType != 1) {
			mRemarkTip.setText("视频描述");
		} else {
			mRemarkTip.setText("准备说明");
		}
		mRemark.setText("" + mVideoEn.Remark);

		final String url = mVideoEn.OssUrl;
		// SDK above 22 means runtime permissions. Playback waits for the grant, and a denial only
		// shows a toast, leaving the player unstarted.
		if (Build.VERSION.SDK_INT > 22) {
			String[] permissions = {
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE};
			requestRuntimePermission(permissions, new PermissionListener() {
				@Override
				public void onGranted() {
					mVideoCache.start(mCurrentPosition, url, mCourseEn.SubjectName, mCourseEn.CourseMaterialName);
				}

				@Override
				public void onDenied(List<String> deniedPermissions) {
					ToastUtil.show(PreviewCourseActivity.this.getResources().getString(R.string.string_external_storage_tip));
				}
			});
		} else {
			mVideoCache.start(mCurrentPosition, url, mCourseEn.SubjectName, mCourseEn.CourseMaterialName);
		}

		mVideoCache.setListener(new VideoCacheView.IVideoCacheViewListener() {
			@Override
			public void onFullScreenClick() {
				// Toggles on the requested orientation: anything other than landscape switches to
				// landscape full screen, and landscape switches back to portrait.
				if (PreviewCourseActivity.this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					//切换为横屏全屏
					getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
					PreviewCourseActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

				} else {
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
					PreviewCourseActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			}
		});

		mVideoCache.setOnVideoPlayListener(new VideoCacheView.OnVideoPlayListener() {
			@Override
			public void onPlayStart() {
				if (mVideoEn != null) {
					//标记为已看过
					if (!mVideoEn.IsDone) {
						mvpPresenter.setVidioViewed(mCourseEn.CourseFinalId, mVideoEn.Id);
					}
					// Set straight away, before the presenter answers, so replays on this screen
					// send no second viewed request.
					mVideoEn.IsDone = true;
				}
			}

			@Override
			public void onPlayEnd() {

			}
		});

		// A recreation that starts in landscape hides the chrome here, because
		// onConfigurationChanged is not called for a fresh start.
		if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			//全屏时隐藏顶部栏以及播放器下方空间（详情、描述）
			mTopTitle.setVisibility(View.GONE);
			mllDetail.setVisibility(View.GONE);
			mllRemark.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		// The player is told of resume, pause and destroy so it can follow the activity lifecycle.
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
		// Landscape hides the title bar and both panes and goes full screen; portrait restores all
		// three and clears full screen.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mTopTitle.setVisibility(View.GONE);
			mllDetail.setVisibility(View.GONE);
			mllRemark.setVisibility(View.GONE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			mTopTitle.setVisibility(View.VISIBLE);
			mllDetail.setVisibility(View.VISIBLE);
			mllRemark.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void success() {
		// Called after the viewed request succeeds; the event carries the video id and row
		// position back to the course list.
		mVideoEn.IsDone = true;
		EventBus.getDefault().post(new VideoIsDoneEvent(mVideoEn.Id, position));
	}

	@Override
	public DialogControl getDialogControl() {
		return dialogControl;
	}

	@Override
	public void onBackPressed() {
		//横屏时返回先切回竖屏
		if (this.getResources().getConfiguration().orientation ==
				Configuration.ORIENTATION_LANDSCAPE) {
			// In landscape, back only rotates to portrait; a second back then leaves the screen.
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			super.onBackPressed();
		}
	}
}
