/*
 * Shows a paged two-column grid of one child's works and opens a work's detail screen when it is
 * tapped. The child comes from the serialized "data" extra. Each request to getBabyWorkList sends
 * a cursor and the child's BabyId. bindBabyData appends the returned page to mData and moves the
 * cursor to the last item's Id. Pull-to-refresh resets the cursor, and a reply that arrives while
 * the cursor is -1 replaces the list instead of extending it.
 */
package com.solbeLio.schoolTeacherLive.mylessons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.MyItemClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.monthgrowth.activity.Live_getClassBabyListEn;
import com.solbeLio.schoolTeacherLive.mylessons.adapter.BabyWorkAdapter;
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getBabyWorkListEn;
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getClassWorkListEn;
import com.solbeLio.schoolTeacherLive.mylessons.presenter.WorkListPresenter;
import com.solbeLio.schoolTeacherLive.mylessons.view.WorkListView;

import java.util.ArrayList;
import java.util.List;

public class BabyWorkListActivity extends MvpActivity<WorkListPresenter> implements WorkListView,View.OnClickListener,MyItemClickListener {
    @BindView(R.id.tv_materialname)
    TextView mTvMaterialname;
    @BindView(R.id.recyclerview)
    protected XRecyclerView mRecyclerView;

    private BabyWorkAdapter mAdapter;
    /**
     * Child whose works are listed; when the intent has no "data" extra it is null, and then no
     * request is ever sent.
     */
    private  Live_getClassBabyListEn mBabyEn;
    /**
     * Rows shown by the grid, in the order the pages arrived; onItemClick indexes it by adapter
     * position.
     */
    private List<Live_getBabyWorkListEn> mData = new ArrayList<>();
    // -1 requests the first page; otherwise the id of the last loaded work is the paging cursor
    private int mWorkId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_worklist);
        mBabyEn=(Live_getClassBabyListEn) getIntent().getSerializableExtra("data");
        initView();
    }

    @Override
    protected WorkListPresenter createPresenter() {
        return new WorkListPresenter(this, this);
    }

    private void initView() {
        if(mBabyEn!=null) mTvMaterialname.setText(mBabyEn.BabyName);
        // Two columns laid out vertically.
        GridLayoutManager gridManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        gridManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(gridManager);
            mRecyclerView.setRefreshing(true);
            mRecyclerView.setLoadingMoreEnabled(true);
            mRecyclerView.setRefreshProgressStyle(22);
            mRecyclerView.setLoadingMoreProgressStyle(7);
            mRecyclerView.setHasFixedSize(true);
        }
        mAdapter = new BabyWorkAdapter(mData, R.layout.grid_item_baby_work);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting the cursor before the request makes bindBabyData treat the reply as a
                // fresh first page.
                mWorkId = -1;
                // Without a child there is nothing to fetch, so the refresh indicator is stopped
                // at once; onLoadMore does the same for its indicator.
                if (mBabyEn != null) mvpPresenter.getBabyWorkList(mWorkId,mBabyEn.BabyId); else mRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                if (mBabyEn != null) mvpPresenter.getBabyWorkList(mWorkId,mBabyEn.BabyId); else mRecyclerView.loadMoreComplete();
            }
        });
        // Initial load, sent while the cursor is still -1.
        if(mBabyEn!=null){
            mvpPresenter.getBabyWorkList(mWorkId,mBabyEn.BabyId);
        }
    }

    @Override
    public void bindData(List<Live_getClassWorkListEn> model) {

    }
    @Override
    public void bindBabyData(List<Live_getBabyWorkListEn> model) {
        if (mWorkId == -1) {
            mData.clear();
            mRecyclerView.refreshComplete();
        } else {
            mRecyclerView.loadMoreComplete();
        }
        // A non-empty page is appended and its last Id becomes the next cursor; for ids 30, 25, 20
        // the next load-more sends 20. An empty page leaves the cursor alone, so after an empty
        // first page the next load-more sends -1 again and its reply is handled as a refresh.
        if (model != null && model.size() > 0) {
            mData.addAll(model);
            mWorkId = model.get(model.size() - 1).Id;
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.btn_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(ctx, BabyWorkDetailActivity.class);
        intent.putExtra("workId", mData.get(position).Id);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }
}
