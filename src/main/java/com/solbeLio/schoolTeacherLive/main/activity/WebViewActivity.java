/*
 * Shows a web page in a WebView alongside a video player that the page can start, and links the
 * two through a JavaScript interface named js2app. Page navigations go through
 * shouldOverrideUrlLoading, which sends custom command URLs, phone links, APKs and uploaded files
 * to native actions or other apps. Calls from the page arrive on @JavascriptInterface methods,
 * which store data in fields and move WebView and player work to the main thread through mHandler
 * or runOnUiThread. A back press is first offered to the page, and the player's state is saved
 * across recreation and restored in onCreate.
 */
package com.solbeLio.schoolTeacherLive.main.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.base.PermissionListener;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.main.presenter.WebViewPresenter;
import com.solbeLio.schoolTeacherLive.main.view.WebViewView;
import com.solbeLio.schoolTeacherLive.mylessons.activity.ShareActivity;
import com.solbeLio.schoolTeacherLive.videocache.VideoCacheView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends MvpActivity<WebViewPresenter> implements WebViewView {

    /**
     * Message codes for mHandler: OUT asks the page to handle back, BACK runs native back, STEP
     * moves through history by msg.obj entries, and VIDEO shows and starts the player.
     */
    private static final int OUT = 101;
    private static final int BACK = 102;
    private static final int STEP = 103;
    private static final int VIDEO = 104;

    @BindView(R.id.top_main_view)
    View mTopMainView;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.videocache)
    VideoCacheView mVideoCache;

    private String url;
    private String title;
    /**
     * Read from the "share" extra; only the value 1 shows the share button.
     */
    private int share = 0;
    private AlertDialog mAlertDialog;
    /**
     * True while a back press may still be offered to the page. It is cleared when OUT is sent and
     * set again when the page answers through nativeBack_callback.
     */
    private boolean isSend = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView adds content, so the landscape
        // fullscreen setup comes first.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_webview);
        initView();
        // The player is restored only if a non-empty videoUrl was saved. The position, names and
        // URL come from onSaveInstanceState.
        if (savedInstanceState != null && !TextUtils.isEmpty(savedInstanceState.getString("videoUrl"))) {
            mCurrentPosition = savedInstanceState.getInt("CurrentPosition", 0);
            CourseName = savedInstanceState.getString("CourseName");
            SubjectName = savedInstanceState.getString("SubjectName");
            videoUrl = savedInstanceState.getString("videoUrl");
            mVideoCache.setVisibility(View.VISIBLE);
            // From API 23 on, storage permission must be granted at runtime before the player
            // starts; older versions start it at once.
            if (Build.VERSION.SDK_INT > 22) {
                String[] permissionArray = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE};
                requestRuntimePermission(permissionArray, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        mVideoCache.start(mCurrentPosition, videoUrl, SubjectName, CourseName);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        ToastUtil.show(getResources().getString(R.string.string_external_storage_tip));
                    }
                });
            } else {
                mVideoCache.start(mCurrentPosition, videoUrl, SubjectName, CourseName);
            }
        }
        initWebView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The four video values are written even when no video is playing. onCreate then ignores
        // them because videoUrl is empty.
        if (mVideoCache != null) {
            int cur = mVideoCache.getCurrentPosition();
            outState.putInt("CurrentPosition", cur);
            outState.putString("CourseName", CourseName);
            outState.putString("SubjectName", SubjectName);
            outState.putString("videoUrl", videoUrl);
        }
        super.onSaveInstanceState(outState);
    }

    private void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        lineBottom.setVisibility(View.VISIBLE);
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        share = getIntent().getIntExtra("share", 0);
        ivRight.setVisibility(View.GONE);
        if (share == 1) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.drawable.ic_share);
        }
        // The player's fullscreen button toggles orientation. From any requested orientation other
        // than landscape it switches to fullscreen landscape; otherwise it returns to portrait and
        // clears the fullscreen flag.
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
        // In landscape only the player stays visible; the title bar and the page are hidden.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mTopMainView.setVisibility(View.GONE);
            mWebView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps window flags and views in step with the new orientation. Landscape hides the title
        // bar and page and goes fullscreen; portrait undoes both.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mTopMainView.setVisibility(View.GONE);
            mWebView.setVisibility(View.GONE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mTopMainView.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.VISIBLE);
        }
    }

    private void initWebView() {
        // The same url extra is what the share button later sends.
        url = getIntent().getStringExtra("url");
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);
        // An exception from loadUrl is only logged, and setup continues, so the client, download
        // listener and bridge are still installed.
        try {
            mWebView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the URL was handled here and must not be
                // loaded. The checks run in order: overrideUrlLoading first, then "iqeqoa" URLs,
                // of which only the exact camera command acts and the rest are swallowed. Next,
                // tel: links go to the dialer and .apk links go to another app. Anything else
                // falls to the default, which lets the WebView load it.
                boolean result = true;
                if (overrideUrlLoading(view, url)) {
                    result = true;
                } else {
                    if (url.startsWith("iqeqoa")) {
                        if (url.equals("iqeqoa:js2app_openCamera")) {
                            openCamera();
                        }
                    } else if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        startActivity(intent);
                    } else if (url.endsWith(".apk")) {
                        openBrowsable(url);
                    } else {
                        result = super.shouldOverrideUrlLoading(view, url);
                    }
                }
                return result;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // Any download the page starts is handed to another app through a view intent, not saved
        // here.
        mWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                openBrowsable(url);
            }
        });
        // Exposes this activity's @JavascriptInterface methods to page scripts as the object
        // js2app.
        mWebView.addJavascriptInterface(this, "js2app");
        mWebView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected WebViewPresenter createPresenter() {
        return new WebViewPresenter(this, this);
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
            // The share button passes the intent's title and url to ShareActivity.
            case R.id.iv_right://分享
                Intent intent = new Intent(this, ShareActivity.class);
                intent.putExtra("shareTitle", title);
                intent.putExtra("shareUrl", url);
                startActivity(intent);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out_start);
                break;
        }

    }

    protected boolean overrideUrlLoading(WebView view, String url) {
        boolean isOverride = true;
        try {
            if (url.contains("iqeq:js2app_openWebview@")) {
                String oprnurl = url.substring(url.indexOf("@") + 1, url.length());
                openBrowsable(oprnurl);
            } else if (url.contains("/Files/UploadFiles") || url.contains("oss-cn-hangzhou.aliyuncs.com")) {
                openBrowsable(url);
            } else {
                isOverride = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isOverride = false;
        }
        return isOverride;
    }

    protected void openBrowsable(String url) {
        // Empty or null URLs are ignored. If no app accepts the view intent, the exception is
        // logged and nothing else happens.
        if (!TextUtils.isEmpty(url)) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void openCamera() {
        // From API 23 on, storage and camera permissions are requested at runtime before the
        // camera opens.
        if (Build.VERSION.SDK_INT > 22) {
            String[] permissionArray = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , Manifest.permission.CAMERA
            };
            requestRuntimePermission(permissionArray, new PermissionListener() {
                @Override
                public void onGranted() {
                    openCamera2();
                }

                @Override
                public void onDenied(List<String> deniedPermission) {

                    // Each denied permission gets its own toast, for storage or for camera; an
                    // empty or null list falls back to the camera message.
                    if (deniedPermission != null && deniedPermission.size() > 0) {
                        for (String permission : deniedPermission) {
                            try {
                                if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                                        permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    ToastUtil.show("需要开启文件读写权限才可以使用哦~");
                                }
                                if (permission.equals(Manifest.permission.CAMERA)) {
                                    ToastUtil.show("需要开启拍摄照片权限才可以使用哦~");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        ToastUtil.show("需要开启拍摄照片权限才可以使用哦~");
                    }
                }
            });
        } else {
            openCamera2();
        }
    }

    protected void openCamera2() {
        final int REQUEST_CODE_CAMERA = 1001;
        GalleryFinal.openCamera(REQUEST_CODE_CAMERA, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                if (resultList != null && resultList.size() > 0) {
                    PhotoInfo photoInfo = resultList.get(0);
                    mLocalImageUrl = "file://" + photoInfo.getPhotoPath();
                    mvpPresenter.updatePhoto(photoInfo.getPhotoPath());
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                // A camera failure shows the error text from GalleryFinal as a toast.
                ToastUtil.show(errorMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Child views are removed and the WebView destroyed before super.onDestroy runs.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The player gets lifecycle calls only while it is shown; onPause follows the same rule.
        if (mVideoCache != null && mVideoCache.getVisibility() == View.VISIBLE) {
            mVideoCache.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mVideoCache != null && mVideoCache.getVisibility() == View.VISIBLE) {
            mVideoCache.onPause();
        }
        super.onPause();
    }

    /**
     * Current video state: set by sendVideoInfo or the restore in onCreate, cleared by onBack, and
     * written in onSaveInstanceState.
     */
    private String CourseName = "";
    private String SubjectName = "";
    private String videoUrl = "";
    private int mCurrentPosition = 0;

    @JavascriptInterface
    public void sendVideoInfo(String obj) {
        // Runs on a JavaScript bridge thread, so it only updates fields and posts VIDEO. Example:
        // {"URL":"v.mp4","CourseName":"A"} sets videoUrl and CourseName and leaves SubjectName as
        // it was. Invalid JSON is logged and nothing is posted.
        if (!TextUtils.isEmpty(obj)) {
            try {
                JSONObject object = new JSONObject(obj);
                if (object.has("CourseName")) {
                    CourseName = object.getString("CourseName");
                }
                if (object.has("SubjectName")) {
                    SubjectName = object.getString("SubjectName");
                }
                if (object.has("URL")) {
                    videoUrl = object.getString("URL");
                }
                if (object.has("postUrl")) {
                    object.getString("postUrl");
                }
                mHandler.sendEmptyMessage(VIDEO);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void nativeBack_callback(String flag) {
        // This is the page's answer to js2app_nativeBack. "close" finishes the activity and "back"
        // runs native back on the main thread. A number such as "-2" moves two history entries
        // back through STEP; other text fails parseInt and is only logged. isSend is reset first
        // so the next back press goes to the page again.
        if (!TextUtils.isEmpty(flag)) {
            isSend = true;
            if (flag.equals("close")) {
                finish();
            } else if (flag.equals("back")) {
                mHandler.sendEmptyMessage(BACK);
            } else {
                try {
                    int step = Integer.parseInt(flag);
                    Message message = Message.obtain();
                    message.what = STEP;
                    message.obj = step;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only returns to portrait. In portrait the first press asks the page
        // through OUT; if the page has not answered by the next press, isSend is still false and
        // native back runs.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            if (isSend) {
                isSend = false;
                mHandler.sendEmptyMessage(OUT);
            } else {
                onBack();
            }
        }
    }

    private void onBack() {
        // Closing a visible player resets its state, so a later restore will not restart it; the
        // same press still moves the page back or leaves the activity.
        if (mVideoCache != null && mVideoCache.getVisibility() == View.VISIBLE) {
            mCurrentPosition = 0;
            CourseName = "";
            SubjectName = "";
            videoUrl = "";
            mVideoCache.setVisibility(View.GONE);
            mVideoCache.release();
        }
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void onStepBack(int step) {
        // Negative steps move back through the WebView history and positive steps move forward.
        mWebView.goBackOrForward(step);
    }

    /**
     * Created with the activity on the main thread, so messages posted from the bridge methods are
     * handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case OUT:
                    mWebView.loadUrl("javascript:js2app_nativeBack()");
                    break;
                case BACK:
                    onBack();
                    break;
                case STEP:
                    // msg.obj holds the Integer boxed in nativeBack_callback.
                    int step = (int) msg.obj;
                    onStepBack(step);
                    break;
                case VIDEO:
                    // The player starts at mCurrentPosition, which is nonzero only after a restore
                    // in onCreate and is reset by onBack. The same storage permission check as in
                    // onCreate runs first.
                    mVideoCache.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT > 22) {
                        String[] permissionArray = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                                , Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        requestRuntimePermission(permissionArray, new PermissionListener() {
                            @Override
                            public void onGranted() {
                                mVideoCache.start(mCurrentPosition, videoUrl, SubjectName, CourseName);
                            }

                            @Override
                            public void onDenied(List<String> deniedPermission) {
                                ToastUtil.show(getResources().getString(R.string.string_external_storage_tip));
                            }
                        });
                    } else {
                        mVideoCache.start(mCurrentPosition, videoUrl, SubjectName, CourseName);
                    }
                    break;
            }
        }
    };

    private String mImageUrl;
    private String mLocalImageUrl;

    @JavascriptInterface
    public void onResult(String imgUrl) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:js2app_getPhoto(" + JSONObject.quote(imgUrl) + ")");
            }
        });
    }

    @Override
    public void setMyPhotoUrl(String imgUrl) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
                dialogControl.dismissDialog();
                ToastUtil.show("上传成功");
                mWebView.loadUrl("javascript:js2app_getPhoto(" + "'" + imgUrl + "'" + ")");
            }
        });
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }
}
