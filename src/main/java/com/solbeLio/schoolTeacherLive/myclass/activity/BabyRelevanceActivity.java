/*
 * Lists the babies found for a phone number in a two-column grid. onCreate reads the list, phone
 * number, school id and class id from the launching Intent. initView then sets up the title bar
 * and the tip text, and hands all four values to BabyRelevanceAdapter. The back icon closes the
 * screen.
 */
package com.solbeLio.schoolTeacherLive.myclass.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.myclass.adapter.BabyRelevanceAdapter;
import com.solbeLio.schoolTeacherLive.myclass.model.Live_getBabiesByPhoneNoEn;

import java.util.List;

public class BabyRelevanceActivity extends MvpActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.tv_baby_info)
    TextView tvBabyInfo;
    @BindView(R.id.rv_baby)
    RecyclerView rvBaby;

    /**
     * Comes from the "babyList" extra and may be null; it is passed to the adapter unchanged.
     */
    private List<Live_getBabiesByPhoneNoEn.BabyListEn> babyList;
    private String phoneNo;
    /**
     * schoolId and classId fall back to 0 when the Intent lacks those extras.
     */
    private int schoolId;
    private int classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relevance_baby);
        // getSerializableExtra returns null when the extra is absent; the cast to a list is
        // unchecked.
        babyList = (List<Live_getBabiesByPhoneNoEn.BabyListEn>) getIntent().getSerializableExtra("babyList");
        phoneNo = getIntent().getStringExtra("phoneNo");
        schoolId = getIntent().getIntExtra("schoolId", 0);
        classId = getIntent().getIntExtra("classId", 0);
        // initView reads the fields set above, so it must run after the extras are read.
        initView();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null, so this screen works without a presenter.
        return null;
    }

    private void initView() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtil.getStringRes(R.string.string_add_baby));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        lineBottom.setVisibility(View.VISIBLE);
        // The tip is filled in only for a non-empty list. For example, a list of 3 babies formats
        // the phone number and 3 into the string. A null or empty list leaves tvBabyInfo as the
        // layout defines it.
        if (babyList != null && babyList.size() > 0) {
            tvBabyInfo.setText(String.format(StringUtil.getStringRes(R.string.string_baby_info_tip), phoneNo, babyList.size()));
        }
        // A span count of 2 lays the baby items out two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvBaby.setLayoutManager(layoutManager);
        BabyRelevanceAdapter adapter = new BabyRelevanceAdapter(this, babyList, phoneNo, schoolId, classId);
        rvBaby.setAdapter(adapter);
    }

    /**
     * Only iv_left is routed here, and it closes the activity.
     */
    @OnClick({R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
