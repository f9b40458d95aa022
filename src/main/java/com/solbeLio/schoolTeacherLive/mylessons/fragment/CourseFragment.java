/*
 * Shows a class's work items for one subject and week in a two-column pull-to-refresh grid, paging
 * through them with WorkListPresenter. initData reads the subject, week and class id from the
 * arguments, builds the list and requests the first page. Pull-to-refresh, load-more and
 * ChangeWorkEvent all call getClassWorkList, with mWorkId as the paging cursor. The presenter
 * answers through bindData, which either resets mData or appends to it depending on whether
 * mWorkId is still -1, and then moves the cursor to the last item's Id. Tapping an item opens
 * BabyWorkDetailActivity for that item.
 */
package com.solbeLio.schoolTeacherLive.mylessons.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.MyItemClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.BaseFragment;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.utils.NetUtil;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.mylessons.activity.BabyWorkDetailActivity;
import com.solbeLio.schoolTeacherLive.mylessons.adapter.HomeworkAdapter;
import com.solbeLio.schoolTeacherLive.mylessons.event.ChangeWorkEvent;
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getBabyWorkListEn;
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getClassWorkListEn;
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getSubjectListEn;
import com.solbeLio.schoolTeacherLive.mylessons.presenter.WorkListPresenter;
import com.solbeLio.schoolTeacherLive.mylessons.view.WorkListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseFragment extends BaseFragment implements WorkListView, MyItemClickListener {

    @BindView(R.id.recyclerview)
    protected XRecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    protected View mEmpty;

    private HomeworkAdapter mAdapter;
    /**
     * Backing list shared with the adapter; it is cleared and filled in place, so the adapter must
     * keep this same instance.
     */
    private List<Live_getClassWorkListEn> mData = new ArrayList<>();

    private WorkListPresenter mPresenter;
    private Live_getSubjectListEn mSubject;
    private int mWeek;
    private int mClassId;
    /**
     * Paging cursor: -1 asks for the first page, and any other value is the Id of the last item
     * received, which is sent with the next request.
     */
    private int mWorkId = -1;
    /**
     * Cleared when an empty page arrives while online, which stops further load-more requests
     * until a refresh or ChangeWorkEvent sets it again.
     */
    private boolean isNeedToLoadmore = true;


    @Override
    public int initView() {
        return R.layout.fragment_course;
    }

    @Override
    public void initData() {
        // The arguments must carry a "subject", because every request below reads
        // mSubject.SubjectId.
        Bundle bundle=getArguments();
        if(bundle!=null){
            mSubject = (Live_getSubjectListEn) bundle.getSerializable("subject");
            mWeek=bundle.getInt("week");
            mClassId=bundle.getInt("classId");
        }
        GridLayoutManager gridManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        gridManager.setOrientation(GridLayoutManager.VERTICAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(gridManager);
            mRecyclerView.setRefreshing(true);
            mRecyclerView.setLoadingMoreEnabled(true);
            mRecyclerView.setRefreshProgressStyle(22);
            mRecyclerView.setLoadingMoreProgressStyle(7);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setEmptyView(mEmpty);
        }
        mAdapter = new HomeworkAdapter(mData, R.layout.grid_item_course);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (NetUtil.isNetConnected(getActivity())) {
                    // Resetting the cursor to -1 makes bindData clear the list and stop the
                    // refresh spinner instead of appending.
                    mWorkId = -1;
                    isNeedToLoadmore = true;
                    mPresenter.getClassWorkList(mWorkId,mClassId,mSubject.SubjectId,mWeek);
                } else {
                    ToastUtil.show(StringUtil.getStringRes(R.string.no_network));
                    mRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                if (NetUtil.isNetConnected(getActivity())) {
                    // After an empty page, the load-more spinner is only stopped and no request is
                    // sent.
                    if (isNeedToLoadmore) {
                        mPresenter.getClassWorkList(mWorkId,mClassId,mSubject.SubjectId,mWeek);
                    } else {
                        mRecyclerView.loadMoreComplete();
                    }
                } else {
                    ToastUtil.show(StringUtil.getStringRes(R.string.no_network));
                    mRecyclerView.loadMoreComplete();
                }
            }
        });
        // The listener callbacks and the event handler call mPresenter, so they depend on it being
        // assigned here before the first request is made.
        mPresenter=new WorkListPresenter(getContext(),this);
        mPresenter.getClassWorkList(mWorkId,mClassId,mSubject.SubjectId,mWeek);
    }

    /**
     * Changing the class or week restarts paging from the first page for the new values; the
     * subject stays the one taken from the arguments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeWorkEvent event) {
        mClassId=event.classId;
        mWeek=event.week;
        mWorkId = -1;
        isNeedToLoadmore = true;
        mPresenter.getClassWorkList(mWorkId,mClassId,mSubject.SubjectId,mWeek);
    }

    @Override
    public DialogControl getDialogControl() {
        return null;
    }

    @Override
    public void bindData(List<Live_getClassWorkListEn> model) {
        // A cursor of -1 marks a first-page response, so old items are dropped and the refresh
        // spinner is stopped; any other value ends a load-more. For example, a refresh that
        // returns 10 items, the last with Id 57, sets mWorkId to 57, and the next load-more sends
        // 57.
        if (mWorkId==-1) {
            mData.clear();
            mRecyclerView.refreshComplete();
        }else{
            mRecyclerView.loadMoreComplete();
        }
        if(model != null && model.size() > 0) {
            mData.addAll(model);
            mWorkId=model.get(model.size() - 1).Id;
        }else {
            // An empty result while offline leaves load-more enabled so a later attempt can try
            // again, while an empty result online disables it.
            if (!NetUtil.isNetConnected(getActivity())) {
                isNeedToLoadmore = true;
            } else {
                isNeedToLoadmore = false;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * This fragment does not show baby work lists, so this callback does nothing.
     */
    @Override
    public void bindBabyData(List<Live_getBabyWorkListEn> model) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // Passes the tapped item's Id under the key "workId".
        Intent intent = new Intent(getActivity(), BabyWorkDetailActivity.class);
        intent.putExtra("workId", mData.get(position).Id);
        startActivity(intent);
    }
}
