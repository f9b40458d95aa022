/*
 * Shows the teacher's live-enabled classes as swipeable tabs, one ClassFragment per class, or an
 * empty view when none qualify, plus an add menu on the right of the title bar. initContent fills
 * tabIndicators from the global class list, and that list then backs the pager adapter, the tab
 * titles and the add menu, while curTab tracks the selected page. Before each menu opening,
 * initTabSelected picks one of three option lists from the current class's IsMast flag and stores
 * its size in menuCount. getView and onItemClick both use menuCount to map rows to icons and
 * actions. ExchangeMastEvent updates rewrite IsMast or ClassNick in place and refresh the tab
 * views.
 */
package com.solbeLio.schoolTeacherLive.myclass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.event.ExchangeMastEvent;
import com.solbeLio.schoolTeacherLive.base.model.ClassInfoEn;
import com.solbeLio.schoolTeacherLive.base.ui.CustomPopWindow;
import com.solbeLio.schoolTeacherLive.base.utils.ScreenUtils;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.login.activity.AddClassActivity;
import com.solbeLio.schoolTeacherLive.myclass.fragment.ClassFragment;
import com.solbeLio.schoolTeacherLive.mylessons.presenter.MyLessonPresenter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 我的班级
 */
public class MyClassActivity extends MvpActivity<MyLessonPresenter> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tl_tab)
    TabLayout mTabLayout;
    @BindView(R.id.vp_content)
    ViewPager mViewPager;
    @BindView(R.id.viewstub_empty)
    ViewStub viewStubEmpty;

    /**
     * One ClassFragment per entry of tabIndicators, in the same order; it stays null when no class
     * qualifies.
     */
    private List<Fragment> tabFragments;

    private List<String> menuList = new ArrayList<>();//添加班级
    private List<String> menuList2 = new ArrayList<>();//添加班级+宝贝
    private List<String> menuList3 = new ArrayList<>();//添加班级+园丁+宝贝
    /**
     * Size of the option list last given to the popup (1, 2 or 3); the row-to-icon and
     * row-to-action offsets are derived from it, so it must match the list on screen.
     */
    private int menuCount;
    private CustomPopWindow<String> mAddMenuPopWindow;
    private ContentPagerAdapter contentAdapter;
    /**
     * Holds the same ClassInfoEn objects as Global.ClassEnList, so changing IsMast or ClassNick
     * here also changes the shared global entries.
     */
    private List<ClassInfoEn> tabIndicators;

    private int curTab;//当前所在的哪个班级tab


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class);
        initView();
    }

    @Override
    protected MyLessonPresenter createPresenter() {
        return null;
    }


    private void initView() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtil.getStringRes(R.string.string_my_class));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.ic_myclass_add);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tabs are built before the menu; the menu reads tabIndicators and curTab only when
        // clicked, so it always sees what initContent filled.
        initContent();
        initAddMenu();

    }

    private void initAddMenu() {
        // The three lists share a tail: menuList3 is teacher, baby, class; menuList2 drops
        // teacher; menuList keeps only class. Because of this suffix layout, getView and
        // onItemClick can index with a fixed offset.
        menuList3.add(StringUtil.getStringRes(R.string.string_add_teacher));
        menuList3.add(StringUtil.getStringRes(R.string.string_add_baby));
        menuList3.add(StringUtil.getStringRes(R.string.string_add_class));
        menuList2.add(StringUtil.getStringRes(R.string.string_add_baby));
        menuList2.add(StringUtil.getStringRes(R.string.string_add_class));
        menuList.add(StringUtil.getStringRes(R.string.string_add_class));
        // Icons follow the order of menuList3, so a list of n items starts at index 3 - n.
        final int[] iconIds = new int[]{R.drawable.ic_myclass_add_teacher, R.drawable.ic_myclass_add_baby, R.drawable.ic_myclass_add_class};
        // menuList is only the starting list; initTabSelected swaps in the right one before every
        // show.
        mAddMenuPopWindow = new CustomPopWindow<String>(MyClassActivity.this, menuList, R.drawable.ic_myclass_pop_bg, R.color.defult_line, new CustomPopWindow.OnCustomPopWindowCallBack() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                MyClassActivity.ViewHolder mHolder;
                // Recycled rows keep their ViewHolder in the tag, so inflation and view lookups
                // run once per row view.
                if (convertView == null) {
                    mHolder = new MyClassActivity.ViewHolder();
                    convertView = LayoutInflater.from(MyClassActivity.this).inflate(R.layout.list_item_myclass_add, null);
                    mHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                    mHolder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
                    convertView.setTag(mHolder);
                } else {
                    mHolder = (MyClassActivity.ViewHolder) convertView.getTag();
                }
                // Example: with menuCount 2 the popup shows menuList2, so row 0 is add baby with
                // iconIds[1] and row 1 is add class with iconIds[2]. Any other menuCount leaves
                // the row text and icon unset.
                switch (menuCount) {
                    case 1:
                        mHolder.tvTitle.setText(menuList.get(position));
                        mHolder.ivIcon.setImageResource(iconIds[position + 2]);
                        break;
                    case 2:
                        mHolder.tvTitle.setText(menuList2.get(position));
                        mHolder.ivIcon.setImageResource(iconIds[position + 1]);
                        break;
                    case 3:
                        mHolder.tvTitle.setText(menuList3.get(position));
                        mHolder.ivIcon.setImageResource(iconIds[position]);
                        break;
                }
                return convertView;
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps the row back to a menuList3 index. With two items, row 0 gives 3 - 2 + 0 =
                // 1, the add-baby case; with one item, row 0 gives 2, add class.
                int selectPosition = 3 - menuCount + position;
                switch (selectPosition) {
                    case 0:
                        // Adding a teacher needs a class to attach to; the selected page's
                        // SchoolId and ClassId are passed on.
                        if (tabIndicators != null && tabIndicators.size() > 0) {
                            Intent intent = new Intent(MyClassActivity.this, TeacherAddActivity.class);
                            intent.putExtra("SchoolId", tabIndicators.get(curTab).SchoolId);
                            intent.putExtra("ClassId", tabIndicators.get(curTab).ClassId);
                            startActivity(intent);
                        } else {
                            ToastUtil.show(StringUtil.getStringRes(R.string.string_not_add_teacher));
                        }
                        break;
                    case 1:
                        if (tabIndicators != null && tabIndicators.size() > 0) {
                            Intent intent = new Intent(MyClassActivity.this, BabyAddActivity.class);
                            intent.putExtra("SchoolId", tabIndicators.get(curTab).SchoolId);
                            intent.putExtra("ClassId", tabIndicators.get(curTab).ClassId);
                            startActivity(intent);
                        } else {
                            ToastUtil.show(StringUtil.getStringRes(R.string.string_not_add_baby));
                        }
                        break;
                    case 2:
                        // Adding a class does not depend on the current class, so it starts with
                        // no extras.
                        Intent intent = new Intent(MyClassActivity.this, AddClassActivity.class);
                        startActivity(intent);
                        break;
                }
                // The popup closes after every choice, including the cases that only show a toast.
                mAddMenuPopWindow.dismiss();
            }
        });
        // The popup has a fixed width of 130 dp, converted to pixels.
        int width = ScreenUtils.dpTopx(130);
        mAddMenuPopWindow.setWidth(width);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The option list is recomputed just before showing, since curTab and IsMast may
                // have changed since the last opening.
                initTabSelected();
                mAddMenuPopWindow.showAsDropDown(ivRight);
            }
        });
    }

    private void initTabSelected() {
        // With no classes, or with curTab out of range, the menu falls back to the single
        // add-class option, so tabIndicators.get(curTab) below cannot fail.
        if (tabIndicators == null || tabIndicators.size() == 0 || tabIndicators.size() <= curTab) {
            //没有班级或者tab的逻辑有问题
            mAddMenuPopWindow.setList(menuList);
            menuCount = menuList.size();
        } else if (tabIndicators.get(curTab).IsMast) {
            //有权限添加老师
            mAddMenuPopWindow.setList(menuList3);
            menuCount = menuList3.size();
        } else {
            //无权限添加老师
            mAddMenuPopWindow.setList(menuList2);
            menuCount = menuList2.size();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void initTab() {
        // More than four classes scroll; four or fewer share the width equally.
        if (tabIndicators != null && tabIndicators.size() > 4) {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.text_black_999), ContextCompat.getColor(this, R.color.text_orange));
        if (tabIndicators != null) {
            // With zero or one class the underline is transparent, since there is no other tab to
            // tell it from.
            if (tabIndicators.size() <= 1) {
                mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.transparent));
            } else {
                mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.text_orange));
            }
        }

        /**
         * 将TabLayout和ViewPager关联起来。
         */
        mTabLayout.setupWithViewPager(mViewPager);

        /**
         * 将原来我们写的布局添加给每个Tab
         */
        for (int i = 0; i < contentAdapter.getCount(); i++) {
            // setupWithViewPager has just created one tab per adapter page; each tab now gets
            // layout_item_tab, with the class nick as its text.
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.layout_item_tab);
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
            textView.setText(contentAdapter.getPageTitle(i));
        }
        //Tab宽度调节
        if (tabIndicators != null && tabIndicators.size() < 4) {
            // For fewer than four classes, each tab is reshaped after layout so it is exactly as
            // wide as its text plus side margins. Exactly four classes get neither scrolling nor
            // this resizing. The task reads TabLayout's private mTabStrip and each tab view's
            // mTextView by reflection. If either field is absent, the exception is printed and the
            // tabs keep their default sizes.
            mTabLayout.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The bindings may already be cleared by the time the posted task runs.
                        if (mTabLayout == null) {
                            return;
                        }
                        Field mTabStripField = mTabLayout.getClass().getDeclaredField("mTabStrip");
                        mTabStripField.setAccessible(true);

                        LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(mTabLayout);
                        // Side margin for every tab, taken from dimen d3 in pixels.
                        int tabMargin = getResources().getDimensionPixelSize(R.dimen.d3);

                        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                            View tabView = mTabStrip.getChildAt(i);

                            //拿到tabView的mTextView设置宽高
                            Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                            mTextViewField.setAccessible(true);

                            TextView mTextView = (TextView) mTextViewField.get(tabView);

                            // The tab's own padding is removed so that its width comes only from
                            // the text.
                            tabView.setPadding(0, 0, 0, 0);

                            //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                            int width = mTextView.getWidth();
                            // A zero width means the text has not been laid out yet; measuring
                            // with 0, 0 (unspecified) gives its natural width instead.
                            if (width == 0) {
                                mTextView.measure(0, 0);
                                width = mTextView.getMeasuredWidth();
                            }

                            //设置tab的宽度为TextView的宽度
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                            // Example: if the text measures 120 px and d3 is 6 px, the tab takes
                            // 120 + 6 + 6 = 132 px of the strip.
                            params.width = width;
                            params.leftMargin = tabMargin;
                            params.rightMargin = tabMargin;
                            tabView.setLayoutParams(params);

                            tabView.invalidate();
                        }

                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Serves the prebuilt fragments, while the page count and titles come from tabIndicators, so
     * the two lists must stay the same length.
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
            return tabIndicators == null ? 0 : tabIndicators.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabIndicators.get(position).ClassNick;
        }
    }

    private void initContent() {
        tabIndicators = new ArrayList<>();
        if (Global.ClassEnList != null) {
            for (int i = 0; i < Global.ClassEnList.size(); i++) {
                // Only classes with Status 0 and live enabled get a tab.
                if (Global.ClassEnList.get(i).Status == 0 && Global.ClassEnList.get(i).IsOpenLive) {
                    tabIndicators.add(Global.ClassEnList.get(i));
                }
            }
        }
        if (tabIndicators == null || tabIndicators.size() == 0) {
            //无班级数据
            viewStubEmpty.inflate();
            mViewPager.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.GONE);
            return;
        }

        tabFragments = new ArrayList<>();
        ClassFragment classFragment = null;
        Bundle bundle = null;
        for (ClassInfoEn classEn : tabIndicators) {
            bundle = new Bundle();
            // Each fragment receives its class as a Serializable under the key ClassEn.
            bundle.putSerializable("ClassEn", classEn);
            classFragment = new ClassFragment();
            classFragment.setArguments(bundle);
            tabFragments.add(classFragment);
        }

        contentAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(contentAdapter);
        // The page listener keeps curTab equal to the shown page, which the add menu relies on.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //记录当前所在的班级页
                curTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // initTab needs contentAdapter already attached to the pager.
        initTab();
    }


    /**
     * Holds a menu row's title and icon views and is stored as that row's tag.
     */
    class ViewHolder {

        TextView tvTitle;
        ImageView ivIcon;
    }

    /**
     * Runs on the main thread. An empty classNick means a master change: IsMast becomes true only
     * when Global.Uid equals curMastTeacherId. Otherwise every class with the matching ClassId
     * takes the new nick, and the tab views are rebuilt after the loop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExchangeMastEvent actionEvent) {
        // tabIndicators is null only before initContent has run, so there is nothing to update
        // yet.
        if (actionEvent == null || tabIndicators == null) {
            return;
        }
        int i;
        for (i = 0; i < tabIndicators.size(); i++) {
            if (tabIndicators.get(i).ClassId == actionEvent.classId) {
                if (TextUtils.isEmpty(actionEvent.classNick)) {
                    if (Global.Uid == actionEvent.curMastTeacherId) {
                        tabIndicators.get(i).IsMast = true;
                    } else {
                        tabIndicators.get(i).IsMast = false;
                    }
                    // A master change touches one class and stops; a rename keeps scanning. The
                    // titles are unchanged, and a second custom view would stack in the tab.
                    return;
                } else {
                    tabIndicators.get(i).ClassNick = actionEvent.classNick;
                    // The adapter is notified so the page titles match; the custom tab views keep
                    // the old text until they are rebuilt below.
                    contentAdapter.notifyDataSetChanged();
                }
            }
        }


        // Reapplies the custom tab layout with the current titles to every tab.
        for (i = 0; contentAdapter != null && i < contentAdapter.getCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.layout_item_tab);
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
            textView.setText(contentAdapter.getPageTitle(i));
        }
    }


}
