/*
 * Shows one subject's content in a four-column grid and offers the QR code scanner. initView reads
 * the subject from the SUBJECT intent extra, puts its name in the title and hands it to
 * HiCourseItemAdapter. It enables the scan button in orange when a network connection is present;
 * otherwise the button is disabled and grey. Taps on the scan button reach scanCourse through the
 * view binding.
 */
package com.solbeLio.schoolTeacherLive.hicourse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.utils.NetUtil;
import com.solbeLio.schoolTeacherLive.hicourse.adapter.HiCourseItemAdapter;
import com.solbeLio.schoolTeacherLive.hicourse.model.SubjectEn;
import com.solbeLio.schoolTeacherLive.tv.activity.QRCodeScanActivity;

/**
 *   Hi-Course 学科   语文,数学...详情
 */
public class HiCourseItemActivity extends MvpActivity {

    /**
     * Key for the serialized SubjectEn.SubjectListEn that supplies the title and the grid items.
     */
    public static final String SUBJECT = "subject";
    @BindView(R.id.rv_subject)
    RecyclerView rvSubject;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_scan_course)
    LinearLayout llScanCourse;
    private SubjectEn.SubjectListEn subjectEn;
    private HiCourseItemAdapter hiCourseItemAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hi_course_item);
        initView();
    }

    private void initView() {
        // The network state is read only once here, when the screen is built.
        if (NetUtil.isNetConnected(this)) {
            llScanCourse.setEnabled(true);
            llScanCourse.setBackgroundColor(
                    getResources().getColor(R.color.text_orange));
        }else{
            llScanCourse.setEnabled(false);
            llScanCourse.setBackgroundColor(
                    getResources().getColor(R.color.text_gray));
        }
        subjectEn = (SubjectEn.SubjectListEn) getIntent().getSerializableExtra(SUBJECT);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText(subjectEn.SubjectName);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,4);
        rvSubject.setLayoutManager(gridLayoutManager);
        hiCourseItemAdapter = new HiCourseItemAdapter(this,subjectEn,1);
        rvSubject.setAdapter(hiCourseItemAdapter);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.ll_scan_course)
    public void scanCourse(View view){
        Intent intent = new Intent(this,QRCodeScanActivity.class);
        startActivity(intent);
    }
}
