/*
 * Runs a screen that searches for a Bluetooth device and binds it. After a network check, it
 * either shows a Bluetooth-off state or starts location. A valid LocationEvent then starts a
 * Bluetooth search with a ten-second timeout. A ZxingCodeEvent whose name matches the blueName
 * extra cancels the timeout and asks BlueToothPresenter to bind, using the two IMEI extras and the
 * saved coordinates. The presenter answers through success or failure, which set the shared type
 * and msg fields and redraw through initView; every caller of initView sets type first, and
 * onClick acts on whatever type was set last.
 */
package com.solbeLio.schoolTeacherLive.tv.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.event.BaseEvent;
import com.solbeLio.schoolTeacherLive.base.event.BlueToothEvent;
import com.solbeLio.schoolTeacherLive.base.event.LocationEvent;
import com.solbeLio.schoolTeacherLive.base.event.ZxingCodeEvent;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.utils.ExitUtils;
import com.solbeLio.schoolTeacherLive.base.utils.IntentUtils;
import com.solbeLio.schoolTeacherLive.base.utils.NetUtil;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.login.activity.LoginActivity;
import com.solbeLio.schoolTeacherLive.service.BlueToothService;
import com.solbeLio.schoolTeacherLive.tv.presenter.BlueToothPresenter;
import com.solbeLio.schoolTeacherLive.tv.view.BlueToothView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlueToothSearchActivity extends LocationActivity implements BlueToothView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_input_code)
    TextView tvInputCode;
    @BindView(R.id.ll_school_info)
    LinearLayout llSchoolInfo;
    @BindView(R.id.tv_school_info)
    TextView tvSchoolInfo;
    @BindView(R.id.btn_open)
    TextView btnOpen;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_code)
    TextView tvCode;
    private BlueToothPresenter blueToothPresenter;
    private String tvImei;
    private String ukeyImei;
    private double tvLongitude;//定位经度
    private double tvLatitude;//定位纬度
    /**
     * Double.MIN_VALUE is the smallest positive double, not the most negative one; the
     * LocationEvent handler treats an exact match of either coordinate with these values as a
     * failed fix.
     */
    private double failureLon = Double.MIN_VALUE;//经度定位失败返回结果
    private double failureLat = Double.MIN_VALUE;//纬度定位失败返回结果
    /**
     * Values not listed reach only the default branch, so initView changes nothing beyond its
     * common setup and onClick does nothing.
     */
    private int type;//-1蓝牙未开启 0激活成功 1绑定ukey 2换绑手机 3修改信息 4修改手机号 5定位失败 1000正在搜索
    /**
     * Set when a matching device is reported and never reset, so from then on the timeout task
     * shows nothing.
     */
    private boolean isSearched;//是否已搜索到设备
    private final Handler handler = new Handler();
    /**
     * Hint text for every initView case except 0 and -1; failure() or the location handler sets it
     * before calling initView.
     */
    private String msg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_search);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(R.string.string_scan);
        // The dialog stays up until initView, the no-network branch or a valid location fix closes
        // it.
        if(dialogControl != null){
            dialogControl.showDialog();
        }
        blueToothPresenter = new BlueToothPresenter(this);
        this.tvImei = getIntent().getStringExtra("tvImei");
        this.ukeyImei = getIntent().getStringExtra("ukeyImei");
        // Without a network, nothing further starts and type keeps its default of 0.
        if(NetUtil.isNetConnected(this)){
            //从输入手机号界面进入
            if(!getIntent().getBooleanExtra("isOpen",true)){
                type = -1;
                initView();
            }else{
                initMap();
            }
        }else{
            closeDialog();
            ToastUtil.show(getString(R.string.dialog_no_work));
        }
    }
    /**
     * Closes the dialog, shows the button and resets its background before the switch, so each
     * case overrides only what differs and case 1000 hides the button again. Nothing here hides
     * llSchoolInfo or tvCode, so once case 0 shows them they stay visible.
     */
    private void initView(){
        closeDialog();
        btnOpen.setVisibility(View.VISIBLE);
        btnOpen.setBackground(getResources().getDrawable(R.drawable.btn_open_bluetooth));
        switch (type){
            case 0:
                ivIcon.setImageResource(R.drawable.ic_success);
                llSchoolInfo.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
                tvInputCode.setText(getString(R.string.string_reset_active));
                btnOpen.setText(getString(R.string.string_reset_scan));
                tvSchoolInfo.setText(Global.SchoolName + "\n" + Global.CurrentClass + "\n" + Global.UserName + "\n" + Global.PhoneNo);
                tvCode.setVisibility(View.VISIBLE);
                tvCode.setText("激活码："+getIntent().getStringExtra("code"));
                break;
            case 1:
                ivIcon.setImageResource(R.drawable.ic_ukey);
                tvHint.setText(msg);
                btnOpen.setText(getString(R.string.string_update_ukey));
                break;
            case 2:
                ivIcon.setImageResource(R.drawable.ic_phone);
                tvHint.setText(msg);
                btnOpen.setText(getString(R.string.string_update_phoneno));
                break;
            case 3:
                ivIcon.setImageResource(R.drawable.ic_location);
                tvHint.setText(msg);
                btnOpen.setText(getString(R.string.string_good));
                break;
            case 4:
                ivIcon.setImageResource(R.drawable.ic_ukey);
                tvHint.setText(msg);
                btnOpen.setText(getString(R.string.string_update_phoneno));
                break;
            case 5:
                ivIcon.setImageResource(R.drawable.ic_ukey);
                tvHint.setText(msg);
                btnOpen.setText(getString(R.string.string_reset_scan));
                break;
            case -1:
                ivIcon.setImageResource(R.drawable.ic_bluetooth_unopen);
                tvHint.setText(getString(R.string.string_bluetooth_unopen));
                btnOpen.setText(getString(R.string.string_open_bluetooth));
                break;
            case 1000:
                tvHint.setText(msg);
                btnOpen.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    /**
     * -1 and 1000 ask the service to open Bluetooth; 0, 1 and 5 go to QR scanning and close this
     * screen; 2 and 4 clear the session and restart at login; 3 only closes. After a search
     * timeout, type is still 1000, so the button that reappears calls openBlueTooth.
     */
    @OnClick(R.id.btn_open)
    public void onClick(View v){
        switch (type){
            case -1:
                BlueToothService.openBlueTooth();
                break;
            case 0:
            case 1:
                Intent intent = new Intent(this,QRCodeScanActivity.class);
                startActivity(intent);
                finish();
                break;
            case 1000:
                BlueToothService.openBlueTooth();
                break;
            case 4:
            case 2:
                //退出重新扫码
                ExitUtils.HandleExit();
                Intent intentExit = new Intent(this,LoginActivity.class);
                // NEW_TASK with CLEAR_TASK empties the current task, so login becomes the only
                // screen.
                intentExit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentExit);
                break;
            case 3:
                //回首页
                finish();
                break;
            case 5:
                Intent locationIntent = new Intent(this,QRCodeScanActivity.class);
                startActivity(locationIntent);
                finish();
                break;
        }
    }
    public void callPhone(View view){
        IntentUtils.phoneCall(this,"4000000000");
    }
    @Override
    public void success() {
        type = 0;
        initView();
    }

    /**
     * The presenter's code becomes type directly, so its values must match the initView and
     * onClick cases.
     */
    @Override
    public void failure(int code,String msg) {
        this.msg = msg;
        type = code;
        initView();
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }
    /**
     * If Bluetooth is reported off, the system enable prompt is launched with request code 1,
     * which onActivityResult checks; if it is on, scanning starts at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BlueToothEvent blueToothEvent){
        if(!blueToothEvent.isOpen){
            Intent Btoothintent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(Btoothintent, 1);
        }else{
            Intent intent = new Intent(this,QRCodeScanActivity.class);
            startActivity(intent);
            finish();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled enable request leaves the screen unchanged and does not retry.
        if(requestCode == 1){
            if(resultCode == RESULT_OK){
                Intent scanIntent = new Intent(this,QRCodeScanActivity.class);
                startActivity(scanIntent);
                finish();
            }
        }
    }
    /**
     * On a good fix, the dialog closes, the searching state hides the button, the search starts
     * and task is posted for 10 * 1000 ms later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationEvent locationEvent){
        tvLongitude = locationEvent.longitude;
        tvLatitude = locationEvent.latitude;
        //当前定位失败
        if(tvLatitude == failureLat || tvLongitude == failureLon){
            type = 5;
            msg = "您手机定位功能未开启，请先开启定位权限";
            initView();
        }else{
            closeDialog();
            type = 1000;
            msg = "正在搜索设备...";
            initView();
            BlueToothService.searchBlueTooth();
            //搜索10秒内按钮隐藏，超时后再提示
            handler.postDelayed(task,10 * 1000);
        }
    }
    /**
     * Filters by instanceof, so other BaseEvent subtypes are ignored; a report counts only when
     * its name exactly equals the blueName extra.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent baseEvent){
        if(baseEvent instanceof ZxingCodeEvent){
            ZxingCodeEvent zxingCodeEvent = (ZxingCodeEvent)baseEvent;
            if(getIntent().getStringExtra("blueName").equals(zxingCodeEvent.name)){
                isSearched = true;
                if(task != null)
                    handler.removeCallbacks(task);
                blueToothPresenter.bindUkey(tvImei,ukeyImei,tvLatitude,tvLongitude);
            }
        }
    }
    private void closeDialog(){
        if(dialogControl != null)
        dialogControl.dismissDialog();
    }
    //是否搜索时间超时
    Runnable task = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) return;
            if(!isSearched){
                //是否搜索超时
                ivIcon.setImageResource(R.drawable.ic_bluetooth_unopen);
                tvHint.setText("设备扫描超时，请重启蓝牙！");
                btnOpen.setText(getString(R.string.string_open_bluetooth));
                btnOpen.setVisibility(View.VISIBLE);
                handler.removeCallbacks(this);
            }

        }
    };
}
