/*
 * Scans QR codes with the camera and acts on the decoded text. The camera opens only when a
 * preview surface exists (hasSurface, kept by the SurfaceHolder callbacks) and permissions are
 * granted (isHasGrant); onResume and surfaceCreated each check both, and onPause stops the decode
 * handler and closes the camera driver. handleDecode sends course links to getHiCourse, which asks
 * HiCourseBookPresenter to open the course; other codes have their query part decrypted into four
 * fields before BlueToothService is started. When an EnterBlueTooth event arrives on the main
 * thread, those fields go to BlueToothSearchActivity and this screen closes.
 */
package com.solbeLio.schoolTeacherLive.tv.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.base.Constant;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.base.PermissionListener;
import com.solbeLio.schoolTeacherLive.base.event.EnterBlueTooth;
import com.solbeLio.schoolTeacherLive.base.utils.AES;
import com.solbeLio.schoolTeacherLive.base.utils.IntentUtils;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.hicourse.presenter.HiCourseBookPresenter;
import com.solbeLio.schoolTeacherLive.service.BlueToothService;
import com.solbeLio.schoolTeacherLive.tv.zxing.camera.CameraManager;
import com.solbeLio.schoolTeacherLive.tv.zxing.decoding.CaptureActivityHandler;
import com.solbeLio.schoolTeacherLive.tv.zxing.decoding.InactivityTimer;
import com.solbeLio.schoolTeacherLive.tv.zxing.view.ViewfinderView;

import java.util.List;
import java.util.Vector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QRCodeScanActivity extends MvpActivity
        implements SurfaceHolder.Callback {

    @BindView(R.id.viewfinder_view)
    ViewfinderView viewfinderView;
    @BindView(R.id.preview_view)
    SurfaceView surfaceView;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Created in openCamera and quit in onPause, so it is null while the activity is paused;
     * getHandler callers must allow for that.
     */
    private CaptureActivityHandler handler;

    /**
     * True between surfaceCreated and surfaceDestroyed; with isHasGrant it decides whether the
     * camera can be opened.
     */
    private boolean hasSurface;
    /**
     * Reset to null on each onResume and passed to the CaptureActivityHandler constructor.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private Intent intent;
    private SurfaceHolder surfaceHolder;
    private String resultString = "";
    private BluetoothAdapter bluetoothAdapter;
    /**
     * The fields from here to code, plus blueName, are filled from a decrypted QR code in
     * handleDecode and forwarded in onEventMainThread.
     */
    private String tvImei;
    private String ukeyImei;
    private String code;
    private double longitude;
    private double latitude;
    /**
     * Limits the Bluetooth and location warning toast to once per activity instance.
     */
    boolean isFirst = true;
    /**
     * Set only when permissions are granted, or straight away below API 23; without it the camera
     * is never opened.
     */
    private boolean isHasGrant;
    private String blueName;
    private HiCourseBookPresenter hiCourseBookPresenter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        tvPhone.setTextColor(getResources().getColor(R.color.white));
        // Must run before any CameraManager.get() call in openCamera or onPause.
        CameraManager.init(getApplication());
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);

        surfaceHolder = surfaceView.getHolder();

        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.string_scan);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runtime permissions exist from API 23; older releases grant them at install, so
        // isHasGrant is set directly in the else branch.
        if (Build.VERSION.SDK_INT >= 23) {
            requestRuntimePermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionListener() {
                @Override
                public void onGranted() {
                    isHasGrant = true;


                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    // Each denied camera permission shows its own toast, while any other denied
                    // permissions together show one toast, guarded by isFirst.
                    if (deniedPermissions != null) {
                        try {
                            for (String deniedPermission : deniedPermissions) {
                                if (deniedPermission.equals(Manifest.permission.CAMERA)) {
                                    Toast.makeText(QRCodeScanActivity.this, "请开启摄像头权限", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (isFirst) {
                                        isFirst = false;
                                        Toast.makeText(QRCodeScanActivity.this, "请先开启蓝牙权限和定位权限", Toast.LENGTH_SHORT).show();
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        } else {
            isHasGrant = true;
        }

    }

    public void callPhone(View view) {
        // Dials the fixed number given here through IntentUtils.phoneCall.
        IntentUtils.phoneCall(this, "4000000000");
    }

    @Override
    protected BasePresenter createPresenter() {
        // No MVP presenter is supplied; the course presenter is created lazily in getHiCourse
        // instead.
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When the surface survived a pause, surfaceCreated will not fire again, so the camera
        // must be opened here; otherwise the callback opens it.
        if (hasSurface && isHasGrant) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
            // Push-buffer surfaces are needed for camera preview on older Android releases.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        decodeFormats = null;
        characterSet = null;

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            // The handler is stopped and dropped so the next openCamera builds a fresh one.
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        // The inactivity timer is shut down before the base class finishes destroying the
        // activity.
        inactivityTimer.shutdown();
        super.onDestroy();
    }


    private void initCamera(SurfaceHolder surfaceHolder) {

        openCamera(surfaceHolder);
    }

    private void openCamera(SurfaceHolder surfaceHolder) {
        try {
            // Opening the driver on the holder starts the preview on that surface; any exception
            // skips handler creation and shows the permission toast below.
            CameraManager.get().openDriver(surfaceHolder);

            // Keeps one handler while the activity runs, so a repeated open does not create a
            // second one.
            if (handler == null) {
                handler = new CaptureActivityHandler(this, decodeFormats,
                        characterSet);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "请检查是否已经开启摄像头权限。", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first callback after a destroy counts, so the camera is opened at most once per
        // surface lifetime.
        if (!hasSurface) {
            hasSurface = true;
            if (isHasGrant) {
                initCamera(holder);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * Returns null while the activity is paused or before the camera has opened.
     */
    public Handler getHandler() {
        return handler;
    }

    public void handleDecode(Result result) {
        // Each decode counts as activity for the inactivity timer.
        inactivityTimer.onActivity();

        resultString = result.getText();
        if (resultString.equals("")) {
            Toast.makeText(QRCodeScanActivity.this, "Scan failed!",
                    Toast.LENGTH_SHORT).show();
        } else if (resultString.startsWith("http://www.qrcode.example/d.html")) {
            getHiCourse(resultString);
        } else {
            // The result intent is set before the code is checked, so it stays set even when the
            // code is later rejected.
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();

            bundle.putString("result", resultString);

            resultIntent.putExtras(bundle);
            this.setResult(RESULT_OK, resultIntent);
            AES aes = new AES();
            String desryptCode = null;
            // The split takes a regex, so "?" is escaped. For "x?abc" the parts are "x" and "abc"
            // and only "abc" is decrypted; a text with no "?" leaves desryptCode null and lands in
            // the invalid branch.
            if (resultString.split("\\?").length > 1) {
                desryptCode = aes
                        .decrypt(resultString.split("\\?")[1]);
            }


            // At least four fields are required and any extra ones are ignored; a decrypted
            // "A·B·C·D" (· standing for SPLIT_SIGN) gives tvImei A, blueName B, ukeyImei C and
            // code D.
            if (desryptCode != null && desryptCode.split(Constant.SPLIT_SIGN).length >= 4) {
                tvImei = desryptCode.split(Constant.SPLIT_SIGN)[0];
                blueName = desryptCode.split(Constant.SPLIT_SIGN)[1];
                ukeyImei = desryptCode.split(Constant.SPLIT_SIGN)[2];
                code = desryptCode.split(Constant.SPLIT_SIGN)[3];


                Intent intent = new Intent(this, BlueToothService.class);
                startService(intent);
            } else {
                Toast.makeText(QRCodeScanActivity.this, "无效的二维码", Toast.LENGTH_SHORT).show();
                // The preview is restarted so the user can scan again after an invalid code.
                handler.sendEmptyMessage(CaptureActivityHandler.RESTART_PREVIEW);
            }
        }
    }

    /**
     * Parses the query of a course link and opens the course when class, grade and type are all
     * present.
     */
    private void getHiCourse(String resultString) {
        boolean isRightQrCode = false;
        if (!TextUtils.isEmpty(resultString) && resultString.contains("?")) {
            // Everything after the first "?" is treated as the parameter list.
            String param = resultString.substring(resultString.indexOf("?") + 1, resultString.length());

            String[] arr = param.split("&");
            if (arr != null && arr.length > 0) {
                String className = "";
                String grade = "";
                String type = "";
                String id = "";

                for (int i = 0; i < arr.length; i++) {
                    String s = arr[i];
                    // Keys are matched by prefix and the value is whatever follows the last "=".
                    // For "class=3&grade=2&type=a&id=9" this gives class 3, grade 2, type a, id 9;
                    // a part with no "=" keeps the whole part, since lastIndexOf returns -1 and
                    // the substring starts at 0.
                    if (s.startsWith("class")) {
                        className = s.substring(s.lastIndexOf("=") + 1, s.length());
                    } else if (s.startsWith("id")) {
                        id = s.substring(s.lastIndexOf("=") + 1, s.length());
                    } else if (s.startsWith("grade")) {
                        grade = s.substring(s.lastIndexOf("=") + 1, s.length());
                    } else if (s.startsWith("type")) {
                        type = s.substring(s.lastIndexOf("=") + 1, s.length());
                    }
                }

                // id may stay empty; only class, grade and type are required.
                if (TextUtils.isEmpty(className) || TextUtils.isEmpty(grade) || TextUtils.isEmpty(type)) {

                } else {
                    isRightQrCode = true;
                    //开通课程
                    if (hiCourseBookPresenter == null) {
                        hiCourseBookPresenter = new HiCourseBookPresenter();
                    }
                    hiCourseBookPresenter.scanTextbook(this, className, id, grade, type);
                }

            }
        }

        if (!isRightQrCode)
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show("请扫描正确的二维码开通课程哦");
                    handler.sendEmptyMessage(CaptureActivityHandler.RESTART_PREVIEW);
                }
            });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EnterBlueTooth event) {
        Intent intent = new Intent(this, BlueToothSearchActivity.class);
        intent.putExtra("tvImei", tvImei);
        intent.putExtra("ukeyImei", ukeyImei);
        intent.putExtra("code", code);
        intent.putExtra("isOpen", event.isOpen);
        intent.putExtra("blueName", blueName);
        startActivity(intent);
        Log.d("hwt", "blueName:" + blueName + " ukeyImei:" + ukeyImei);
        // The scan screen closes so going back does not return to it.
        finish();
    }
}
