/*
 * Shows one week's course list for the current class and reloads it when an event for that week
 * arrives. initData reads the week index from the arguments and the class id from Global. It then
 * sets up a vertical list with pull-refresh and load-more turned off, installs an adapter with no
 * data and asks TimeTablePresenter for the courses. Results come back through bindCourseList,
 * which puts the data into the adapter and switches between the list and the empty view.
 * getDialogControl exposes the host TimeTableActivity's dialogControl through ITimeTableView.
 */
package com.solbeLio.schoolTeacherLive.timetable.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.BaseFragment;
import com.solbeLio.schoolTeacherLive.base.event.VideoTopIsDoneEvent;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.timetable.activity.TimeTableActivity;
import com.solbeLio.schoolTeacherLive.timetable.adapter.TimeTableAdapter;
import com.solbeLio.schoolTeacherLive.timetable.model.TimeTableEn;
import com.solbeLio.schoolTeacherLive.timetable.presenter.TimeTablePresenter;
import com.solbeLio.schoolTeacherLive.timetable.view.ITimeTableView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 单页课表
 */

public class TimeTableFragment extends BaseFragment implements ITimeTableView {

    TimeTablePresenter presenter;

    /**
     * Taken from the "week" argument and left at 0 when there are no arguments; it is sent with
     * every request and filters incoming events.
     */
    private int mWeekIndex;
    @BindView(R.id.recyclerview)
    protected XRecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    protected View mEmpty;

    private TimeTableAdapter mAdapter;
    private int mClassId;

    private List<TimeTableEn.CourseListEn> courseListEns;

    public TimeTableFragment() {
    }

    @Override
    public int initView() {
        return R.layout.fragment_timetable;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {//获取传进来的周数
            mWeekIndex = bundle.getInt("week");
        }
        // Read once here, so each later reload reuses this value rather than reading
        // Global.ClassId again.
        mClassId = Global.ClassId;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setRefreshing(false);
            mRecyclerView.setPullRefreshEnabled(false);
            mRecyclerView.setLoadingMoreEnabled(false);
            mRecyclerView.setRefreshProgressStyle(22);
            mRecyclerView.setLoadingMoreProgressStyle(7);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setEmptyView(mEmpty);
        }
        // Starts with a null list; bindCourseList later supplies the data through setTList.
        mAdapter = new TimeTableAdapter(null, R.layout.grid_item_course, mWeekIndex);
        mRecyclerView.setAdapter(mAdapter);

        presenter=new TimeTablePresenter(this);
        presenter.getCourseList(mClassId,mWeekIndex);
    }

    @Override
    public DialogControl getDialogControl() {
        DialogControl dialogControl = null;
        // If there is no host, or the host is not a TimeTableActivity, the exception is printed
        // and null is returned.
        try {
            dialogControl = ((TimeTableActivity) getActivity()).dialogControl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialogControl;
    }

    @Override
    public void bindCourseList(List<TimeTableEn.CourseListEn> model) {

        this.courseListEns = model;

        if (mRecyclerView != null && mEmpty != null) {

            // This branch runs only while initData has not yet created the adapter, and it builds
            // one with layout id 0.
            if (mAdapter == null) {
                mAdapter = new TimeTableAdapter(courseListEns,0,mWeekIndex);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.setTList(courseListEns);
                mAdapter.notifyDataSetChanged();
            }

            // A zero item count shows mEmpty and hides the list; any other count does the reverse.
            if (mAdapter.getItemCount() == 0) {
                mEmpty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoTopIsDoneEvent event) {
        // Only an event whose weekIndex equals this page's week triggers a new request, so other
        // weeks' pages keep their data.
        if (event.weekIndex == mWeekIndex)
            presenter.getCourseList(mClassId, mWeekIndex);
    }


}
