/*
 * Shows the babies of one class in a five-column grid and opens a baby's monthly growth report
 * when a cell is tapped. onCreate reads the class id and month from the intent. initView attaches
 * the adapter over mData and starts getClassBabyList. That fetch goes through the activity's
 * addSubscription, replaces mData's contents and refreshes the adapter. The tapped baby and the
 * month are passed on to MonthlyGrowthReportActivity.
 */
package com.solbeLio.schoolTeacherLive.monthgrowth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.MyItemClickListener;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class ClassBabyListActivity extends MvpActivity {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerBaby;
    private ClassBabyAdapter mBabyAdapter;
    /**
     * The adapter holds this same list object. It must be changed in place with clear and addAll,
     * not reassigned, or the grid keeps showing the old list.
     */
    private List<Live_getClassBabyListEn> mData=new ArrayList<>();
    private int mClassId;
    /**
     * Stays 0 when the starting intent has no monthYear extra. The value is forwarded unchanged to
     * the report screen.
     */
    private int monthYear = 0; //要查询的月份

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_baby_list);
        // A missing ClassId extra gives 0, and 0 is still sent as classId in the request.
        mClassId = getIntent().getIntExtra("ClassId", 0);
        monthYear = getIntent().getIntExtra("monthYear",monthYear);
        initView();
    }

    private void initView(){
        // The span count of 5 sets five babies per row. The orientation is already vertical from
        // this constructor.
        GridLayoutManager gridManager = new GridLayoutManager(this,5, GridLayoutManager.VERTICAL,false);
        gridManager.setOrientation(GridLayoutManager.VERTICAL);
        if(mRecyclerBaby!=null) {
            mRecyclerBaby.setLayoutManager(gridManager);
            mRecyclerBaby.setHasFixedSize(true);
        }
        mBabyAdapter = new ClassBabyAdapter(mData,R.layout.grid_item_class_baby);
        mBabyAdapter.setOnItemClickListener(new BabyItemClick());
        mRecyclerBaby.setAdapter(mBabyAdapter);

        // The fetch starts only after the adapter is attached, so onSuccess can notify it.
        getClassBabyList();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this activity makes its request directly.
        return null;
    }


    public void getClassBabyList() {
        HashMap<String, Object> mMap = new RequestBean().pastMap("/api/v2/common/live/getClassBabyList");
        // classId is put as an Integer, not converted to a string.
        mMap.put("classId",mClassId);
        Observable mObservable = RxAppClient.retrofit().getClassBabyList(mMap);
        RxSubscriber rxSubscriber= new RxSubscriber(new ApiAbsCallback<List<Live_getClassBabyListEn>>() {
            @Override
            public void onSuccess(List<Live_getClassBabyListEn> model, RxResponse response) {
                // Clearing first means a null result leaves an empty grid rather than stale
                // babies.
                mData.clear();
                if(model!=null){
                    mData.addAll(model);
                }
                mBabyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure with an empty message shows nothing.
                if(!TextUtils.isEmpty(msg)){
                    ToastUtil.show(msg);
                }
            }
        });
        addSubscription(mObservable,rxSubscriber);
    }

    /**
     * Both the ll_down area and the left button close the screen. Calling
     * overridePendingTransition after finish applies the bottom slide animations to this exit.
     */
    @OnClick({R.id.ll_down, R.id.btn_left})
    public void down(View view) {
        finish();
        overridePendingTransition(R.anim.push_bottom_in,R.anim.push_bottom_out);
    }


    private  class BabyItemClick implements MyItemClickListener{
        @Override
        public void onItemClick(View view, int position) {
            Intent intent=new Intent(ctx,MonthlyGrowthReportActivity.class);
            // The baby is passed as Serializable, so Live_getClassBabyListEn must implement it.
            // position indexes mData, the list the adapter shows.
            intent.putExtra("Baby",mData.get(position));
            // The month read in onCreate is passed on unchanged, 0 if none was given.
            intent.putExtra("monthYear",monthYear);
            startActivity(intent);
        }
    }
}
