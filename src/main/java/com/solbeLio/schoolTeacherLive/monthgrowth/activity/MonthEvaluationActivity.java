/*
 * Shows one child's evaluation page: the child's head image and name, the current month, and a
 * side-scrolling strip of that child's works. The child comes from the "data" extra, and a request
 * fills mData, which the adapter displays. Tapping a work opens its detail screen. The "more
 * works" link opens the full list for the same child. No presenter is used; the request is made
 * directly here.
 */
package com.solbeLio.schoolTeacherLive.monthgrowth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.MyItemClickListener;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.schoolTeacherLive.base.ui.RoundedImageView;
import com.solbeLio.schoolTeacherLive.base.utils.BitmapUtils;
import com.solbeLio.schoolTeacherLive.base.utils.OssUtil;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.mylessons.activity.BabyWorkDetailActivity;
import com.solbeLio.schoolTeacherLive.mylessons.activity.BabyWorkListActivity;
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getBabyWorkListEn;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class MonthEvaluationActivity extends MvpActivity implements MyItemClickListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_more_work)
    TextView mTvMoreWork;

    private Calendar calendar;

    /**
     * Child passed in under "data". It supplies the header and babyId, and it is passed on to
     * BabyWorkListActivity.
     */
    private Live_getClassBabyListEn mBabyEn;

    private BabySimpleWorkAdapter mAdapter;
    /**
     * One list is shared by the adapter and onItemClick, so adapter positions index straight into
     * it.
     */
    private List<Live_getBabyWorkListEn> mData=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_evaluation);
        mBabyEn = (Live_getClassBabyListEn) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        calendar = Calendar.getInstance();
        // Shows the current calendar month (1 to 12), not a month passed in.
        tvMonth.setText((calendar.get(Calendar.MONTH) + 1) + "月");
        tvTitle.setText(getString(R.string.string_month_evaluation));
        if (!TextUtils.isEmpty(mBabyEn.HeadUrl)) {
            // Loads the thumbnail form of the head URL, with the default header drawable supplied
            // to the loader. An empty URL shows the default directly.
            BitmapUtils.loadImage(OssUtil.getOssThumbHeadUrl(mBabyEn.HeadUrl), ivHead,
                    getResources().getDrawable(R.drawable.ic_baby_header));
        } else {
            ivHead.setImageResource(R.drawable.ic_baby_header);
        }
        if (!TextUtils.isEmpty(mBabyEn.BabyName)) {
            tvName.setText(mBabyEn.BabyName);
        }
        mTvMoreWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBabyEn != null) {
                    Intent intent = new Intent(ctx, BabyWorkListActivity.class);
                    intent.putExtra("data", mBabyEn);
                    startActivity(intent);
                }
            }
        });
        // One horizontal row, so the works scroll sideways.
        GridLayoutManager gridManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        gridManager.setOrientation(GridLayoutManager.HORIZONTAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(gridManager);
            mRecyclerView.setHasFixedSize(true);
        }
        mAdapter = new BabySimpleWorkAdapter(mData, R.layout.grid_item_baby_simple_work);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(MonthEvaluationActivity.this);
        if (mBabyEn != null) {
            // Requests this child's works, passing -1 as Id.
            getBabyWorkList(-1, mBabyEn.BabyId);
        }
    }

    /**
     * No presenter; getBabyWorkList calls the retrofit client itself.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * 学生作品
     */
    public void getBabyWorkList(int Id, int babyId) {
        // The request map starts from the endpoint path, and Id and babyId are added as
        // parameters.
        HashMap<String, Object> map = new RequestBean().pastMap("/api/v2/teacher/live/getBabyWorkList");
        map.put("Id", Id);
        map.put("babyId", babyId);
        addSubscription(RxAppClient.retrofit().getBabyWorkList(map), new RxSubscriber(new ApiAbsCallback<List<Live_getBabyWorkListEn>>() {

            @Override
            public void onSuccess(List<Live_getBabyWorkListEn> data, RxResponse response) {
                // Results are appended to mData, not swapped in, so each call adds to what is
                // already shown. A null result changes nothing.
                if (data != null) {
                    mData.addAll(data);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures show a toast only when the server gave a non-empty message; otherwise
                // they pass silently.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
            }
        }));

    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(ctx, BabyWorkDetailActivity.class);
        intent.putExtra("workId", mData.get(position).Id);
        startActivity(intent);
    }
}
