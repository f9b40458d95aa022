/*
 * Shows a three-tab pager of TimeTableFragment pages for last, this and next week, and opens on
 * this week. onCreate builds one fragment per WEEKS entry and passes that value as the "week"
 * argument. It then installs an adapter over that list, styles the tabs and links them to the
 * pager. ContentPagerAdapter serves fragments and titles by the same index, so WEEKS, TITLES and
 * tabFragments must stay the same length and order.
 */
package com.solbeLio.schoolTeacherLive.timetable.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.BaseActivity;
import com.solbeLio.schoolTeacherLive.base.utils.ScreenUtils;
import com.solbeLio.schoolTeacherLive.timetable.fragment.TimeTableFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程表：上周、本周、下周三页 TimeTableFragment，打开时停在本周。
 * The pages read dialogControl from this activity.
 */
public class TimeTableActivity extends BaseActivity {

    @BindView(R.id.tl_tab)
    TabLayout mTabLayout;
    @BindView(R.id.vp_content)
    ViewPager mViewPager;
    @BindView(R.id.iv_back)
    View ivBack;

    /**
     * The weekIndex of each page, as getCourseList takes it: -1 last week, 0 this week, 1 next week.
     */
    private static final int[] WEEKS = {-1, 0, 1};
    /**
     * Tab labels for last, this and next week, in the same order as WEEKS.
     */
    private static final String[] TITLES = {"上周", "本周", "下周"};

    private List<Fragment> tabFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table);
        // The binding attaches no listener to iv_back.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        for (int week : WEEKS) {
            Bundle args = new Bundle();
            args.putInt("week", week);
            TimeTableFragment fragment = new TimeTableFragment();
            fragment.setArguments(args);
            tabFragments.add(fragment);
        }
        // The adapter is set before setupWithViewPager so that the tabs are created from its page
        // titles.
        mViewPager.setAdapter(new ContentPagerAdapter(getSupportFragmentManager()));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.text_black_999), ContextCompat.getColor(this, R.color.text_orange));
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.text_orange));
        mTabLayout.setSelectedTabIndicatorHeight(ScreenUtils.dpTopx(4));
        mTabLayout.setupWithViewPager(mViewPager);
        // 默认显示本周
        mViewPager.setCurrentItem(1);
    }

    class ContentPagerAdapter extends FragmentPagerAdapter {
        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance; FragmentPagerAdapter calls this only when the
            // fragment manager does not already hold that page's fragment.
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position indexes TITLES directly, so this relies on getCount being at most three.
            return TITLES[position];
        }
    }
}
