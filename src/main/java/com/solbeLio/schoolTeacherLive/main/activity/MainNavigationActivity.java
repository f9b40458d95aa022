/*
 * Hosts the teacher's main screen: a start-side drawer menu, a class selector at the top and four
 * content frames for no class, pending approval, Ukey scan and a normal class. MainNavPresenter
 * drives it through the MainNavView callbacks. setClassList picks the current class, writes its
 * ids into Global fields and reports the choice to the presenter's listener. Each of the four show
 * methods makes its own frame visible, hides the other three and creates that frame's fragment the
 * first time it is called. Data calls such as ads, work list and course info are forwarded only to
 * fragments that already exist. EventBus subscriptions reload the class list or the home info when
 * classes, answers or messages change.
 */
package com.solbeLio.schoolTeacherLive.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.event.ClassListChangeEvent;
import com.solbeLio.schoolTeacherLive.base.event.InfoChangeEvent;
import com.solbeLio.schoolTeacherLive.base.event.RongMsgEvent;
import com.solbeLio.schoolTeacherLive.base.event.ScanSuccessEvent;
import com.solbeLio.schoolTeacherLive.base.event.WorkAnswerEvent;
import com.solbeLio.schoolTeacherLive.base.fresco.Phoenix;
import com.solbeLio.schoolTeacherLive.base.listener.AdsBarItemCallBack;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.listener.OnMyClickListener;
import com.solbeLio.schoolTeacherLive.base.model.ClassInfoEn;
import com.solbeLio.schoolTeacherLive.base.ui.BottomListDialog;
import com.solbeLio.schoolTeacherLive.base.utils.FastClickUtil;
import com.solbeLio.schoolTeacherLive.base.utils.HeadUtil;
import com.solbeLio.schoolTeacherLive.base.utils.OssUtil;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.integralcenter.activity.IntegralCenterActivity;
import com.solbeLio.schoolTeacherLive.main.adapter.MainWorksAdapter;
import com.solbeLio.schoolTeacherLive.main.adapter.NavMenuAdapter;
import com.solbeLio.schoolTeacherLive.main.fragment.FragmentClass;
import com.solbeLio.schoolTeacherLive.main.fragment.FragmentNoClass;
import com.solbeLio.schoolTeacherLive.main.fragment.FragmentNoPass;
import com.solbeLio.schoolTeacherLive.main.fragment.FragmentUkeyScan;
import com.solbeLio.schoolTeacherLive.main.model.LiveGetHomeInfoEn;
import com.solbeLio.schoolTeacherLive.main.presenter.MainNavPresenter;
import com.solbeLio.schoolTeacherLive.main.view.MainNavView;
import com.solbeLio.schoolTeacherLive.myclass.activity.MyClassActivity;
import com.solbeLio.schoolTeacherLive.mylessons.model.NotifyMainNavEvent;
import com.solbeLio.schoolTeacherLive.setting.activity.MoreSettingActivity;
import com.solbeLio.schoolTeacherLive.setting.activity.PersonalInfoActivity;
import com.solbeLio.schoolTeacherLive.setting.activity.SystemMessageActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainNavigationActivity extends MvpActivity<MainNavPresenter> implements MainNavView, View.OnClickListener {
    /**
     * Drawer menu adapter; item clicks are routed to onNavigationItemSelected, and setBabyInfo
     * receives the selected class, or null when there is no class.
     */
    NavMenuAdapter adapter;
    @BindView(R.id.iv_head)
    SimpleDraweeView ivHead;
    /**
     * Looked up by id in onCreate rather than bound, and always opened and closed from
     * Gravity.START.
     */
    DrawerLayout drawer;


    // 无班级
    @BindView(R.id.fl_no_class)
    View flNoClass;
    /**
     * Created on the first showNoClass call; later calls only toggle its frame's visibility.
     */
    Fragment fragmentNoClass;

    // 待认证
    @BindView(R.id.fl_no_pass)
    View flNoPass;
    /**
     * Created with the first class passed to showNoPass; later calls update it through setClassEn.
     */
    FragmentNoPass fragmentNoPass;

    // Ukey扫描
    @BindView(R.id.fl_ukey)
    View flUkey;
    /**
     * Created once from mCurClassEn as it is at the first showUkeyScan call; later calls do not
     * pass it a new class.
     */
    FragmentUkeyScan fragmentUkeyScan;

    // 有班级
    @BindView(R.id.fl_class)
    View flClass;
    /**
     * Created from mCurClassEn on the first showClass call and updated with the argument
     * afterwards; forwarded data calls made before it exists are dropped.
     */
    FragmentClass fragmentClass;

    // 班级下拉 选择
    @BindView(R.id.ll_spiner_class)
    View llSpinerClass;
    @BindView(R.id.iv_spinner_class_flag)
    ImageView ivSpinerClassFlag;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    /**
     * Rebuilt on every setClassList call, and shown only when more than one class is listed.
     */
    BottomListDialog classDialog;


    // 新消息
    @BindView(R.id.fl_message)
    View flMessage;
    @BindView(R.id.iv_new_red)
    View ivRed;

    // 花朵，积分
    @BindView(R.id.iv_top_score)
    ImageView ivScore;

    // 班级作品
    MainWorksAdapter mainWorksAdapter;

    // 当前班级数据
    ClassInfoEn mCurClassEn;


    /**
     * The layout must be set before any view lookup; the drawer menu is a vertical RecyclerView,
     * not a menu resource.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_navigation);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);


        RecyclerView navigationView = (RecyclerView) findViewById(R.id.nav_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        navigationView.setLayoutManager(linearLayoutManager);

        adapter = new NavMenuAdapter();
        navigationView.setAdapter(adapter);
        // Only the item, a menu id, is used; the click position is ignored.
        adapter.setListener(new OnMyClickListener<Integer>() {
            @Override
            public void onClick(View view, int pos, Integer item) {
                onNavigationItemSelected(item);
            }
        });


        // Shows the head image or its placeholder before any data has loaded.
        setHeadUrl(Global.HeadUrl);
        ivHead.setOnClickListener(this);
        llSpinerClass.setOnClickListener(this);
        ivScore.setOnClickListener(this);
        flMessage.setOnClickListener(this);
        findViewById(R.id.iv_nav_more).setOnClickListener(this);

    }

    /**
     * A new intent delivered to this existing instance reloads the class list; the null check
     * covers a presenter that has not been created.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mvpPresenter != null) {
            mvpPresenter.getMyClassList();
        }
    }

    private void initBottomWorks() {
        RecyclerView rv = (RecyclerView) findViewById(R.id.bottom_recyclerview_horizontal);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(manager);

        mainWorksAdapter = new MainWorksAdapter();
        rv.setAdapter(mainWorksAdapter);
    }

    @Override
    protected MainNavPresenter createPresenter() {
        return new MainNavPresenter(this, this);
    }


    public MainNavPresenter getMainNavPresenter() {
        return mvpPresenter;
    }


    /**
     * Back closes an open drawer first, so a second press is needed to leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Ids outside the four cases just close the drawer, and the method always returns true.
     */
    public boolean onNavigationItemSelected(int id) {

        switch (id) {
            case R.id.nav_head:
                // 基本信息
                Intent userIntent = new Intent(this, PersonalInfoActivity.class);
                startActivity(userIntent);
                break;
            case R.id.nav_class:
                // 我的班级
                Intent classIntent = new Intent(this, MyClassActivity.class);
                startActivity(classIntent);
                break;
            // An empty Global.SchoolUrl shows a toast instead of opening the web page; the break
            // still reaches the drawer close below.
            case R.id.nav_school:
                // 园所介绍
                if (TextUtils.isEmpty(Global.SchoolUrl)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_not_see_schoolinfo));
                    break;
                }
                Intent webIntent = new Intent(this, WebViewActivity.class);
                webIntent.putExtra("title", "园所介绍");
                webIntent.putExtra("share", 1);
                webIntent.putExtra("url", Global.SchoolUrl);
                startActivity(webIntent);
                break;
            case R.id.nav_version:
                // 更多设置
                Intent aboutIntent = new Intent(this, MoreSettingActivity.class);
                startActivity(aboutIntent);
                break;
        }

        drawer.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setName(String name) {

    }

    /**
     * The url argument is not read; Global.HeadUrl decides the image. When it is empty, a
     * placeholder chosen from Global.Sex is shown, otherwise the OSS thumbnail of that URL is
     * loaded.
     */
    @Override
    public void setHeadUrl(String url) {
        if (TextUtils.isEmpty(Global.HeadUrl)) {
            ivHead.setActualImageResource(HeadUtil.getSingleSexId(Global.Sex));
        } else {
            Phoenix.with(ivHead).load(OssUtil.getOssThumbHeadUrl(Global.HeadUrl));
        }
    }

    /**
     * 最上面班级下拉框
     *
     * @param classList 班级列表
     * @param listener  切换班级监听
     */
    @Override
    public void setClassList(List<ClassInfoEn> classList, OnMyClickListener<ClassInfoEn> listener) {
        // Stored globally so the selector click and the nickname handler can read the same list.
        Global.ClassEnList = classList;
        llSpinerClass.setVisibility(View.VISIBLE);

        // Keeps the selection across reloads by matching class ids. For example, with a current
        // ClassId of 12 and a new list of ids 7, 12 and 30, curSelectPos becomes 1; if no id
        // matches it stays 0. The list must not be empty, because index curSelectPos is read
        // below.
        int curSelectPos = 0;
        String[] classStrs = new String[classList.size()];
        for (int i = 0; i < classList.size(); i++) {
            classStrs[i] = classList.get(i).ClassNick;
            if (mCurClassEn != null && classList.get(i).ClassId == mCurClassEn.ClassId) {
                curSelectPos = i;
            }
        }
        // Picking an item selects that class, refreshes the drawer header and closes the dialog;
        // any dismissal turns the arrow back down.
        classDialog = new BottomListDialog<>(this, classList, new BottomListDialog.OnBottomListDialogCallBack<ClassInfoEn>() {
            @Override
            public String itemText(List<ClassInfoEn> listData, int position) {
                return listData == null || listData.size() == 0 ? "" : listData.get(position).ClassNick;
            }

            @Override
            public void onBottomListDialogItemClick(List<ClassInfoEn> listData, int position, ClassInfoEn classEn) {
                onSelectClass(position, listData.get(position), listener);
                adapter.setBabyInfo(classEn);
                classDialog.dissmiss();
            }

            @Override
            public void onDismiss() {
                ivSpinerClassFlag.setImageResource(R.drawable.ic_main_class_spiner_down);
            }
        });
        // The initial selection also calls the listener, so the presenter learns the current class
        // on every list load, not only on user changes.
        onSelectClass(curSelectPos, classList.get(curSelectPos), listener);
        adapter.setBabyInfo(classList.get(curSelectPos));

        // With one class the arrow is hidden, which matches onClick refusing to open the dialog
        // unless there are more than one.
        if (classList.size() <= 1) {
            ivSpinerClassFlag.setVisibility(View.GONE);
        } else {
            ivSpinerClassFlag.setVisibility(View.VISIBLE);
        }

    }


    /**
     * 选中班级
     */
    private void onSelectClass(int position, ClassInfoEn classEn, OnMyClickListener<ClassInfoEn> listener) {
        // The Global current-class fields are written before the listener runs, so code it
        // triggers sees the new class.
        Global.ClassId = classEn.ClassId;
        Global.CurrentClass = classEn.ClassNick;
        Global.SchoolId = classEn.SchoolId;
        Global.SchoolName = classEn.SchoolName;
        Global.IsMastTeacher = classEn.IsMast;
        mCurClassEn = classEn;
        // The title uses ClassInfoEn.toString rather than ClassNick directly.
        tvClassName.setText(classEn.toString());
        if (listener != null) {
            listener.onClick(llSpinerClass, position, classEn);
        }

    }

    @Override
    public void showEvaluation(String text, View.OnClickListener listener) {

    }

    @Override
    public void hideEvaluation() {

    }

    @Override
    public void showScore() {
        if (ivScore != null)
            ivScore.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideScore() {
        if (ivScore != null)
            ivScore.setVisibility(View.GONE);
    }

    @Override
    public void showNewMessage() {
        if (ivRed != null)
            ivRed.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNewMessage() {
        if (ivRed != null)
            ivRed.setVisibility(View.GONE);
    }

    @Override
    public void showAds(int itemCount, AdsBarItemCallBack callBack) {
        if (fragmentClass != null)
            fragmentClass.showAds(itemCount, callBack);
    }

    @Override
    public void hideAds() {
        if (fragmentClass != null)
            fragmentClass.hideAds();
    }

    @Override
    public void setWorkList(List<LiveGetHomeInfoEn.WorkListEn> workEnList) {
        if (fragmentClass != null)
            fragmentClass.setWorkList(workEnList);
    }


    @Override
    public void setWorkListClickListener(OnMyClickListener listener) {
        if (mainWorksAdapter != null)
            mainWorksAdapter.setListener(listener);
    }

    /**
     * Returns 0 while no class has been selected; getSchoolId below follows the same rule.
     */
    @Override
    public int getClassId() {
        return mCurClassEn == null ? 0 : mCurClassEn.ClassId;
    }

    @Override
    public int getSchoolId() {
        return mCurClassEn == null ? 0 : mCurClassEn.SchoolId;
    }

    /**
     * INVISIBLE keeps the selector's layout space, unlike the GONE used for the other views.
     */
    @Override
    public void showNoClass() {
        if (fragmentNoClass == null) {
            fragmentNoClass = new FragmentNoClass();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_no_class, fragmentNoClass).commitAllowingStateLoss();
        }
        flNoClass.setVisibility(View.VISIBLE);
        flClass.setVisibility(View.GONE);
        flNoPass.setVisibility(View.GONE);
        flUkey.setVisibility(View.GONE);
        llSpinerClass.setVisibility(View.INVISIBLE);
        ivScore.setVisibility(View.GONE);

        // Clears the drawer header's class data, since no class is available.
        if (adapter != null && drawer != null) {
            adapter.setBabyInfo(null);
        }


    }

    @Override
    public void showNoPass(ClassInfoEn classEn) {
        if (fragmentNoPass == null) {
            fragmentNoPass = FragmentNoPass.create(classEn);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_no_pass, fragmentNoPass).commitAllowingStateLoss();
        } else {
            // 已存在时更新班级数据
            fragmentNoPass.setClassEn(classEn);
        }

        flNoClass.setVisibility(View.GONE);
        flClass.setVisibility(View.GONE);
        flUkey.setVisibility(View.GONE);
        flNoPass.setVisibility(View.VISIBLE);
        llSpinerClass.setVisibility(View.VISIBLE);
        ivScore.setVisibility(View.GONE);

    }

    @Override
    public void showClass(ClassInfoEn classEn) {
        if (fragmentClass == null) {
            // First creation uses mCurClassEn, which setClassList's selection has already set,
            // rather than the classEn argument.
            fragmentClass = FragmentClass.create(mCurClassEn, null);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_class, fragmentClass).commitAllowingStateLoss();
        } else {
            fragmentClass.setCurClassEn(classEn);
        }
        flNoClass.setVisibility(View.GONE);
        flUkey.setVisibility(View.GONE);
        flClass.setVisibility(View.VISIBLE);
        flNoPass.setVisibility(View.GONE);
        llSpinerClass.setVisibility(View.VISIBLE);
        ivScore.setVisibility(View.VISIBLE);

    }


    @Override
    public void showUkeyScan(ClassInfoEn classEn) {
        if (fragmentUkeyScan == null) {
            // Takes mCurClassEn only at creation; a later class switch reuses this fragment
            // unchanged.
            fragmentUkeyScan = FragmentUkeyScan.create(mCurClassEn);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_ukey, fragmentUkeyScan).commitAllowingStateLoss();
        }
        flNoClass.setVisibility(View.GONE);
        flClass.setVisibility(View.GONE);
        flNoPass.setVisibility(View.GONE);
        flUkey.setVisibility(View.VISIBLE);
        llSpinerClass.setVisibility(View.VISIBLE);
        ivScore.setVisibility(View.GONE);
    }

    @Override
    public void setLatestCourseFinal(int classId, LiveGetHomeInfoEn.LatestCourseFinal latestCourseFinal) {
        if (fragmentClass != null)
            fragmentClass.setLatestCourseFinal(classId, latestCourseFinal);
    }

    /**
     * Other info goes to both the class fragment and the Ukey fragment, whichever exist.
     */
    @Override
    public void setOtherInfo(int classId, LiveGetHomeInfoEn.OtherInfo otherInfo) {
        if (fragmentClass != null)
            fragmentClass.setOtherInfo(classId, otherInfo);
        if (fragmentUkeyScan != null)
            fragmentUkeyScan.setOtherInfo(classId, otherInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        // Rapid repeated taps are ignored for every clickable view here.
        if (FastClickUtil.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            // The head image and the more icon share one toggle, opening the drawer if it is
            // closed and closing it if it is open.
            case R.id.iv_head:
            case R.id.iv_nav_more:
                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                } else {
                    drawer.openDrawer(Gravity.START);
                }
                break;
            case R.id.ll_spiner_class:
                // 班级切换
                if (Global.ClassEnList != null && Global.ClassEnList.size() > 1 && classDialog != null) {
                    classDialog.show();
                    ivSpinerClassFlag.setImageResource(R.drawable.ic_main_class_spiner_up);
                }
                break;
            case R.id.iv_top_score:
                // 花朵积分榜
                Intent flowerIntent = new Intent(v.getContext(), IntegralCenterActivity.class);
                v.getContext().startActivity(flowerIntent);
                break;
            case R.id.fl_message:
                Intent msgIntent = new Intent(this, SystemMessageActivity.class);
                startActivity(msgIntent);
                break;
        }
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }


    /**
     * Refreshes the first drawer item and the head image after the user's info changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InfoChangeEvent event) {
        if (adapter != null)
            adapter.notifyItemChanged(0);
        setHeadUrl(Global.HeadUrl);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClassListChangeEvent event) {
        // 班级列表变化后，刷新列表
        if (mvpPresenter != null) {
            mvpPresenter.getMyClassList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanSuccessEvent event) {
        // 扫描成功后，刷新班级列表
        if (mvpPresenter != null) {
            mvpPresenter.getMyClassList();
        }
    }

    /**
     * JoinClass and ExitClass actions reload the class list; the red dot follows isNew for every
     * message event, whatever its action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RongMsgEvent event) {
        // 加入或退出班级后，刷新班级列表
        if (!TextUtils.isEmpty(event.actionType) && (event.actionType.equals("JoinClass") || event.actionType.equals("ExitClass"))) {
            if (mvpPresenter != null) {
                mvpPresenter.getMyClassList();
            }
        }

        if (event.isNew) {
            showNewMessage();
        } else {
            hideNewMessage();
        }
    }


    /**
     * Answers for a class other than the current one are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WorkAnswerEvent event) {
        // 当前班级有作答后，刷新首页信息
        if (mCurClassEn != null && mCurClassEn.ClassId == event.classId) {
            if (mvpPresenter != null) {
                mvpPresenter.getHomeInfo(mCurClassEn.ClassId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotifyMainNavEvent event) {
        // Reloads the home info for the event's class id, even if it is not the selected class.
        if (event != null) {
            // 刷新首页信息
            mvpPresenter.getHomeInfo(event.classId);
        }
    }

    /**
     * 班级昵称变化，更新内存中的班级列表和标题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClassNickChangeEvent event) {
        // Requires Global.ClassEnList to have been set by setClassList. Every entry with the
        // matching id gets the new nick, and the title text is set to that nick on a match.
        for (int i = 0; i < Global.ClassEnList.size(); i++) {
            if (Global.ClassEnList.get(i).ClassId == event.classId) {
                Global.ClassEnList.get(i).ClassNick = event.nickName;
                tvClassName.setText(event.nickName);
            }
        }
    }
}
