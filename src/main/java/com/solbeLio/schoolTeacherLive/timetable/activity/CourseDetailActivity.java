/*
 * Shows one course's details. It reads a serialized course from the launching intent and fills a
 * header with the course's name, subject, date, weekday, time and an optional day flag. Its videos
 * appear in an XRecyclerView with pull-refresh and load-more turned off. Video groups are
 * flattened into one list, and tapping a row opens PreviewCourseActivity with the course, the
 * video and the row position. A VideoIsDoneEvent carrying that position comes back to mark the row
 * watched, and is then relayed as a VideoTopIsDoneEvent with the week index received at launch.
 */
package com.solbeLio.schoolTeacherLive.timetable.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.event.VideoIsDoneEvent;
import com.solbeLio.schoolTeacherLive.base.event.VideoTopIsDoneEvent;
import com.solbeLio.schoolTeacherLive.base.listener.OnMyClickListener;
import com.solbeLio.schoolTeacherLive.base.utils.FastClickUtil;
import com.solbeLio.schoolTeacherLive.timetable.adapter.CourseDetailAdapter;
import com.solbeLio.schoolTeacherLive.timetable.model.TimeTableEn;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailActivity extends MvpActivity {

	@BindView(R.id.iv_left)
	ImageView ivLeft;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_right)
	TextView tvRight;
	@BindView(R.id.recyclerview)
	XRecyclerView mRecyclerView;

	private TextView tvCourseName;
	private TextView tvCourseType;
	private TextView tvCourseDay;
	private TextView tvTodayTip;
	private TextView tvWeekDay;
	private TextView tvCourseTime;

	private CourseDetailAdapter mAdapter;
	private TimeTableEn.CourseListEn mCourseEn;
	private View headView;
	/**
	 * Week index received at launch, 0 if absent; used only to tag the VideoTopIsDoneEvent relayed
	 * after a video is watched.
	 */
	private int weekIndex;
	/**
	 * Flat list backing the adapter. A row's position goes to the preview screen and comes back in
	 * VideoIsDoneEvent, so the order must stay the same while a preview is open.
	 */
	public List<TimeTableEn.VideoListOneEn> Videos = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_detail);
		initView();
		initRecyclerView();
	}

	private void initView() {
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("课程内容");
		ivLeft.setVisibility(View.VISIBLE);
		ivLeft.setImageResource(R.drawable.ic_back);
		tvRight.setVisibility(View.GONE);
		tvRight.setText("课程表");
		// The right-hand timetable link stays hidden unless the launcher passes isShow as true.
		boolean isShow = getIntent().getBooleanExtra("isShow", false);
		if (isShow) {
			tvRight.setVisibility(View.VISIBLE);
		}

		mCourseEn = (TimeTableEn.CourseListEn) getIntent().getSerializableExtra("CourseListEn");
		weekIndex = getIntent().getIntExtra("weekIndex", 0);

		if (mCourseEn != null) {
			headView = LayoutInflater.from(this).inflate(R.layout.layout_coursedetail_head, null);
			tvCourseName = (TextView) headView.findViewById(R.id.tv_course_name);
			tvCourseType = (TextView) headView.findViewById(R.id.tv_course_type);
			tvCourseDay = (TextView) headView.findViewById(R.id.tv_course_day);
			tvTodayTip = (TextView) headView.findViewById(R.id.tv_today_tip);
			tvWeekDay = (TextView) headView.findViewById(R.id.tv_weekday);
			tvCourseTime = (TextView) headView.findViewById(R.id.tv_course_time);
			tvCourseName.setText(mCourseEn.CourseMaterialName);
			tvCourseType.setText(mCourseEn.SubjectName);
			tvCourseDay.setText(mCourseEn.YearDay);
			// The day-flag tip is shown only for a non-empty flag; GONE rather than INVISIBLE, so
			// it takes no space.
			if (!TextUtils.isEmpty(mCourseEn.DayFlag)) {
				tvTodayTip.setVisibility(View.VISIBLE);
				tvTodayTip.setText(mCourseEn.DayFlag);
			} else {
				tvTodayTip.setVisibility(View.GONE);
			}
			tvWeekDay.setText(mCourseEn.WeekDay);
			tvCourseTime.setText(mCourseEn.ClassTime);
		}
	}

	private void initRecyclerView() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		if (null != mRecyclerView) {
			mRecyclerView.setLayoutManager(linearLayoutManager);
			mRecyclerView.setRefreshing(false);
			mRecyclerView.setPullRefreshEnabled(false);
			mRecyclerView.setLoadingMoreEnabled(false);
			//刷新进度条显示方式
			mRecyclerView.setRefreshProgressStyle(22);
			//加载更多进度条显示方式
			mRecyclerView.setLoadingMoreProgressStyle(7);
			mRecyclerView.setHasFixedSize(true);
		}

		// Flattens the course's groups into Videos. For example, a type-1 group with three videos
		// and a type-2 group with two give a list of three, though all five get their group's
		// title and type stamped on.
		for (TimeTableEn.VideoListEn videoListEn : mCourseEn.VideoList) {
			if (videoListEn.Videos != null && videoListEn.Videos.size() > 0) {
				for (TimeTableEn.VideoListOneEn videoListOneEn : videoListEn.Videos) {
					// Each child copies its group's title and type, which the list rows and
					// PreviewCourseActivity then read off the single video.
					videoListOneEn.VideoTitle = videoListEn.VideoTitle;
					videoListOneEn.ResourceType = videoListEn.ResourceType;
				}
				if (videoListEn.ResourceType != 2) {
					Videos.addAll(videoListEn.Videos);
				}
			}
		}

		mAdapter = new CourseDetailAdapter(Videos, 0);
		// A tap opens the preview and passes the row position, so the resulting VideoIsDoneEvent
		// can find the same entry in Videos.
		mAdapter.setMyItemClickListener(new OnMyClickListener() {
			@Override
			public void onClick(View view, int position, Object item) {
				Intent intent = new Intent(view.getContext(), PreviewCourseActivity.class);
				intent.putExtra("Course", mCourseEn);
				intent.putExtra("Video", (TimeTableEn.VideoListOneEn) item);
				intent.putExtra("position", position);
				startActivity(intent);
			}
		});
		mRecyclerView.addHeaderView(headView);
		mRecyclerView.setAdapter(mAdapter);
	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@OnClick({R.id.iv_left, R.id.tv_right})
	protected void onClick(View v) {
		// Repeated taps within the interval FastClickUtil measures are ignored, so the back or
		// timetable action runs once.
		if (FastClickUtil.isFastClick()) {
			return;
		}
		switch (v.getId()) {
			case R.id.iv_left:
				onBackPressed();
				break;
			case R.id.tv_right:
				Intent intent = new Intent(this, TimeTableActivity.class);
				startActivity(intent);
				break;
		}
	}

	//观看后通知刷新
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(VideoIsDoneEvent event) {
		// For example, a preview opened from row 2 posts position 2, so Videos.get(2) is flagged
		// and the whole list redrawn before the week index is posted onward.
		Videos.get(event.position).IsDone = true;
		mAdapter.notifyDataSetChanged();
		EventBus.getDefault().post(new VideoTopIsDoneEvent(weekIndex));
	}
}
