/*
 * Shows one course's homework video and splits the class's babies into not-yet-submitted and
 * submitted tabs, so the teacher can pick unsubmitted babies and send them a reminder. initView
 * reads the course from the intent, chooses the video, starts the player and asks the presenter
 * for completion stats. The presenter answers through onSuccess, which creates the two list
 * fragments once and builds the tab pager. Selection is kept in babyIds, fed by BabyTaskEvent
 * posts from the list and by the select-all icon, and read by the remind button. Rotating to
 * landscape hides the header, details and remind bar so the video can play full screen.
 */
package com.solbeLio.schoolTeacherLive.timetable.activity;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.base.PermissionListener;
import com.solbeLio.schoolTeacherLive.base.event.VideoTopIsDoneEvent;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.timetable.fragment.AlreadyCommitTaskFragment;
import com.solbeLio.schoolTeacherLive.timetable.fragment.UnCommitTaskFragment;
import com.solbeLio.schoolTeacherLive.timetable.model.BabyTaskEvent;
import com.solbeLio.schoolTeacherLive.timetable.model.HomeworkEn;
import com.solbeLio.schoolTeacherLive.timetable.model.TimeTableEn;
import com.solbeLio.schoolTeacherLive.timetable.presenter.ClassTaskPresenter;
import com.solbeLio.schoolTeacherLive.timetable.view.ClassTaskView;
import com.solbeLio.schoolTeacherLive.videocache.VideoCacheView;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassTaskActivity extends MvpActivity<ClassTaskPresenter> implements ClassTaskView {
    @BindView(R.id.top_main_view)
    View topMainView;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subject_name)
    TextView tvSubject;

    @BindView(R.id.tv_course_name)
    TextView tvCourseName;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tl_top_tab)                                                                      // 顶部tab
            TabLayout tabLayout;

    @BindView(R.id.vp_content)
    ViewPager mViewPager;


    @BindView(R.id.btn_remind_finish_task)
    TextView btnRemindFinishTask;

    @BindView(R.id.ll_remind_task)
    LinearLayout llRemindTask;

    @BindView(R.id.iv_all_choose)
    ImageView ivAllChoose;

    @BindView(R.id.videocache)
    VideoCacheView mVideoCache;                                             // 视频播放器

    @BindView(R.id.ll_detail)
    LinearLayout mllDetail;

    private AlreadyCommitTaskFragment alreadyCommitTaskFragment;
    private UnCommitTaskFragment unCommitTaskFragment;

    private List<Fragment> list;
    private List<String> pageTitleList;

    private MessageAdapter messageAdapter;
    /**
     * Index of the currently selected pager page. onConfigurationChanged restores the remind bar
     * only when this is 0, the unsubmitted tab.
     */
    private int position;
    private HomeworkEn homeworkEn;
    private TimeTableEn.CourseListEn mCourseEn;
    /**
     * Stays null when the course has no type-2 resource group with videos; initView then stops
     * before starting playback or requesting stats.
     */
    private TimeTableEn.VideoListOneEn mVideoEn;
    /**
     * Week index from the intent, 0 by default, passed on in the VideoTopIsDoneEvent that is
     * posted once the video is marked viewed.
     */
    private int mWeekIndex;

    /**
     * Ids of the unsubmitted babies currently picked for a reminder. Each onSuccess call that has
     * unsubmitted babies recreates it empty.
     */
    private List<Integer> babyIds;
    private List<HomeworkEn.UnDoneBabyEn> UnDoneBabyList;
    private int allNum;
    private int selectNum;
    /**
     * Playback position restored from the saved-state key CurrentPosition, 0 on a fresh start, so
     * playback resumes at the same point after the activity is recreated.
     */
    private int mCurrentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_task);
        // The saved position must be read before initView, because initView passes it straight to
        // the player.
        if (savedInstanceState!=null){
            mCurrentPosition=savedInstanceState.getInt("CurrentPosition",0);
        }

        initView();

    }

    private void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(getString(R.string.string_task_status));
        // Course and week come from the launching intent. With no course, the screen shows only
        // the title and the back button.
        mCourseEn = (TimeTableEn.CourseListEn) getIntent().getSerializableExtra("CourseListEn");
        mWeekIndex = getIntent().getIntExtra("weekIndex", 0);
        if (mCourseEn != null) {
            tvSubject.setText(mCourseEn.SubjectName);
            tvCourseName.setText(mCourseEn.CourseMaterialName);
            tvTime.setText(mCourseEn.YearDay);
            // Every type-2 group that has videos overwrites the choice, so the first video of the
            // last such group is the one used.
            for (TimeTableEn.VideoListEn videoListEn : mCourseEn.VideoList) {
                if (videoListEn.ResourceType == 2 && videoListEn.Videos != null && videoListEn.Videos.size() > 0) {
                    mVideoEn = videoListEn.Videos.get(0);
                }
            }
            // Without a homework video there is nothing to play, nor to count submissions against.
            if (mVideoEn == null) {
                return;
            }
            final String url=mVideoEn.OssUrl;
            // Above API 22, storage access is a runtime permission, so playback starts only once
            // it is granted. If it is denied, a toast is shown and the player is not started.
            if (Build.VERSION.SDK_INT> Build.VERSION_CODES.LOLLIPOP_MR1){
                requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        mVideoCache.start(mCurrentPosition,url,mCourseEn.SubjectName,mCourseEn.CourseMaterialName);
                    }
                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        ToastUtil.show(getResources().getString(R.string.string_external_storage_tip));
                    }
                });
            }else {
                mVideoCache.start(mCurrentPosition,url,mCourseEn.SubjectName,mCourseEn.CourseMaterialName);
            }
            // Full-screen toggles on the requested orientation: it switches to landscape with
            // FLAG_FULLSCREEN, or clears the flag and returns to portrait.
            mVideoCache.setListener(new VideoCacheView.IVideoCacheViewListener() {
                @Override
                public void onFullScreenClick() {
                    if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            });
            // Covers a start that is already in landscape by hiding the same three areas that the
            // landscape branch of onConfigurationChanged hides.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                topMainView.setVisibility(View.GONE);
                mllDetail.setVisibility(View.GONE);
                llRemindTask.setVisibility(View.GONE);
            }
            // Stats arrive in onSuccess. The viewed mark is sent only while IsDone is false, and
            // success() then sets it to true.
            mvpPresenter.getHomeworkCmpStat(mCourseEn.CourseFinalId, mVideoEn.Id);
            if (mVideoEn != null && !mVideoEn.IsDone) {
                mvpPresenter.setVidioViewed(mCourseEn.CourseFinalId, mVideoEn.Id);
            }

        }
    }


    /**
     * Rebuilds the pager from the two fragments that onSuccess creates first. Each tab title adds
     * its list's count; for example, 3 unsubmitted and 5 submitted babies give the unsubmitted
     * label followed by 3 and the submitted label followed by 5.
     */
    private void initTabLayout(final HomeworkEn homeworkEn) {
        list = new ArrayList<>();
        pageTitleList = new ArrayList<>();
        pageTitleList.add(getString(R.string.string_un_commit_task) + (homeworkEn.UnDoneBabyList == null ? 0 : homeworkEn.UnDoneBabyList.size()));
        pageTitleList.add(getString(R.string.string_already_commit_task) + homeworkEn.DoneBabyList.size());

        // Order matters: page 0 must be the unsubmitted list, because onPageSelected and the
        // remind bar both treat page 0 that way.
        list.add(unCommitTaskFragment);
        list.add(alreadyCommitTaskFragment);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(mViewPager);
        messageAdapter = new MessageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(messageAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ClassTaskActivity.this.position = position;
                // The remind bar shows only on page 0 and only when there are unsubmitted babies.
                // Moving to page 1 hides it.
                if (position == 0) {
                    if (homeworkEn.UnDoneBabyList != null && homeworkEn.UnDoneBabyList.size() > 0) {
                        llRemindTask.setVisibility(View.VISIBLE);
                    }
                } else {
                    llRemindTask.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tabs exist only after setupWithViewPager has the adapter, so the custom title views are
        // attached here. The first tab is marked selected to match page 0.
        for (int i = 0; i < messageAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.layout_item_tab);
            if (i == 0) {
                tab.getCustomView().findViewById(R.id.tv_tab_title).setSelected(true);
            }
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
            textView.setText(messageAdapter.getPageTitle(i));
        }
        // 宽度缩减部分
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout by way of post. It reads TabLayout's private mTabStrip and
                // each tab's mTextView by reflection, then sizes each tab to its text width with a
                // margin of dimension d2 on both sides. If reflection fails, the exception is
                // printed and the sizing stops.
                Field mTabStripField = null;
                try {
                    if (tabLayout != null) {
                        mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
                        mTabStripField.setAccessible(true);

                        LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);
                        int updateBottomWidthSize = getResources().getDimensionPixelSize(R.dimen.d2);

                        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                            View tabView = mTabStrip.getChildAt(i);

                            //拿到tabView的mTextView属性
                            Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                            mTextViewField.setAccessible(true);

                            TextView mTextView = (TextView) mTextViewField.get(tabView);

                            // Padding is cleared so that the tab's width is the text width alone.
                            tabView.setPadding(0, 0, 0, 0);
                            //因为我想要的效果是字多宽线就多宽，所以测量mTextView的宽度
                            int width = mTextView.getWidth();
                            // A text view that has not been laid out reports width 0, so it is
                            // measured unconstrained to get its natural width.
                            if (width == 0) {
                                mTextView.measure(0, 0);
                                width = mTextView.getMeasuredWidth();
                            }

                            //设置tab左右间距
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                            params.width = width;
                            params.leftMargin = updateBottomWidthSize;
                            params.rightMargin = updateBottomWidthSize;
                            tabView.setLayoutParams(params);
                            tabView.invalidate();
                        }
                    } // end if(tabLayout != null)
                }
                catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected ClassTaskPresenter createPresenter() {
        return new ClassTaskPresenter(this);
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }

    /**
     * Presenter callback with completion stats; it also runs again after a reminder is sent. It
     * resets select-all and the selection, shows the remind bar with a 0/N label when babies
     * remain unsubmitted, and refreshes the tab titles with the new counts.
     */
    @Override
    public void onSuccess(HomeworkEn homeworkEn) {
        if (homeworkEn != null) {
            this.homeworkEn = homeworkEn;
            ivAllChoose.setSelected(false);
            selectNum = 0;
            if (homeworkEn.UnDoneBabyList != null && homeworkEn.UnDoneBabyList.size() > 0) {
                UnDoneBabyList=homeworkEn.UnDoneBabyList;
                allNum=homeworkEn.UnDoneBabyList.size();
                babyIds = new ArrayList<>();
                setText(selectNum);
                llRemindTask.setVisibility(View.VISIBLE);
                btnRemindFinishTask.setText(String.format(getString(R.string.string_remind_finish_task),"0/"+allNum));
            }else{
                llRemindTask.setVisibility(View.GONE);
            }

            // Fragments are created only on the first call, so later calls leave their original
            // argument lists in place.
            if (unCommitTaskFragment == null) {
                unCommitTaskFragment = new UnCommitTaskFragment();
                Bundle unCommitBundle = new Bundle();
                unCommitBundle.putSerializable("unCommit", (Serializable) homeworkEn.UnDoneBabyList);
                unCommitTaskFragment.setArguments(unCommitBundle);
            }

            if (alreadyCommitTaskFragment == null) {
                alreadyCommitTaskFragment = new AlreadyCommitTaskFragment();
                Bundle alreadyCommitBundle = new Bundle();
                alreadyCommitBundle.putSerializable("alreadyCommit", (Serializable) homeworkEn.DoneBabyList);
                alreadyCommitBundle.putString("SubjectName", mCourseEn.SubjectName);
                alreadyCommitBundle.putString("CourseMaterialName", mCourseEn.CourseMaterialName);
                alreadyCommitTaskFragment.setArguments(alreadyCommitBundle);
            }
            unCommitTaskFragment.setSelect(false);
            initTabLayout(homeworkEn);
        }
    }

    /**
     * After a reminder succeeds, the stats are fetched again, which re-enters onSuccess and clears
     * the selection.
     */
    @Override
    public void onRemandsuccess() {
        ToastUtil.show(StringUtil.getStringRes(R.string.string_reminded));
        mvpPresenter.getHomeworkCmpStat(mCourseEn.CourseFinalId, mVideoEn.Id);
    }

    /**
     * Marks the video viewed locally and tells listeners over EventBus which week changed.
     */
    @Override
    public void success() {
        mVideoEn.IsDone = true;
        EventBus.getDefault().post(new VideoTopIsDoneEvent(mWeekIndex));
    }


    /**
     * Handles a tick or untick from the unsubmitted list; the event's map says whether the row at
     * position is now checked. Checking adds the id and turns on select-all once every unsubmitted
     * baby is picked. Unchecking removes the id and turns select-all off. It needs onSuccess to
     * have set babyIds and UnDoneBabyList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BabyTaskEvent babyTaskEvent) {
        if (babyTaskEvent.map.get(babyTaskEvent.position)) {
            babyIds.add(babyTaskEvent.babyId);
            setText(babyIds.size());
            if (babyIds.size() == UnDoneBabyList.size()) {
                ivAllChoose.setSelected(true);
            }
        } else {
            for (int i = 0; i < babyIds.size(); i++) {
                if (babyIds.get(i) == babyTaskEvent.babyId) {
                    babyIds.remove(i);
                }
            }
            setText(babyIds.size());
            if (ivAllChoose.isSelected()) {
                ivAllChoose.setSelected(false);
            }
        }
    }
    /**
     * Select-all flips the header icon and every row in the fragment, then either fills babyIds
     * from the whole list or empties it. Remind joins the picked ids with commas, so 12, 15 and 20
     * become 12,15,20, and sends them. With nothing picked, only a toast is shown.
     */
    @OnClick({R.id.iv_all_choose, R.id.btn_remind_finish_task})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_all_choose:
                if (ivAllChoose.isSelected()) {
                    ivAllChoose.setSelected(false);
                    unCommitTaskFragment.setSelect(false);

                    babyIds.clear();
                    selectNum = 0;
                    setText(selectNum);
                } else {
                    ivAllChoose.setSelected(true);
                    unCommitTaskFragment.setSelect(true);

                    babyIds.clear();
                    // Inserting by index into the list that was just cleared keeps the ids in
                    // UnDoneBabyList order.
                    for (int i = 0; i < UnDoneBabyList.size(); i++) {
                        babyIds.add(i, UnDoneBabyList.get(i).BabyId);
                    }
                    allNum=UnDoneBabyList.size();
                    setText(allNum);
                }
                break;
            case R.id.btn_remind_finish_task:
                if (babyIds != null && babyIds.size() > 0) {
                    String babyIdStr="";
                    for (Integer integer:babyIds){
                        if (TextUtils.isEmpty(babyIdStr)){
                            babyIdStr=""+integer;
                        }else{
                            babyIdStr=babyIdStr+","+ integer;
                        }
                    }
                    mvpPresenter.remindHomework(babyIdStr);
                } else {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_no_select_baby));
                }
                break;
        }
    }
    /**
     * Fills the remind label as selected/total; for example, 2 picked out of 5 gives 2/5. The
     * total is the size of the unsubmitted list.
     */
    private void setText(int selectNum){
        btnRemindFinishTask.setText(String.format(getString(R.string.string_remind_finish_task),selectNum+"/"+UnDoneBabyList.size()));
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (mVideoCache != null) {
            int cur = mVideoCache.getCurrentPosition();
            outState.putInt("CurrentPosition", cur);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        mVideoCache.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mVideoCache.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mVideoCache.release();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            topMainView.setVisibility(View.GONE);
            mllDetail.setVisibility(View.GONE);
            llRemindTask.setVisibility(View.GONE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else{
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            topMainView.setVisibility(View.VISIBLE);
            mllDetail.setVisibility(View.VISIBLE);
            if (homeworkEn != null && homeworkEn.UnDoneBabyList != null && homeworkEn.UnDoneBabyList.size() > 0&&position==0) {
                llRemindTask.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Pager adapter backed by list and pageTitleList, so both must be filled before it is set on
     * the pager.
     */
    class MessageAdapter extends FragmentPagerAdapter {
        public MessageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitleList.get(position);
        }

    }
}
