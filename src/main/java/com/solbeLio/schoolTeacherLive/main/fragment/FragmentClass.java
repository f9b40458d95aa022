/*
 * Shows one class's home page for a teacher: an ad carousel, a latest-course card in either a
 * single or a multi style, a carousel of work items, and shortcut tiles that open other screens.
 * The host builds the fragment with create, and initData reads back the stored class and course,
 * sizes every tile from the screen size, draws the course card and wires the tile clicks. After
 * that the host pushes data in through setCurClassEn, setLatestCourseFinal, setOtherInfo,
 * setWorkList and showAds. The setters that take a classId ignore data whose id differs from the
 * current class. setOtherInfo decides which tiles and which card style appear, then re-runs the
 * sizing pass with the class's ScanOnce flag and whether hi-course is on.
 */
package com.solbeLio.schoolTeacherLive.main.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.BaseFragment;
import com.solbeLio.schoolTeacherLive.base.listener.AdsBarItemCallBack;
import com.solbeLio.schoolTeacherLive.base.listener.OnMyClickListener;
import com.solbeLio.schoolTeacherLive.base.model.ClassInfoEn;
import com.solbeLio.schoolTeacherLive.base.ui.AdsBar;
import com.solbeLio.schoolTeacherLive.base.utils.FastClickUtil;
import com.solbeLio.schoolTeacherLive.base.utils.IntentUtils;
import com.solbeLio.schoolTeacherLive.base.utils.ScreenUtils;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.coverflow.RecyclerCoverFlow;
import com.solbeLio.schoolTeacherLive.hicourse.activity.HiCourseActivity;
import com.solbeLio.schoolTeacherLive.main.adapter.MainWorksAdapter;
import com.solbeLio.schoolTeacherLive.main.model.LiveGetHomeInfoEn;
import com.solbeLio.schoolTeacherLive.main.presenter.MainNavPresenter;
import com.solbeLio.schoolTeacherLive.mylessons.activity.MyLessonActivity;
import com.solbeLio.schoolTeacherLive.timetable.activity.TimeTableActivity;
import com.solbeLio.schoolTeacherLive.tv.activity.QRCodeScanActivity;

import java.util.ArrayList;
import java.util.List;

public class FragmentClass extends BaseFragment implements View.OnClickListener {
    /**
     * Argument keys shared by create and initData; changing one without the other loses the saved
     * value.
     */
    private static final String BUNDLE_KEY_ClASSEN = "classEn";
    private static final String BUNDLE_KEY_LATESTCOURSE = "LatestCourse";

    @BindView(R.id.adsbar)
    AdsBar adsbar;
    @BindView(R.id.ll_module_course)
    View llModuleCourse;
    @BindView(R.id.ll_module_work)
    View llModuleWork;
    @BindView(R.id.ll_module_hicourse)
    View llModuleHiCourse;
    @BindView(R.id.ll_module_scan)
    View llModuleScan;
    @BindView(R.id.ll_book_left)
    View llBookLeft;
    @BindView(R.id.rll_book_right)
    View rlBookRight;
    @BindView(R.id.tv_single_course_date)
    TextView tvSingleCourseDate;
    @BindView(R.id.tv_single_course_time)
    TextView tvSingleCourseTime;
    @BindView(R.id.tv_single_subjectname)
    TextView tvSingleSubject;
    @BindView(R.id.iv_single_subject_icon)
    ImageView ivSingleSubject;
    @BindView(R.id.tv_single_course_dayflag)
    TextView tvSingleDayFlag;
    @BindView(R.id.tv_mul_course_subject)
    TextView tvMulSubject;
    @BindView(R.id.tv_mul_course_time)
    TextView tvMulCourseTime;
    @BindView(R.id.tv_mul_course_date)
    TextView tvMulCourseDate;
    @BindView(R.id.ll_single_content)
    View llSingleContent;
    @BindView(R.id.ll_module_three_hicourse)
    View llModuleThreeHiCourse;
    @BindView(R.id.fl_single_module_course)
    View flSingleModuleCourse;
    @BindView(R.id.fl_mul_module_course)
    View flMulModuleCourse;
    @BindView(R.id.RecyclerCoverFlow)
    RecyclerCoverFlow recyclerCoverFlow;
    @BindView(R.id.ll_worklist_empty)
    View llWorklistEmpty;
    @BindView(R.id.rl_mul_course_content)
    View llMulContent;
    @BindView(R.id.iv_mul_course_empty)
    View ivMulEmpty;
    @BindView(R.id.iv_single_empty)
    View ivSingleEmpty;

    /**
     * Last course shown for the current class, kept so setCurClassEn can redraw it; setCurClassEn
     * clears it when the class changes.
     */
    private LiveGetHomeInfoEn.LatestCourseFinal mLatestCourseFinal;
    /**
     * Stored by setOtherInfo even when its classId check fails; onClick reads HiCourseUrl from it.
     */
    private LiveGetHomeInfoEn.OtherInfo mOtherInfo;
    /**
     * Built once in setWorkList and then reused, so its click listener is attached only once.
     */
    MainWorksAdapter mainWorksAdapter;
    /**
     * Created in initData, and created again lazily in the work-item click handler if it is still
     * null.
     */
    MainNavPresenter presenter;
    /**
     * Current class; its ClassId gates setLatestCourseFinal and setOtherInfo, and its ClassId and
     * SchoolId are passed to the presenter.
     */
    ClassInfoEn mCurClassEn;

    @Override
    public int initView() {
        return R.layout.fragment_home_class;
    }

    /**
     * Both values travel as Serializable fragment arguments, which the framework keeps with the
     * fragment when it is recreated.
     */
    public static FragmentClass create(ClassInfoEn infoEn, LiveGetHomeInfoEn.LatestCourseFinal course) {
        FragmentClass fragment = new FragmentClass();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_ClASSEN, infoEn);
        bundle.putSerializable(BUNDLE_KEY_LATESTCOURSE, course);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // Arguments are null when the fragment was built without create; class and course then
        // stay null and the card shows its empty state.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCurClassEn = (ClassInfoEn) bundle.getSerializable(BUNDLE_KEY_ClASSEN);
            mLatestCourseFinal = (LiveGetHomeInfoEn.LatestCourseFinal) bundle.getSerializable(BUNDLE_KEY_LATESTCOURSE);
        }
        // Sizes the tiles with both flags false: the scan tile is hidden and the work tile is full
        // width until setOtherInfo supplies the real flags.
        refreshView(false, false);
        refreshLatestCourseFinal(mLatestCourseFinal);
        // Both the course tile and the single course card open the timetable; the multi course
        // card and the ad bar get no listener here.
        llModuleScan.setOnClickListener(this);
        flSingleModuleCourse.setOnClickListener(this);
        llModuleCourse.setOnClickListener(this);
        llModuleHiCourse.setOnClickListener(this);
        llModuleThreeHiCourse.setOnClickListener(this);
        llModuleWork.setOnClickListener(this);
        // Created after the views are set up; the work-item click handler recreates it if it is
        // still null.
        presenter = new MainNavPresenter(getActivity());
    }

    public void setCurClassEn(ClassInfoEn classEn) {
        // The course is kept only when the old and new class are both non-null and share a
        // ClassId. Otherwise it is dropped, so another class's course is not shown, and the card
        // falls back to its empty image until setLatestCourseFinal delivers one.
        if (mCurClassEn == null || classEn == null || mCurClassEn.ClassId != classEn.ClassId) {
            mLatestCourseFinal = null;
        }
        mCurClassEn = classEn;
        // Resets the tile layout to its defaults but does not call refreshMoudle, so the visible
        // card style stays as the last setOtherInfo left it.
        refreshView(false, false);
        refreshLatestCourseFinal(mLatestCourseFinal);
    }

    /**
     * Computes every tile size in pixels from the current screen and applies it. ScanOnce and
     * hasHiCourse pick one of three layouts for the work row.
     */
    private void refreshView(boolean ScanOnce, boolean hasHiCourse) {
        int screenWitdh = ScreenUtils.getCurrentScreenWidth();
        int screenHeight = ScreenUtils.getCurrentScreenHeight();

        // The ad bar keeps a 750:240 ratio to the screen width; for example, a width of 1080 gives
        // 1080*240/750 = 345 with integer division.
        int adsHeight = screenWitdh * 240 / 750;
        adsbar.setLayoutParams(new LinearLayout.LayoutParams(screenWitdh, adsHeight));

        // Fits two square tiles across the screen with three d5 gaps; if d5 were 10 px on a 1080
        // px screen, the size is (1080-30)/2 = 525.
        int moduleHeight = (screenWitdh - getResources().getDimensionPixelSize(R.dimen.d5) * 3) / 2;
        int moduleWidth = moduleHeight;

        int workListHeight = getResources().getDimensionPixelSize(R.dimen.d75);
        int spaceHeight = 30;

        // Caps the tile height so two rows, the ads, the work list (d75), a fixed 30 px and three
        // gaps fit the screen height. For example, with height 1920, ads 345, d75 225 and gaps 30:
        // (1920-345-225-30-30)/2 = 645, so 525 stays. moduleWidth keeps the uncapped value, so
        // tiles become wider than tall only when the cap applies.
        int maxModuleHeight = (screenHeight - adsHeight - workListHeight - spaceHeight -
                getResources().getDimensionPixelSize(R.dimen.d5) * 3) / 2;
        moduleHeight = moduleHeight > maxModuleHeight ? maxModuleHeight : moduleHeight;

        flSingleModuleCourse.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                moduleHeight));

        //ll_single_content
        int bookHeight = moduleHeight - getResources().getDimensionPixelSize(R.dimen.d8) * 3;
        // The book halves keep a 244:207 width-to-height ratio, with a height equal to the tile
        // height minus three d8; for example, a bookHeight of 207 gives a width of 244.
        int bookWidth = bookHeight * 244 / 207;
        // When the view already has LinearLayout params, they are updated in place, which keeps
        // any margins from the layout file; new params are made only when none exist. The same
        // pattern repeats for the tiles below.
        LinearLayout.LayoutParams bookParamsLeft = (LinearLayout.LayoutParams) llBookLeft.getLayoutParams();
        if (bookParamsLeft == null) {
            bookParamsLeft = new LinearLayout.LayoutParams(bookWidth, bookHeight);
        } else {
            bookParamsLeft.width = bookWidth;
            bookParamsLeft.height = bookHeight;
            bookParamsLeft.gravity = Gravity.CENTER;
        }
        llBookLeft.setLayoutParams(bookParamsLeft);
        LinearLayout.LayoutParams bookParamsRight = (LinearLayout.LayoutParams) rlBookRight.getLayoutParams();
        if (bookParamsRight == null) {
            bookParamsRight = new LinearLayout.LayoutParams(bookWidth, bookHeight);
        } else {
            bookParamsRight.width = bookWidth;
            bookParamsRight.height = bookHeight;
            bookParamsRight.gravity = Gravity.CENTER;
        }
        rlBookRight.setLayoutParams(bookParamsRight);

        // The subject icon is a square three d7 smaller than the book height.
        int singleIvSubjectWidth = bookHeight - getResources().getDimensionPixelSize(R.dimen.d7) * 3;
        ivSingleSubject.setLayoutParams(new LinearLayout.LayoutParams(singleIvSubjectWidth, singleIvSubjectWidth));


        flMulModuleCourse.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                moduleHeight));
        //rl_mul_course_content
        int mulHeight = moduleHeight - getResources().getDimensionPixelSize(R.dimen.d5) * 2 -
                getResources().getDimensionPixelSize(R.dimen.d8) - getResources().getDimensionPixelSize(R.dimen.d10);
        LinearLayout.LayoutParams mulParams = new LinearLayout.LayoutParams(mulHeight, mulHeight);
        mulParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.d3);
        llMulContent.setLayoutParams(mulParams);

        // The course and hi-course tiles both take the capped module height and the uncapped
        // module width.
        llModuleCourse.setLayoutParams(new LinearLayout.LayoutParams(moduleWidth, moduleHeight));
        LinearLayout.LayoutParams hiCourseModuleParams = (LinearLayout.LayoutParams) llModuleHiCourse.getLayoutParams();
        if (hiCourseModuleParams == null) {
            hiCourseModuleParams = new LinearLayout.LayoutParams(moduleWidth, moduleHeight);
        } else {
            hiCourseModuleParams.width = moduleWidth;
            hiCourseModuleParams.height = moduleHeight;
        }
        llModuleHiCourse.setLayoutParams(hiCourseModuleParams);


        // Hidden by default; only the no-scan branch with hi-course shows it again.
        llModuleThreeHiCourse.setVisibility(View.GONE);
        // Scan layout: the work and scan tiles sit side by side at module size, and the extra
        // hi-course tile stays hidden.
        if (ScanOnce) {//老师启动版本 右边模块是扫码
            llModuleWork.setLayoutParams(new LinearLayout.LayoutParams(moduleWidth, moduleHeight));
            LinearLayout.LayoutParams scannerParams = (LinearLayout.LayoutParams) llModuleScan.getLayoutParams();
            if (scannerParams == null) {
                scannerParams = new LinearLayout.LayoutParams(moduleWidth, moduleHeight);
            } else {
                scannerParams.width = moduleWidth;
                scannerParams.height = moduleHeight;
            }
            llModuleScan.setLayoutParams(scannerParams);
            llModuleScan.setVisibility(View.VISIBLE);
        } else {//无网课时作业模块满宽；有网课时作业模块与网课模块并列
            // The work tile is set to full width first and narrowed again below only when
            // hi-course is on.
            llModuleWork.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    moduleHeight));
            llModuleScan.setVisibility(View.GONE);
            if (hasHiCourse) {
                llModuleThreeHiCourse.setVisibility(View.VISIBLE);
                llModuleWork.setLayoutParams(new LinearLayout.LayoutParams(moduleWidth, moduleHeight));
                LinearLayout.LayoutParams hicourseParams = (LinearLayout.LayoutParams) llModuleThreeHiCourse.getLayoutParams();
                if (hicourseParams == null) {
                    hicourseParams = new LinearLayout.LayoutParams(moduleWidth, moduleHeight);
                } else {
                    hicourseParams.width = moduleWidth;
                    hicourseParams.height = moduleHeight;
                }
                llModuleThreeHiCourse.setLayoutParams(hicourseParams);
            }
        }

    }

    /**
     * Fills the ad carousel with size items, asking callBack for each image URL and forwarding
     * taps with the item index; a size of zero or a null callBack hides the bar instead. Autoplay
     * starts right away, and onPause and onResume stop and restart it.
     */
    public void showAds(int size, final AdsBarItemCallBack callBack) {
        if (adsbar != null) {
            if (adsbar != null && size != 0 && callBack != null) {
                adsbar.setVisibility(View.VISIBLE);
                List<View> datas = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    // Copied to a final local so each click listener reports its own index rather
                    // than the loop's last value.
                    final int position = i;
                    // Inflated with no parent, because the views are handed to the carousel as a
                    // list.
                    View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_main_ads_item, null);
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_ads_image);
                    String imageUrl = callBack.getAdsImageUrl(position);
                    ImageLoader.getInstance().displayImage(imageUrl, imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callBack.onAdsItemClickListener(v, position);
                        }
                    });
                    datas.add(itemView);
                }
                adsbar.setViewPagerViews(datas);
                adsbar.startAutoPlay();
            } else {
                adsbar.setVisibility(View.GONE);
            }
        }
    }

    public void hideAds() {
        adsbar.setVisibility(View.GONE);
    }


    /**
     * Drops results for any class other than the current one, so a late response for an earlier
     * class cannot overwrite the card; a null course is accepted and shows the empty state.
     */
    public void setLatestCourseFinal(int classId, LiveGetHomeInfoEn.LatestCourseFinal course) {
        if (mCurClassEn == null || mCurClassEn.ClassId != classId) return;
        mLatestCourseFinal = course;
        refreshLatestCourseFinal(mLatestCourseFinal);
    }

    /**
     * Updates both card styles on every call, so whichever one refreshMoudle makes visible is
     * already current.
     */
    private void refreshLatestCourseFinal(LiveGetHomeInfoEn.LatestCourseFinal latestCourseFinalEn) {
        refreshSingleLatestCourseFinal(latestCourseFinalEn);
        refreshMulLatestCourseFinal(latestCourseFinalEn);
    }

    private void refreshSingleLatestCourseFinal(LiveGetHomeInfoEn.LatestCourseFinal latestCourseFinalEn) {
        // A missing course, or a CourseFinalId of zero or less, counts as no course, and the empty
        // image replaces the content.
        if (latestCourseFinalEn == null || latestCourseFinalEn.CourseFinalId <= 0) {
            if (ivSingleEmpty != null) {
                ivSingleEmpty.setVisibility(View.VISIBLE);
                llSingleContent.setVisibility(View.GONE);
            }
        } else {
            // The content branch returns early if the bound views are null.
            if (tvSingleSubject == null) return;

            ivSingleEmpty.setVisibility(View.GONE);
            llSingleContent.setVisibility(View.VISIBLE);
            tvSingleSubject.setText("" + latestCourseFinalEn.SubjectName);

            // The default icon, colors and english book halves are set first. A subject that
            // matches none of the branches below, or an empty name, therefore does not keep the
            // previous course's styling.
            ivSingleSubject.setImageResource(R.drawable.ic_home_single_course_default);
            tvSingleSubject.setTextColor(getResources().getColor(R.color.subject_default));
            tvSingleCourseDate.setTextColor(getResources().getColor(R.color.subject_default));
            tvSingleCourseTime.setTextColor(getResources().getColor(R.color.subject_default));
            tvSingleDayFlag.setBackgroundResource(R.drawable.ic_home_single_course_dayflag_default);

            llBookLeft.setBackgroundResource(R.drawable.ic_course_book_english_left);
            rlBookRight.setBackgroundResource(R.drawable.ic_course_book_english_right);
            // Each of the three subject-name literals maps to its own resource set (english, art
            // or thinking); the match uses exact equals.
            if (!TextUtils.isEmpty(latestCourseFinalEn.SubjectName)) {
                if (latestCourseFinalEn.SubjectName.equals("英语")) {
                    llBookLeft.setBackgroundResource(R.drawable.ic_course_book_english_left);
                    rlBookRight.setBackgroundResource(R.drawable.ic_course_book_english_right);
                    ivSingleSubject.setImageResource(R.drawable.ic_home_single_course_english);
                    tvSingleSubject.setTextColor(getResources().getColor(R.color.subject_english));
                    tvSingleCourseDate.setTextColor(getResources().getColor(R.color.subject_english));
                    tvSingleCourseTime.setTextColor(getResources().getColor(R.color.subject_english));
                    tvSingleDayFlag.setBackgroundResource(R.drawable.ic_home_single_course_dayflag_english);
                } else if (latestCourseFinalEn.SubjectName.equals("艺术")) {
                    llBookLeft.setBackgroundResource(R.drawable.ic_course_book_art_left);
                    rlBookRight.setBackgroundResource(R.drawable.ic_course_book_art_right);
                    ivSingleSubject.setImageResource(R.drawable.ic_home_single_course_art);
                    tvSingleSubject.setTextColor(getResources().getColor(R.color.subject_art));
                    tvSingleCourseDate.setTextColor(getResources().getColor(R.color.subject_art));
                    tvSingleCourseTime.setTextColor(getResources().getColor(R.color.subject_art));
                    tvSingleDayFlag.setBackgroundResource(R.drawable.ic_home_single_course_dayflag_art);
                } else if (latestCourseFinalEn.SubjectName.equals("思维")) {
                    llBookLeft.setBackgroundResource(R.drawable.ic_course_book_thingking_left);
                    rlBookRight.setBackgroundResource(R.drawable.ic_course_book_thingking_right);
                    ivSingleSubject.setImageResource(R.drawable.ic_home_single_course_thinking);
                    tvSingleSubject.setTextColor(getResources().getColor(R.color.subject_thinking));
                    tvSingleCourseDate.setTextColor(getResources().getColor(R.color.subject_thinking));
                    tvSingleCourseTime.setTextColor(getResources().getColor(R.color.subject_thinking));
                    tvSingleDayFlag.setBackgroundResource(R.drawable.ic_home_single_course_dayflag_thingking);
                }
            }
            // String concatenation means a null field shows as the text null rather than failing.
            tvSingleCourseDate.setText("" + latestCourseFinalEn.MonthDay);
            tvSingleCourseTime.setText("" + latestCourseFinalEn.ClassTime);
            // The day-flag label is hidden when the flag is empty, so only courses with a flag
            // show it.
            if (TextUtils.isEmpty(latestCourseFinalEn.DayFlag)) {
                tvSingleDayFlag.setVisibility(View.GONE);
            } else {
                tvSingleDayFlag.setVisibility(View.VISIBLE);
                tvSingleDayFlag.setText("" + latestCourseFinalEn.DayFlag);
            }
        }
    }

    /**
     * Uses the same empty rule as the single card; here the date badge shows either the day flag
     * or a styled day.
     */
    private void refreshMulLatestCourseFinal(LiveGetHomeInfoEn.LatestCourseFinal latestCourseFinalEn) {
        if (latestCourseFinalEn == null || latestCourseFinalEn.CourseFinalId <= 0) {
            if (ivMulEmpty != null) {
                ivMulEmpty.setVisibility(View.VISIBLE);
                llMulContent.setVisibility(View.GONE);
            }
        } else {
            if (llMulContent == null) return;

            ivMulEmpty.setVisibility(View.GONE);
            llMulContent.setVisibility(View.VISIBLE);

            tvMulSubject.setText("" + latestCourseFinalEn.SubjectName);
            // Default colors and backgrounds are reset before the subject match, for the same
            // reason as in the single card.
            tvMulSubject.setTextColor(getResources().getColor(R.color.subject_default));
            tvMulCourseTime.setTextColor(getResources().getColor(R.color.subject_default));
            llMulContent.setBackgroundResource(R.drawable.ic_home_mul_course_default_bg);
            tvMulCourseDate.setBackgroundResource(R.drawable.ic_home_mul_course_date_default);
            if (!TextUtils.isEmpty(latestCourseFinalEn.SubjectName)) {
                if (latestCourseFinalEn.SubjectName.equals("英语")) {
                    tvMulSubject.setTextColor(getResources().getColor(R.color.subject_english));
                    tvMulCourseTime.setTextColor(getResources().getColor(R.color.subject_english));
                    llMulContent.setBackgroundResource(R.drawable.ic_home_mul_course_english_bg);
                    tvMulCourseDate.setBackgroundResource(R.drawable.ic_home_mul_course_date_english);
                } else if (latestCourseFinalEn.SubjectName.equals("艺术")) {
                    tvMulSubject.setTextColor(getResources().getColor(R.color.subject_art));
                    tvMulCourseTime.setTextColor(getResources().getColor(R.color.subject_art));
                    llMulContent.setBackgroundResource(R.drawable.ic_home_mul_course_art_bg);
                    tvMulCourseDate.setBackgroundResource(R.drawable.ic_home_mul_course_date_art);
                } else if (latestCourseFinalEn.SubjectName.equals("思维")) {
                    tvMulSubject.setTextColor(getResources().getColor(R.color.subject_thinking));
                    tvMulCourseTime.setTextColor(getResources().getColor(R.color.subject_thinking));
                    llMulContent.setBackgroundResource(R.drawable.ic_home_mul_course_thinking_bg);
                    tvMulCourseDate.setBackgroundResource(R.drawable.ic_home_mul_course_date_thinking);
                }
            }
            // Without a day flag, the badge shows the part of MonthDay after its last 月 character;
            // if there is none, lastIndexOf gives -1 and the whole string is used.
            if (TextUtils.isEmpty(latestCourseFinalEn.DayFlag)) {
                String monthday = latestCourseFinalEn.MonthDay;
                String date = latestCourseFinalEn.MonthDay.substring(monthday.lastIndexOf("月") + 1);
                Spannable span = new SpannableString(date);
                // All but the last character get size d7 and the last gets d5; for example, a
                // three-character tail puts characters 0 and 1 at d7 and character 2 at d5. The
                // length check skips styling an empty tail.
                if (date.length() > 0) {
                    span.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.d7)),
                            0, date.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.d5)),
                            date.length() - 1, date.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvMulCourseDate.setText(span);
            } else {
                tvMulCourseDate.setText("" + latestCourseFinalEn.DayFlag);
            }
            tvMulCourseTime.setText("" + latestCourseFinalEn.ClassTime);
        }
    }

    /**
     * A null or empty list shows the empty placeholder and hides the carousel, but the list is
     * still handed to the adapter so old items are replaced.
     */
    public void setWorkList(final List<LiveGetHomeInfoEn.WorkListEn> list) {
        if (list == null || list.size() == 0) {
            llWorklistEmpty.setVisibility(View.VISIBLE);
            recyclerCoverFlow.setVisibility(View.GONE);
        } else {
            llWorklistEmpty.setVisibility(View.GONE);
            recyclerCoverFlow.setVisibility(View.VISIBLE);
        }
        if(mainWorksAdapter==null) {
            mainWorksAdapter = new MainWorksAdapter();
            // The listener reads mCurClassEn and presenter when tapped, so it uses the class that
            // is current at tap time rather than when the adapter was built.
            mainWorksAdapter.setListener(new OnMyClickListener<LiveGetHomeInfoEn.WorkListEn>() {
                @Override
                public void onClick(View v, int position, LiveGetHomeInfoEn.WorkListEn t) {
                    // Fast repeat taps are ignored.
                    if (!FastClickUtil.isFastClick()) {
                        try {
                            // A work item whose BabyCount equals FinishCount only shows a toast;
                            // otherwise the item goes to presenter.getNoWorkBabyList with the
                            // current ClassId and SchoolId.
                            if (t.BabyCount == t.FinishCount) {
                                ToastUtil.show("记录已经完成");
                            } else {
                                if (presenter == null) {
                                    presenter = new MainNavPresenter(getActivity());
                                }
                                // Nothing is requested when no class is set.
                                if (mCurClassEn != null)
                                    presenter.getNoWorkBabyList(t, mCurClassEn.ClassId,mCurClassEn.SchoolId);
                            }
                        } catch (Exception e) {
                            // Any exception in the handler is printed and swallowed, so a tap does
                            // not end the screen.
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        mainWorksAdapter.setList(list);
        mainWorksAdapter.notifyDataSetChanged();
        // The adapter is set again on every call, though it is the same adapter object each time.
        recyclerCoverFlow.setAdapter(mainWorksAdapter);
    }

    //涉及到右下角模块显示
    public void setOtherInfo(int classId, LiveGetHomeInfoEn.OtherInfo info) {
        // mOtherInfo is saved before the checks, so the hi-course URL can change even when the
        // classId does not match and the layout is left alone.
        mOtherInfo = info;
        if (info == null || mCurClassEn == null || mCurClassEn.ClassId != classId) return;

        boolean hasHiCourse = false;
        // Hi-course is on when any non-empty OptionSwitch entry starts with "1"; for example, ["",
        // "0x", "1a"] turns it on at the third entry, while a null or empty list leaves it off.
        if (info != null && info.OptionSwitch != null && info.OptionSwitch.size() > 0) {
            for (String value : info.OptionSwitch) {
                if (TextUtils.isEmpty(value)) continue;
                if (value.startsWith("1")) {
                    //含有网课
                    hasHiCourse = true;
                    break;
                }
            }
        }
        // The card style is chosen before sizing, so both use the same flags.
        refreshMoudle(mCurClassEn.ScanOnce, hasHiCourse);
        refreshView(mCurClassEn.ScanOnce, hasHiCourse);
    }

    //扫码版本且有网课时显示多课表模块，否则显示单课表模块
    private void refreshMoudle(boolean ScanOnce, boolean hasHiCourse) {
        // The multi card appears only when ScanOnce and hasHiCourse are both true; the other three
        // combinations use the single card.
        if (!ScanOnce || !hasHiCourse) {
            flSingleModuleCourse.setVisibility(View.VISIBLE);
            flMulModuleCourse.setVisibility(View.GONE);
        } else {
            flSingleModuleCourse.setVisibility(View.GONE);
            flMulModuleCourse.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the autoplay that onPause stops, so the carousel does not advance while the
        // fragment is paused.
        if (adsbar != null)
            adsbar.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adsbar != null)
            adsbar.stopAutoPlay();
    }

    @Override
    public void onClick(View v) {
        // One fast-click guard covers every tile. The ids map to four screens: the course tile and
        // single card share the timetable, and the two hi-course tiles share the hi-course screen.
        if (!FastClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.ll_module_course:
                case R.id.fl_single_module_course:
                    // Each launch is skipped when getActivity returns null, such as after the
                    // fragment is detached.
                    if (getActivity() != null)
                        IntentUtils.startActivity(getActivity(), TimeTableActivity.class);
                    break;
                case R.id.ll_module_hicourse:
                case R.id.ll_module_three_hicourse:
                    if (getActivity() != null) {
                        // Passes an empty URL under "videoUrl" when no other info has arrived yet.
                        String url = mOtherInfo == null ? "" : mOtherInfo.HiCourseUrl;
                        IntentUtils.startActivity(getActivity(), HiCourseActivity.class, "videoUrl", url);
                    }
                    break;
                case R.id.ll_module_work:
                    if (getActivity() != null)
                        IntentUtils.startActivity(getActivity(), MyLessonActivity.class);
                    break;
                case R.id.ll_module_scan:
                    if (getActivity() != null)
                        IntentUtils.startActivity(getActivity(), QRCodeScanActivity.class);
                    break;
                default:
                    break;
            }
        }
    }

}
