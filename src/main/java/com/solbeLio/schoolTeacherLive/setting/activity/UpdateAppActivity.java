/*
 * Shows a prompt for a new app version taken from the VersionModel passed in the launching intent,
 * then downloads and installs the package when the user accepts. Tapping accept opens a progress
 * dialog, hides the activity's own content and starts a worker thread. That thread streams the
 * file into app-private storage and posts percentage events through EventBus. When it completes,
 * it sends a message to the main-thread handler, which dismisses the dialog and opens the system
 * installer. When the version is mandatory, refusing or pressing back posts an ExitEvent, and the
 * back key in the dialog only stops the download and shows the prompt again.
 */
package com.solbeLio.schoolTeacherLive.setting.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.ZqwApplication;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.event.DownProgressEvemnt;
import com.solbeLio.schoolTeacherLive.base.event.ExitEvent;
import com.solbeLio.schoolTeacherLive.base.utils.DialogUtils;
import com.solbeLio.schoolTeacherLive.base.utils.FileUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.main.model.VersionModel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateAppActivity extends MvpActivity {
    private TextView tvContent, tvDescript, btnSure, btnCancle;
    private VersionModel mEntity;
    private ProgressBar progressBar;
    /**
     * Worker running downLoadApp; kept so the dialog's back key can interrupt it.
     */
    private Thread thread;
    /**
     * Progress dialog built on each accept tap; mHandler dismisses it once the download completes.
     */
    private Dialog dialog;
    private TextView tvProgress;
    /**
     * Copied from the entity in initData; decides whether refusing is offered and what the
     * dialog's back key does.
     */
    private boolean isMandatory;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android throws, so
        // both window settings come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_update);
        initData();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Reads the entity extra, fills the prompt texts and wires both buttons; when the extra is
     * absent it finishes and returns before any view is touched.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mEntity = (VersionModel) intent.getSerializableExtra("entity");
            if (mEntity == null) {
                finish();
                return;
            }
        }
        isMandatory = mEntity.IsMandatory;
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvContent.setText(StringUtil.getStringRes(R.string.new_version) + mEntity.VersionName);
        tvDescript = (TextView) findViewById(R.id.tv_descript);
        // The description view is only made visible when there is text; otherwise it keeps the
        // visibility from the layout.
        if (!TextUtils.isEmpty(mEntity.UpdateDescript)) {
            tvDescript.setVisibility(View.VISIBLE);
            tvDescript.setText(mEntity.UpdateDescript);
        }
        btnSure = (TextView) findViewById(R.id.btn_sure);
        btnSure.setText(StringUtil.getStringRes(R.string.get_now));
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog view is inflated on every tap, and progressBar and tvProgress are
                // pointed at it, so progress events update the dialog currently shown.
                View view = LayoutInflater.from(UpdateAppActivity.this).inflate(R.layout.dialog_update, null);
                tvProgress = (TextView) view.findViewById(R.id.tv_progress);
                progressBar =(ProgressBar) view.findViewById(R.id.progress);
                dialog = DialogUtils.createUpdateDialog(UpdateAppActivity.this,view);
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        //返回键：中断下载
                        if(keyCode==KeyEvent.KEYCODE_BACK){
                            // Interrupting only sets a flag; downLoadApp checks it between
                            // 1024-byte chunks and returns without posting the completion message.
                            if (thread != null && thread.isAlive()) {
                                thread.interrupt();
                            }
                            // A mandatory update cannot be skipped, so the prompt is shown again
                            // instead of closing the screen.
                            if (isMandatory){
                                getWindow().getDecorView().setVisibility(View.VISIBLE);
                            }else {
                                finish();
                            }
                        }
                        // Returning false lets the dialog's default key handling run as well.
                        return false;
                    }
                });
                // The download only starts when the dialog from DialogUtils is already showing;
                // the activity content is hidden so only the dialog remains on screen.
                if (dialog.isShowing()){
                    getWindow().getDecorView().setVisibility(View.GONE);
                    download();
                }
            }
        });
        btnCancle = (TextView) findViewById(R.id.btn_cancle);
        btnCancle.setText(StringUtil.getStringRes(R.string.refuse));
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        // For a mandatory update the refuse button is hidden and the accept button takes a
        // different background.
        if (isMandatory){
            btnCancle.setVisibility(View.GONE);
            btnSure.setBackgroundResource(R.drawable.orange_bottom_radius);
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * Both branches finish this screen; only a mandatory update also posts ExitEvent to its
     * subscribers.
     */
    private void exit() {
        if (mEntity.IsMandatory){
            EventBus.getDefault().post(new ExitEvent());
            finish();
        }else {
            finish();
        }

    }

    /**
     * 下载
     */
    private void download() {
        try {
            // Any exception while building the URL or starting the thread is caught and printed,
            // and no download runs.
            final String netUrl = FileUtil.desUrl(mEntity.FileUrlDesc,mEntity.FileUrl);
            File file = new File( ZqwApplication.getInstance().getFilesDir().getPath());
            // If the files directory does not exist, no thread is started.
            if (file.exists()){
                // The local name is the URL's last path segment, e.g. a URL ending in /pkg/app.apk
                // is saved as app.apk under the files directory.
                final String fileUrl = file.getPath() + "/" + netUrl.substring(netUrl.lastIndexOf("/") + 1); ;
                thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        downLoadApp(netUrl, fileUrl, mEntity.VersionName);
                    }
                });
                thread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on the worker thread: streams netPath into a private file named after its last path
     * segment, posting progress after every chunk, then hands that file name to mHandler for
     * installation.
     */
    private void downLoadApp(String netPath, String savePath, String versionName) {
        InputStream is = null;
        OutputStream os = null;
        try {
            URL url = new URL(netPath);
            URLConnection conn = url.openConnection();
            // Asking for an uncompressed body keeps the reported content length in step with the
            // bytes actually read.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            is = conn.getInputStream();
            long filesize = conn.getContentLength();// 根据响应获取文件大小
            byte buf[] = new byte[1024];
            int len;
            long downNum = 0;
            // MODE_PRIVATE writes into the same files directory that install reads from, replacing
            // any earlier file of that name.
            os = openFileOutput(netPath.substring(netPath.lastIndexOf("/") + 1), Context.MODE_PRIVATE);
            while ((len = is.read(buf)) != -1) {
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                os.write(buf, 0, len);
                downNum += len;
                // Casting to float avoids integer division: 512000 of 1024000 bytes gives 0.5 *
                // 100 = 50, whereas long division would stay at 0 until the last chunk.
                int progress = (int) (((float) downNum / filesize) * 100);
                EventBus.getDefault().post(new DownProgressEvemnt(progress));
            }
            VersionModel model = new VersionModel();
            model.PackageName = getPackageName();
            model.FileUrl = savePath;
            model.VersionName = versionName;
            // The message carries only the file name; what 1 is the single case mHandler handles.
            Message msg = mHandler.obtainMessage();
            msg.what = 1;
            msg.obj = netPath.substring(netPath.lastIndexOf("/") + 1);
            mHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens the system installer on a file in the app's files directory through a FileProvider
     * content URI. The authority is the package name plus .fileprovider and must match the
     * provider declared for the app, and the read grant lets the installer open the file.
     */
    public void install(String apk) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        File file = new File(ZqwApplication.getInstance().getFilesDir().getPath(), apk);
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch the dialog and start activities.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        //下载完成后自动安装
                        if (dialog.isShowing()){
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    install((String) msg.obj);
                    break;
            }
        }
    };

    /**
     * EventBus delivers the download thread's progress events here on the main thread; progressBar
     * and tvProgress exist only after the accept tap has built the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownProgressEvemnt event) {
        progressBar.setProgress(event.curProgress);
        tvProgress.setText(event.curProgress+"%");
    }

}
