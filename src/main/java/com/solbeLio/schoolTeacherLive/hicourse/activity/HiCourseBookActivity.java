/*
 * Shows the books of one subject as tabs over a ViewPager, whose pages HiCourseBookPagerAdapter
 * builds from a SubjectEn.SubjectListEn. init reads that subject from the intent in one of two
 * forms. With SINGLE true, a new entry is assembled from the SUBJECT_NAME and BOOK strings and
 * holds exactly one book; otherwise BOOK carries a serialized SubjectListEn. The tab indicator is
 * made transparent when there is a single book, and the tabs scroll once there are more than five.
 * No presenter is used.
 */
package com.solbeLio.schoolTeacherLive.hicourse.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.hicourse.adapter.HiCourseBookPagerAdapter;
import com.solbeLio.schoolTeacherLive.hicourse.model.SubjectEn;

import java.util.ArrayList;

public class HiCourseBookActivity extends MvpActivity {
    @BindView(R.id.tl_top_tab)
    TabLayout tabLayout;
    @BindView(R.id.vp_view)
    ViewPager viewPager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    public static final String SINGLE = "single";
    public static final String SUBJECT_NAME = "subjectName";
    /**
     * In single mode this key holds one book name as a string; otherwise it holds the whole
     * serialized subject.
     */
    public static final String BOOK = "book";
    private boolean isSingleSubject;
    private SubjectEn.SubjectListEn subjectListEn;
    HiCourseBookPagerAdapter pagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hi_course_book);
        init();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void init(){
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        isSingleSubject = getIntent().getBooleanExtra(SINGLE,false);
        if (isSingleSubject){
            subjectListEn = new SubjectEn.SubjectListEn();
            subjectListEn.OpenContent = new ArrayList<>();
            subjectListEn.SubjectName = getIntent().getStringExtra(SUBJECT_NAME);
            subjectListEn.OpenContent.add(getIntent().getStringExtra(BOOK));
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.transparent));
        }else{
            subjectListEn = (SubjectEn.SubjectListEn) getIntent().getSerializableExtra(BOOK);
            if (subjectListEn.OpenContent.size() == 1){
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.transparent));
            }
        }
        // Example: six books give a scrollable tab strip, while five or fewer give a fixed strip
        // that shares the width.
        if (subjectListEn.OpenContent!= null && subjectListEn.OpenContent.size()>5){
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }else{
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        pagerAdapter = new HiCourseBookPagerAdapter(getSupportFragmentManager(),this,subjectListEn);
        viewPager.setAdapter(pagerAdapter);
        // Builds the tabs from the adapter's pages and keeps tab selection and paging in step.
        tabLayout.setupWithViewPager(viewPager);
    }
}
