/*
 * Shows the teacher's points center: a total score, a row of tabs over IntegralFragment pages, and
 * links to the points mall and the leaderboard. onCreate must run initContent before initTab,
 * because initTab reads contentAdapter and the titles that initContent builds. It then asks the
 * presenter for the board of Global.SchoolId, and the answer fills only the total score. initTab
 * also posts a task that runs after layout, reaches TabLayout's internal tab views by reflection
 * and sizes each tab to its text.
 */
package com.solbeLio.schoolTeacherLive.integralcenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.utils.IntentUtils;
import com.solbeLio.schoolTeacherLive.base.utils.ScreenUtils;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.integralcenter.fragment.IntegralFragment;
import com.solbeLio.schoolTeacherLive.integralcenter.model.GetTeacherBoardListEn;
import com.solbeLio.schoolTeacherLive.integralcenter.presenter.IntegralBoradPresenter;
import com.solbeLio.schoolTeacherLive.integralcenter.presenter.IntegralCenterPresenter;
import com.solbeLio.schoolTeacherLive.integralcenter.view.IntegralBoardView;
import com.solbeLio.schoolTeacherLive.main.activity.WebViewActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class IntegralCenterActivity extends MvpActivity implements IntegralBoardView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.vp_content)
    ViewPager mViewPager;
    @BindView(R.id.tl_tab)
    TabLayout mTabLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_total_score)
    TextView tvTotalScore;
    /**
     * Pages and titles both come from tabFragments and tabIndicator, which initContent fills
     * before this adapter is made.
     */
    private ContentPagerAdapter contentAdapter;
    /**
     * Created in createPresenter and used in onCreate to request the board; getBoardList receives
     * the answer.
     */
    private IntegralBoradPresenter integralBoradPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integralcenter);
        // Order matters: initTab loops over contentAdapter's pages, which exist only after
        // initContent.
        initContent();
        initTab();
        integralBoradPresenter.getBoardList(Global.SchoolId);
    }

    private void initTab() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.string_integral_mine));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabTextColors(ContextCompat.getColor(IntegralCenterActivity.this, R.color.text_black_999), ContextCompat.getColor(IntegralCenterActivity.this, R.color.text_orange));
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(IntegralCenterActivity.this, R.color.text_orange));
        mTabLayout.setSelectedTabIndicatorHeight(ScreenUtils.dpTopx(4));
        // Linking the row to the pager creates one tab per adapter page, so getTabAt(i) below is
        // non-null only because i stays below getCount().
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < contentAdapter.getCount(); i++) {
            //选项卡
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            // Each tab swaps in layout_item_tab, whose tv_tab_title shows the page title.
            tab.setCustomView(R.layout.layout_item_tab);
            // Page 0 is shown first, so only the first tab's title starts out selected.
            if (i == 0) {
                tab.getCustomView().findViewById(R.id.tv_tab_title).setSelected(true);
            }
            TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
            tabTextView.setText(contentAdapter.getPageTitle(i));
        }
        // 下面的方法实际上是遍历tabView
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The task runs after layout, when the activity may already be unbound and
                    // mTabLayout null; this check skips the work in that case.
                    if (mTabLayout != null) {
                        //拿到tabLayout的mTabStrip属性
                        Field mTabStripField = mTabLayout.getClass().getDeclaredField("mTabStrip");
                        // mTabStrip is a private field of TabLayout; if it does not exist,
                        // NoSuchFieldException is caught below and the tabs keep their default
                        // sizes.
                        mTabStripField.setAccessible(true);
                        LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(mTabLayout);
                        // 设置tab直接的距离
                        int tabMargin = getResources().getDimensionPixelSize(R.dimen.d3);
                        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                            View tabView = mTabStrip.getChildAt(i);
                            // Each tab view's private mTextView is read the same way, and its
                            // width decides the width of the tab.
                            Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                            mTextViewField.setAccessible(true);
                            TextView mTextView = (TextView) mTextViewField.get(tabView);
                            // Clearing the padding makes the tab exactly as wide as the text width
                            // set below, so the spacing comes only from the margins.
                            tabView.setPadding(0, 0, 0, 0);
                            int width = mTextView.getWidth();
                            // A zero width means the text view has not been laid out yet, so its
                            // unconstrained measured width is used instead.
                            if (width == 0) {
                                mTextView.measure(0, 0); // 通过这个方法（第一个0，第二个0）取得的就是UNSPECIFIED
                                width = mTextView.getMeasuredWidth();
                            }
                            // 设置tab左右间距
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                            // Each tab becomes exactly as wide as its text, with tabMargin added on
                            // both sides.
                            params.width = width;
                            params.leftMargin = tabMargin;
                            params.rightMargin = tabMargin;
                            // Setting new params requests a new layout, so the strip arranges the
                            // tabs again with the new widths and margins.
                            tabView.setLayoutParams(params);
                            tabView.invalidate();
                        }
                    }
                } catch (NoSuchFieldException e) {
                    // Either failure only prints the stack trace; the tabs stay as TabLayout laid
                    // them out.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Must stay the same size as tabIndicator, because getItem indexes this list by a position
     * counted from tabIndicator.
     */
    private List<Fragment> tabFragments;                    // 选项卡页面
    private List<String> tabIndicator;                      // 选项卡标题

    /**
     * Builds the titles and their fragments, then attaches the pager adapter.
     */
    private void initContent() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.string_integral_mine));
        // Resource 0 removes any background from the title.
        tvTitle.setBackgroundResource(0);
        ivLeft.setImageResource(R.drawable.ic_back);
        tabIndicator = new ArrayList<>();
        // The two task tabs come before the activity-points tab only when Global.IsMastTeacher is
        // set.
        if (Global.IsMastTeacher) {
            tabIndicator.add("上周任务");
            tabIndicator.add("本周任务");
        }
        tabIndicator.add("活动积分");
        tabFragments = new ArrayList<>();
        // Type numbering: without the task tabs the single page gets type 3; with them the pages
        // get 1, 2 and 3 in title order, so the activity-points page is type 3 either way.
        if (tabIndicator.size() == 1) {
            Bundle args = new Bundle();
            args.putInt("type", 3);
            IntegralFragment integralFragment = new IntegralFragment();
            integralFragment.setArguments(args);
            tabFragments.add(integralFragment);
        } else {
            int i = 1;
            for (String item : tabIndicator) {
                Bundle args = new Bundle();
                args.putInt("type", i++);
                IntegralFragment integralFragment = new IntegralFragment();
                integralFragment.setArguments(args);
                tabFragments.add(integralFragment);
            }
        }
        // The adapter hands out the fragments built above through getItem.
        contentAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(contentAdapter);

    }

    @Override
    protected IntegralCenterPresenter createPresenter() {
        // The board presenter is kept in a field for onCreate, and the method returns null instead
        // of that object.
        integralBoradPresenter = new IntegralBoradPresenter(this, this);
        return null;
    }

    @Override
    public void getBoardList(GetTeacherBoardListEn model) {
        // Only Myscore is shown; concatenating with an empty string turns it into text, and the
        // rankings in the model are not used here.
        tvTotalScore.setText("" + model.Myscore);
    }

    @Override
    public DialogControl getDialogControl() {
        return null;
    }

    /**
     * 适配器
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
            return tabIndicator.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabIndicator.get(position);
        }
    }

    /**
     * Three clickable views share this handler, which picks the action by view id.
     */
    @OnClick({R.id.iv_left, R.id.ll_integral_mall, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_integral_mall:
                // Opens the mall in WebViewActivity, passing the page title and Global.MallUrl
                // under the extras keys title and url.
                Intent intent = new Intent(IntegralCenterActivity.this, WebViewActivity.class);
                intent.putExtra("title", StringUtil.getStringRes(R.string.string_mall_exchange));
                intent.putExtra("url", Global.MallUrl);
                startActivity(intent);
                break;
            case R.id.tv_right:
                // The right-hand text opens the leaderboard screen.
                IntentUtils.startActivity(IntegralCenterActivity.this, IntegralBoardActivity.class);
                break;
        }
    }
}
