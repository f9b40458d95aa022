/*
 * Shows one child's monthly growth report for a month picked from the last six, plus a horizontal
 * strip of that child's works. initView reads the child and a preselected month from the launching
 * Intent, builds the month list as year*100+month codes, and wires the dropdown. Picking the
 * current month shows a fixed image. Any earlier month goes to the presenter, and
 * setBabyMonthGrowRep then renders either an empty image or the radar chart. The work list is
 * fetched once through getBabyWorkList and appended to mBabyWorkData, and tapping an item opens
 * that work's detail screen.
 */
package com.solbeLio.schoolTeacherLive.monthgrowth.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.MyItemClickListener;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.fresco.Phoenix;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.ui.SpinerPopWindow;
import com.solbeLio.schoolTeacherLive.base.utils.OssUtil;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.monthgrowth.model.MonthEn;
import com.solbeLio.schoolTeacherLive.monthgrowth.presenter.GrowthValuePresenter;
import com.solbeLio.schoolTeacherLive.monthgrowth.ui.RadarMapView;
import com.solbeLio.schoolTeacherLive.monthgrowth.ui.TypeInfoEn;
import com.solbeLio.schoolTeacherLive.monthgrowth.view.IGrowValueView;
import com.solbeLio.schoolTeacherLive.mylessons.activity.BabyWorkDetailActivity;
import com.solbeLio.schoolTeacherLive.mylessons.activity.BabyWorkListActivity;
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getBabyWorkListEn;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 月度成长报告；
 */
public class MonthlyGrowthReportActivity extends MvpActivity<GrowthValuePresenter>  implements IGrowValueView, MyItemClickListener {
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.iv_spinner_month_flag)
    ImageView ivSpinerMonthFlag;
    @BindView(R.id.ll_spiner_month)
    View llSpinerMonth;
    @BindView(R.id.radarMapView)
    RadarMapView mIvRadarMapView;
    @BindView(R.id.iv_growth)
    ImageView mIvGrowth;
    @BindView(R.id.iv_head)
    SimpleDraweeView ivHead;
    String monthName;

    /**
     * Both values are encoded as year*100+month, so they compare as plain ints. curMonthYear is
     * fixed in initView, and monthYear follows the dropdown selection.
     */
    private int monthYear,curMonthYear;//选中的monthYear和当前的比较
    /**
     * Dropdown of the six months. It is created in initView and is also reached from its own item
     * listener, which uses it to mark the selection and dismiss itself.
     */
    private SpinerPopWindow<MonthEn> mSpinerPopWindowMonth;
    private int babyId;
    private int curYear, curMonth;
    private Calendar calendar;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_growth_report);
        initView();
    }

    @Override
    protected GrowthValuePresenter createPresenter() {
        return new GrowthValuePresenter(this);
    }

    public void setHeadUrl(String HeadUrl) {
        if (TextUtils.isEmpty(HeadUrl)) {
            ivHead.setImageURI(Uri.parse("res://" + ivHead.getContext().getPackageName() + "/2130837854"));
        } else {
            Phoenix.with(ivHead).load(OssUtil.getOssThumbHeadUrl(HeadUrl));
        }
    }

    @BindView(R.id.tv_more_work)
    TextView mTvMoreWork;
    /**
     * Child passed in the Intent under "Baby". Its BabyId, name and head URL drive the screen, and
     * the whole object is forwarded to the work list screen.
     */
    Live_getClassBabyListEn CurrentBaby;
    private void initView() {

        // Calendar.MONTH is zero-based, hence the +1 to get 1 to 12.
        calendar = Calendar.getInstance();
        curMonth = calendar.get(Calendar.MONTH) + 1;
        curYear = calendar.get(Calendar.YEAR);
        curMonthYear=curMonth+curYear*100;
        // Falls back to 0 when the extra is absent. No entry has the code 0, so the selected index
        // stays 0, which is the current month.
        monthYear=getIntent().getIntExtra("monthYear",monthYear);
        final List<MonthEn> monthEnList = new ArrayList<>();
        int monthYearIndex=0;
        // Builds the current month and the five before it, newest first. A month at or below zero
        // wraps into the previous year: with curMonth 2 and i 3, month becomes -1+12 = 11 and year
        // becomes curYear-1, giving the code (curYear-1)*100+11.
        for (int i = 0; i < 6; i++) {
            int month, year;
            month = curMonth - i;
            if (month <= 0) {
                month = month + 12;
                year = curYear - 1;
            } else {
                year = curYear;
            }
            MonthEn monthEn = new MonthEn();
            monthEn.month = month + "月";
            monthEn.monthYear = year * 100 + month;
            monthEnList.add(monthEn);
            // Remembers where the requested month sits in the list so it can be preselected
            // further down.
            if(monthYear==monthEn.monthYear){
                monthYearIndex=monthEnList.size()-1;
            }
        }
        CurrentBaby= (Live_getClassBabyListEn) getIntent().getSerializableExtra("Baby");
        // Without a child there is nothing to show, so the activity closes before any listener or
        // request is set up.
        if(CurrentBaby==null){
            finish();
            return;
        }
        babyId=CurrentBaby.BabyId;
        tvClassName.setText(CurrentBaby.BabyName+"");
        setHeadUrl(CurrentBaby.HeadUrl);
        tvMonth.setText(curMonth + "月");
        mSpinerPopWindowMonth = new SpinerPopWindow<>(this, monthEnList, R.drawable.ic_spiner_gray_bg,
                R.drawable.spiner_item_white_bg, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String month = monthEnList.get(position).month;
                monthName = month;
                monthYear=monthEnList.get(position).monthYear;
                tvMonth.setText(month);
                mSpinerPopWindowMonth.setSelectedPosition(position);
                mSpinerPopWindowMonth.dismiss();
                // The current month never triggers a request; it shows the fixed current-month
                // image and hides the chart. Any other month asks the presenter for this child's
                // report for that month code.
                if(monthYear==curMonthYear){
                    mIvGrowth.setVisibility(View.VISIBLE);
                    mIvGrowth.setImageResource(R.drawable.ic_monthgrowth_curmonth);
                    mIvRadarMapView.setVisibility(View.GONE);
                } else {
                    mvpPresenter.getBabyMonthGrowRep(babyId,monthYear);
                }

            }
        }, new SpinerPopWindow.ISpinerPopWindowCallBack<MonthEn>() {
            @Override
            public String getItemName(int position, MonthEn item) {
                return item == null ? "" : item.month;
            }

            @Override
            public int ItemNameColor(int position, MonthEn item) {
                return 0;
            }
        });
        // Restores the down arrow however the popup closes, pairing with the up arrow set when it
        // opens.
        mSpinerPopWindowMonth.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivSpinerMonthFlag.setImageResource(R.drawable.ic_main_class_spiner_down);
            }
        });
        llSpinerMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSpinerPopWindowMonth != null) {
                    // Matches the popup width to the trigger row, then shows the popup beneath
                    // that row.
                    mSpinerPopWindowMonth.setWidth(llSpinerMonth.getWidth());
                    mSpinerPopWindowMonth.showAsDropDown(llSpinerMonth);
                    ivSpinerMonthFlag.setImageResource(R.drawable.ic_main_class_spiner_up);
                }
            }
        });
        // Marks the preselected index and sets the default state (current-month image shown, chart
        // hidden) before performItemClick applies that index.
        mSpinerPopWindowMonth.setSelectedPosition(monthYearIndex);
        mIvGrowth.setVisibility(View.VISIBLE);
        mIvGrowth.setImageResource(R.drawable.ic_monthgrowth_curmonth);
        mIvRadarMapView.setVisibility(View.GONE);
        mSpinerPopWindowMonth.performItemClick(monthYearIndex);

        mTvMoreWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CurrentBaby!=null){
                    Intent in=new Intent(ctx, BabyWorkListActivity.class);
                    in.putExtra("data",CurrentBaby);
                    startActivity(in);
                }
            }
        });
        // A one-row horizontal grid, so the works scroll sideways.
        GridLayoutManager gridManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        gridManager.setOrientation(GridLayoutManager.HORIZONTAL);
        if (null != mRecyclerView) {
            mRecyclerView.setLayoutManager(gridManager);
            mRecyclerView.setHasFixedSize(true);
        }
        // The adapter is given mBabyWorkData itself, so a later addAll followed by
        // notifyDataSetChanged is enough to refresh it.
        mAdapter = new BabySimpleWorkAdapter(mBabyWorkData, R.layout.grid_item_baby_simple_work);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        if(CurrentBaby!=null){
            // Fetched once per creation, with -1 as the page value.
            getBabyWorkList(-1,CurrentBaby.BabyId);
        }
    }

    /**
     * Both ids are bound to this method, but only btn_left acts, by closing the screen;
     * ll_spiner_class clicks fall through the switch.
     */
    @OnClick({R.id.ll_spiner_class, R.id.btn_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                this.finish();
                break;
        }
    }



    @Override
    public void setBabyMonthGrowRep(List<TypeInfoEn> data) {
        try {
            if (data == null || data.size() == 0) {
                mIvGrowth.setVisibility(View.VISIBLE);
                mIvGrowth.setImageResource(R.drawable.ic_monthgrowth_empty);
                mIvRadarMapView.setVisibility(View.GONE);

            } else {
                mIvGrowth.setVisibility(View.GONE);
                mIvRadarMapView.setVisibility(View.VISIBLE);
                float maxScore = 0;
                for (final TypeInfoEn bean : data) {
                    maxScore = Math.max(bean.Score, maxScore);
                    maxScore = Math.max(bean.AvgScore, maxScore);
                }
                mIvRadarMapView.setListData(data);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }


    private BabySimpleWorkAdapter mAdapter;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private List<Live_getBabyWorkListEn> mBabyWorkData = new ArrayList<>();

    /**
     * Sends pageIndex as "Id" and babyId to the work list endpoint. Results are appended and never
     * replace earlier items, so repeated calls accumulate entries. A failure shows the server
     * message as a toast only when the message is non-empty.
     */
    public void getBabyWorkList(final int pageIndex, int babyId) {
        HashMap<String, Object> map = new RequestBean().pastMap("/api/v2/teacher/live/getBabyWorkList");
        map.put("Id",pageIndex);
        map.put("babyId",babyId);

        addSubscription(RxAppClient.retrofit().getBabyWorkList(map), new RxSubscriber(new
                ApiAbsCallback<List<Live_getBabyWorkListEn>>() {
                    @Override
                    public void onSuccess(final List<Live_getBabyWorkListEn> results, RxResponse rxResponse) {
                        if (null != results) {
                            mBabyWorkData.addAll(results);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.show(msg);
                        }
                    }
                }));
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent in=new Intent(ctx, BabyWorkDetailActivity.class);
        in.putExtra("workId",mBabyWorkData.get(position).Id);
        startActivity(in);
    }
}
