/*
 * Uploads a picked photo for the web view screen. updatePhoto shows the view's dialog, then
 * uploads the file through postFileToOssReturnUrl using Global's head folder and image type with a
 * "jpg" suffix. The resulting URL goes to the view. A failure dismisses the dialog and shows a
 * toast on the UI thread.
 */
package com.solbeLio.schoolTeacherLive.main.presenter;

import android.app.Activity;
import android.content.Context;

import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.utils.OssUtil;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.main.view.WebViewView;

public class WebViewPresenter extends BasePresenter<WebViewView> {
    /**
     * onFailur casts this to Activity, so it must be an Activity.
     */
    private Context mContext;
    private WebViewView mWebViewView;

    public WebViewPresenter(WebViewView webViewView, Context context){
        this.mContext = context;
        this.mWebViewView = webViewView;
        attachView(mWebViewView);
    }

    //上传头像
    public void updatePhoto(String filePath) {
        mWebViewView.getDialogControl().showDialog();
        postFileToOssReturnUrl(filePath, Global.HeadFile, Global.Image, "jpg", new OssUtil.OssUploadCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void progress(long currentSize, long totalSize) {

            }

            @Override
            public void onSuccess(String url) {
                // Passes the URL to the view directly, without the runOnUiThread switch used on
                // failure.
                mWebViewView.setMyPhotoUrl(url);
            }

            @Override
            public void onFailur(String error) {
                ((Activity) mContext).runOnUiThread(() -> {
                    mWebViewView.getDialogControl().dismissDialog();
                    ToastUtil.show("上传头像失败，请稍后重试");
                });
            }
        });
    }
}
