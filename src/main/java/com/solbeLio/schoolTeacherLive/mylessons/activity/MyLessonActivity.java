/*
 * Shows a class's works with one tab and CourseFragment page per subject, built when the presenter
 * delivers the subject list to bindSubjectData. Changing the week updates mWeek and its label,
 * writes the new week into every page's arguments and posts a ChangeWorkEvent with the class id
 * and week. The week never rises above 0: next-week is disabled and ignored while mWeek is 0.
 */
package com.solbeLio.schoolTeacherLive.mylessons.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.utils.ScreenUtils;
import com.solbeLio.schoolTeacherLive.mylessons.event.ChangeWorkEvent;
import com.solbeLio.schoolTeacherLive.mylessons.fragment.CourseFragment;
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getSubjectListEn;
import com.solbeLio.schoolTeacherLive.mylessons.presenter.MyLessonPresenter;
import com.solbeLio.schoolTeacherLive.mylessons.view.MyLessionView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级作品：每个科目一页 CourseFragment，上一周/下一周切换周次。
 * The week is a weekIndex as getClassWorkList takes it: 0 this week, -1 last week, and so on.
 */
public class MyLessonActivity extends MvpActivity<MyLessonPresenter> implements MyLessionView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_next_week)
    TextView tvNextWeek;
    @BindView(R.id.tl_tab)
    TabLayout mTabLayout;
    @BindView(R.id.vp_content)
    ViewPager mViewPager;

    /**
     * 0 is this week and each step back subtracts one; the value is never positive.
     */
    private int mWeek = 0;
    /**
     * Subject whose page opens first, from the "SubjectId" extra. It defaults to 0 when absent,
     * which selects the first page unless some subject has id 0.
     */
    private int mSubjectId;
    /**
     * Parallel to tabIndicator: index i holds the page and the tab title of the same subject.
     */
    private List<Fragment> tabFragments = new ArrayList<>();
    private List<String> tabIndicator = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_lesson);
        String classNick = getIntent().getStringExtra("classNick");
        // Falls back to Global.CurrentClass when the "classNick" extra is absent or empty.
        tvTitle.setText(TextUtils.isEmpty(classNick) ? Global.CurrentClass : classNick);
        mSubjectId = getIntent().getIntExtra("SubjectId", 0);
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.text_black_999), ContextCompat.getColor(this, R.color.text_orange));
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.text_orange));
        mTabLayout.setSelectedTabIndicatorHeight(ScreenUtils.dpTopx(4));
        // Sets the week label and next-week state before any data arrives.
        showWeek();
        // Subjects are requested for Global.ClassId, the same id every page receives and every
        // ChangeWorkEvent carries.
        mvpPresenter.getSubjectList(Global.ClassId);
    }

    @Override
    protected MyLessonPresenter createPresenter() {
        return new MyLessonPresenter(this, this);
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }

    /**
     * One page per subject; the page of the SubjectId extra is shown first.
     */
    @Override
    public void bindSubjectData(List<Live_getSubjectListEn> list) {
        // Both lists are cleared so a repeated delivery rebuilds the pages instead of appending to
        // them.
        tabFragments.clear();
        tabIndicator.clear();
        int current = 0;
        if (list != null) {
            for (Live_getSubjectListEn subject : list) {
                // current becomes the index this subject's page will take. Example: ids 3, 5, 7
                // with SubjectId 5 give current = 1; with no match it stays 0, and with duplicate
                // ids the last match wins.
                if (subject.SubjectId == mSubjectId) {
                    current = tabFragments.size();
                }
                Bundle args = new Bundle();
                args.putSerializable("subject", subject);
                // Each page starts on the week showing when it is built.
                args.putInt("week", mWeek);
                args.putInt("classId", Global.ClassId);
                CourseFragment fragment = new CourseFragment();
                fragment.setArguments(args);
                tabFragments.add(fragment);
                tabIndicator.add(subject.SubjectName);
            }
        }
        // Up to four tabs share the width; five or more become a scrolling strip.
        mTabLayout.setTabMode(tabFragments.size() > 4 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        mViewPager.setAdapter(new ContentPagerAdapter(getSupportFragmentManager()));
        // The tabs take their text from the adapter's getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(current);
    }

    @OnClick({R.id.iv_left, R.id.tv_last_week, R.id.tv_next_week})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_last_week:
                // Going back has no lower limit, so mWeek can reach any negative value.
                changeWeek(mWeek - 1);
                break;
            case R.id.tv_next_week:
                // No works lie ahead of this week.
                if (mWeek < 0) {
                    changeWeek(mWeek + 1);
                }
                break;
        }
    }

    /**
     * Pages already shown reload on the event; the week is also put in every page's arguments so
     * a page built (or rebuilt) later starts on it.
     */
    private void changeWeek(int week) {
        mWeek = week;
        showWeek();
        for (Fragment fragment : tabFragments) {
            fragment.getArguments().putInt("week", mWeek);
        }
        EventBus.getDefault().post(new ChangeWorkEvent(Global.ClassId, mWeek));
    }

    private void showWeek() {
        if (mWeek == 0) {
            tvWeek.setText(R.string.lt_this_week);
        } else if (mWeek == -1) {
            tvWeek.setText(R.string.lt_prev_week);
        } else {
            // Older weeks show a count; for example, mWeek -3 fills the string with 3.
            tvWeek.setText(getString(R.string.lt_weeks_ago, -mWeek));
        }
        // Next week is enabled only for past weeks, which matches the check in onClick.
        tvNextWeek.setEnabled(mWeek < 0);
    }

    /**
     * Serves pages from tabFragments and titles from tabIndicator by position, so the two lists
     * must stay the same length.
     */
    class ContentPagerAdapter extends FragmentPagerAdapter {
        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabIndicator.get(position);
        }
    }
}
