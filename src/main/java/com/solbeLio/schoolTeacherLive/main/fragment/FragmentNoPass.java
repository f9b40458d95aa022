/*
 * Shows that a join request for a class awaits approval and lets the user resend it, allowing at
 * most one resend per class within spanTime. The class arrives through the fragment arguments or
 * setClassEn, and the message and button state are redrawn by showSendAgain. Sending goes through
 * the host's MainNavPresenter.add; the outcome comes back as a SendJoinClassEvent, which records
 * the success time per class in lastJoinClassTime, disables the button and schedules runnable to
 * re-check after spanTime. Button label and enabled state are set only in setSendEnable.
 */
package com.solbeLio.schoolTeacherLive.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.BaseFragment;
import com.solbeLio.schoolTeacherLive.base.event.SendJoinClassEvent;
import com.solbeLio.schoolTeacherLive.base.model.ClassInfoEn;
import com.solbeLio.schoolTeacherLive.base.utils.FastClickUtil;
import com.solbeLio.schoolTeacherLive.base.utils.TimeUtils;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.main.activity.MainNavigationActivity;
import com.solbeLio.schoolTeacherLive.main.presenter.MainNavPresenter;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentNoPass extends BaseFragment implements View.OnClickListener {
    private static final String BUNDLE_KEY_ClASSEN = "classEn";
    @BindView(R.id.tv_join_msg)
    TextView tvJoinMsg;
    @BindView(R.id.btn_send_join)
    TextView btnSendJoin;

    private InputMethodManager imm;
    /**
     * Keyed by class id as a string, holding System.currentTimeMillis() of the last successful
     * send; null until the first success event, and filled only by that event.
     */
    private HashMap<String,Long> lastJoinClassTime;//记录上次发送申请的时间

    /**
     * 60 * 1000 = 60,000 ms, the wait after a successful send before the same class may be sent
     * again.
     */
    private long spanTime=60*1000;//两次申请间隔
    ClassInfoEn mClassEn;
    /**
     * Passes the class through the fragment arguments so initData can read it back under
     * BUNDLE_KEY_ClASSEN.
     */
    public static FragmentNoPass create(ClassInfoEn classInfoEn) {
        FragmentNoPass fragmentNoPass=new FragmentNoPass();
        Bundle bundle=new Bundle();
        bundle.putSerializable(BUNDLE_KEY_ClASSEN,classInfoEn);
        fragmentNoPass.setArguments(bundle);
        return  fragmentNoPass;
    }
    @Override
    public int initView() {
        return R.layout.fragment_home_no_pass;
    }

    @Override
    public void initData() {
        Bundle bundle=getArguments();
        if(bundle!=null){
            mClassEn= (ClassInfoEn) bundle.getSerializable(BUNDLE_KEY_ClASSEN);
        }
        // Requires the fragment to be attached here, since getActivity() is dereferenced without a
        // check.
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        btnSendJoin.setOnClickListener(this);
        // For the class read from the arguments, mClassEn already has the same ClassId, so isReset
        // is false and only the message is drawn; the button keeps its layout state.
        setClassEn(mClassEn);
    }

  /**
   * classEn is dereferenced, so it must not be null. isReset is false only when the new class has
   * the same ClassId as the current one, so re-setting the shown class leaves a running disable
   * untouched; e.g. showing class 7 and setting class 7 again only refreshes the text.
   */
  public void setClassEn(ClassInfoEn classEn) {
        boolean isReset=true;
        if(mClassEn!=null && mClassEn.ClassId==classEn.ClassId)
            isReset=false;
        mClassEn=classEn;
      showSendAgain(mClassEn,isReset);
    }

    private void showSendAgain(ClassInfoEn classEn,boolean isReset) {
        // tvJoinMsg is null before binding, in which case nothing is drawn or changed.
        if(tvJoinMsg!=null){
            // Builds the text from CreateTime formatted as month and day, then the class nickname
            // and the awaiting-approval wording.
            String msg=TimeUtils.getTime(classEn.CreateTime,"MM月dd日")+"申请加入"+classEn.ClassNick+"正在等待班主任审核";
            tvJoinMsg.setText(msg);
            if(isReset) {
                String classId = classEn.ClassId + "";
                if (lastJoinClassTime != null && lastJoinClassTime.containsKey(classId)) {
                    long lastTime = lastJoinClassTime.get(classId);
                    // Example: a success recorded at 10:00:00 and a check at 10:00:30 gives 30,000
                    // < 60,000, so the button stays disabled.
                    if (lastTime > 0 && System.currentTimeMillis() - lastTime < spanTime) {
                        setSendEnable(false);
                        return;
                    }
                }
                setSendEnable(true);
            }
        }
    }

    /**
     * mClassEn must be set before this runs. The time map is filled only by a success event, so
     * taps made before the event arrives pass this check and rely on the fast-click guard alone.
     */
    private void sendJoin() {
        String classId = mClassEn.ClassId + "";
        if (lastJoinClassTime != null && lastJoinClassTime.containsKey(classId)) {
            long lastTime = lastJoinClassTime.get(classId);
            if (lastTime > 0 && System.currentTimeMillis() - lastTime < spanTime) {
                ToastUtil.show("申请已发送请勿连续发送");
                return;
            }
        }
        if(getActivity()!=null &&getActivity() instanceof  MainNavigationActivity){
    MainNavPresenter presenter= ((MainNavigationActivity) getActivity()).getMainNavPresenter();
    // The result is not returned here; it arrives later as a SendJoinClassEvent handled below.
    if(presenter!=null) presenter.add(mClassEn.ClassId);
      }
    }

    /**
     * Delivered on the main thread via ThreadMode.MAIN, so the view updates below need no posting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendJoinClassEvent event) {
        if (imm == null && getActivity() != null) {
            imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // getView() is dereferenced, so the event must arrive while the fragment's view exists.
        if (imm != null) imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        if (event != null && event.isSuccess) {//发送加入申请成功
            if (lastJoinClassTime == null)
                lastJoinClassTime = new HashMap<>();
            // The time is recorded for the event's class even if another class is on screen, so
            // switching back to it still respects spanTime.
            lastJoinClassTime.put(""+event.classId, System.currentTimeMillis());
            if(mClassEn.ClassId==event.classId){
                setSendEnable(false);
                // After spanTime the runnable re-evaluates via showSendAgain, which by then finds
                // the interval elapsed and re-enables the button.
                mHandler.postDelayed(runnable,spanTime);
            }
        } else {//失败重置发送按钮状态
            // A failed send for the class on screen re-enables the button unless an earlier
            // success for the same class is still inside spanTime.
            if (mClassEn.ClassId != event.classId)
                return;
            String classId = event.classId + "";
            if (lastJoinClassTime != null && lastJoinClassTime.containsKey(classId)) {
                long lastTime = lastJoinClassTime.get(classId);
                if (lastTime > 0 && System.currentTimeMillis() - lastTime < spanTime) {
                    setSendEnable(false);
                    return;
                }
            }
            setSendEnable(true);
        }
    }

    @Override
    public void onClick(View v) {
        if(FastClickUtil.isFastClick())
            return;
        switch (v.getId()){
            case R.id.btn_send_join:
              sendJoin();
                break;
        }
    }

    /**
     * Label and enabled flag change together so a disabled button always reads "request sent" and
     * an enabled one "send for review again"; does nothing before binding.
     */
    private void setSendEnable(boolean enable) {
        if (btnSendJoin != null) {
            if(enable){
              btnSendJoin.setText("再次发送审核");
            }else {
              btnSendJoin.setText("您的申请已发送");
            }
            btnSendJoin.setEnabled(enable);
        }
    }
    /**
     * Uses the Looper of the thread that constructs the fragment, which is where runnable runs.
     */
    private Handler mHandler=new Handler();
    Runnable runnable = new Runnable() {

        @Override

        public void run() {

            // Passes isReset true so the stored time is checked again instead of keeping the
            // current button state.
            showSendAgain(mClassEn,true);

        }

    };
    @Override
    public void onDestroy() {
        try{
            // Removes a pending runnable so it cannot run showSendAgain after the fragment is
            // destroyed.
            mHandler.removeCallbacks(runnable);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
