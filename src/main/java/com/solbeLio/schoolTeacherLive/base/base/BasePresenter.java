/*
 * Base MVP presenter. It holds its view weakly and gathers RxJava subscriptions in one
 * CompositeSubscription, so detachView can cancel every pending request. Its three upload methods
 * each first ask /api/other/getIqeqFileObject for temporary OSS credentials, a bucket and object
 * names. They then pass the bitmap bytes or a local file to OssApiUtil and report progress,
 * success or failure to an optional OssUploadCallBack. The variants differ in the session they
 * send and in the name they report on success.
 */
package com.solbeLio.schoolTeacherLive.base.base;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zq.alioss.OssApiUtil;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.application.ZqwApplication;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.schoolTeacherLive.base.model.IqeqOssEN;
import com.solbeLio.schoolTeacherLive.base.utils.NetUtil;
import com.solbeLio.schoolTeacherLive.base.utils.OssUtil;
import com.solbeLio.schoolTeacherLive.base.utils.TLog;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.mylessons.event.GetIqeqOssBaskEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter<V extends IMvpView> implements IPresenter<V> {

    /**
     * The reference is weak so that the presenter does not keep the view alive. getView is only
     * valid between attachView and detachView, and it may return null if the view has been
     * collected.
     */
    public WeakReference<V> mvpView;

    /**
     * This is created lazily by addSubscription and set back to null after unsubscribing. An
     * unsubscribed CompositeSubscription immediately cancels anything added to it later.
     */
    private CompositeSubscription mCompositeSubscription;  // rxjava相关

    @Override
    public void attachView(V mvpView) {
        this.mvpView = new WeakReference<>(mvpView);
    }

    @Override
    public void detachView() {
        if (mvpView != null) {
            mvpView.clear();
            mvpView = null;
        }

        onUnsubscribe();
    }

    protected V getView() {
        return mvpView.get();
    }

    /**
     * RxJava取消注册，以避免内存泄露
     */
    public void onUnsubscribe() {
        // An empty composite is kept and reused; only one that holds subscriptions is cancelled
        // and dropped.
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }

    public void addSubscription(Observable observable, Subscriber subscriber) {
        // The offline check only shows a toast, and the request is still subscribed below.
        if (!NetUtil.isNetConnected(ZqwApplication.getInstance())) {
            ToastUtil.show(StringUtil.getStringRes(R.string.no_network));
        }

        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // Work runs on the io scheduler and the subscriber is called on the Android main thread,
        // so ApiAbsCallback handlers may update views.
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(subscriber));
    }

    /**
     * bitmap类型上传oss
     *
     * @param bitmap
     */
    public void postImageToOss(final Bitmap bitmap,final String folder, final int type, final String extName, final OssUtil.OssUploadCallBack callBack) {
        HashMap<String, Object> maps = new RequestBean().pastMap("/api/other/getIqeqFileObject");
        maps.put("folder", folder);
        maps.put("fileType", type + "");
        maps.put("extName", extName);
        // The session is sent empty here, while both file uploads send the stored session.
        maps.put("session", "");
        addSubscription(RxAppClient.retrofit(RxAppClient.getTimeUrl).getIqeqFileObject(maps), new RxSubscriber(new ApiAbsCallback<IqeqOssEN>() {
            @Override
            public void onSuccess(final IqeqOssEN oss, RxResponse response) {
                ByteArrayOutputStream fout = null;
                try {
                    // A null bitmap is only detected after the credential request succeeds, and it
                    // is reported as a failure with an empty name.
                    if (bitmap == null) {
                        if (callBack != null) {
                            callBack.onFailur("");
                        }
                        return;
                    }
                    fout = new ByteArrayOutputStream();
                    // The extension picks the codec. Only "png", in any case, gives PNG; anything
                    // else, including null, gives JPEG. Both use quality 100.
                    if ("png".equalsIgnoreCase(extName)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
                    } else {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                    }
                    // toByteArray copies the encoded bytes, so the upload does not depend on the
                    // bitmap that the finally block recycles.
                    OssApiUtil.asynputObjectFromByteArray(ZqwApplication.getInstance(), oss.Credentials.AccessKeyId, oss.Credentials.AccessKeySecret, oss.Credentials.SecurityToken, oss.Credentials.Expiration,
                            oss.BucketName,
                            oss.AliyunObjectName,
                            fout.toByteArray(),
                            new OSSProgressCallback<PutObjectRequest>() {
                                @Override
                                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                    if (callBack != null) {
                                        callBack.progress(currentSize, totalSize);
                                    }
                                }
                            }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                                    if (callBack != null) {
                                        // Both OSS outcomes report the AliyunObjectName that the
                                        // server assigned, which lets the caller tell uploads
                                        // apart.
                                        callBack.onSuccess(oss.AliyunObjectName);
                                    }
                                }

                                @Override
                                public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                                    if (callBack != null) {
                                        callBack.onFailur(oss.AliyunObjectName);
                                    }
                                }
                            });


                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onFailur("");
                    }
                } finally {
                    // The bitmap is recycled on every path of this method, and also in onFailure
                    // and onError. The caller hands it over and must not use it after this call.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    if (fout != null) {
                        try {
                            fout.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // Server-reported failures and transport errors both recycle the bitmap and report
                // an empty name.
                super.onFailure(errorCode, message);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                if (callBack != null) {
                    callBack.onFailur("");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                if (callBack != null) {
                    callBack.onFailur("");
                }
            }
        }));


    }


    /**
     * 发送到网络,filePath:需要上传的文件,folder:文件下载到OSS中指定的路径,fileType:文件下载到OSS中的头像,extName:文件的后缀
     */
    public void postFileToOss(final int babyId,final String filePath, final String folder, final int fileType,
                                 final String extName, final OssUtil.OssUploadCallBack callBack) {
        // This sends the same request as postImageToOss, except that it passes the stored session.
        HashMap<String, Object> maps = new RequestBean().pastMap("/api/other/getIqeqFileObject");
        maps.put("folder", folder);
        maps.put("fileType", fileType + "");
        maps.put("extName", extName);
        maps.put("session", Global.getSession());
        addSubscription(RxAppClient.retrofit(RxAppClient.getTimeUrl).
                getIqeqFileObject(maps), new RxSubscriber<IqeqOssEN>(new ApiAbsCallback<IqeqOssEN>() {
            @Override
            public void onSuccess(final IqeqOssEN oss, RxResponse response) {
                try {
                    // The event carrying babyId and the OSS response is posted before the upload
                    // starts, so subscribers get the object details even if the upload later
                    // fails.
                    EventBus.getDefault().post(new GetIqeqOssBaskEvent(babyId,oss));

                    OssApiUtil.asynPutObjectFromLocalFile(ZqwApplication.getInstance(), oss.Credentials.AccessKeyId, oss.Credentials.AccessKeySecret, oss.Credentials.SecurityToken, oss.Credentials.Expiration,
                            oss.BucketName,
                            oss.AliyunObjectName,
                            filePath,
                            new OSSProgressCallback<PutObjectRequest>() {
                                @Override
                                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                    if (callBack != null) {
                                        callBack.progress(currentSize, totalSize);
                                    }
                                }
                            }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                                    if (callBack != null) {
                                        // Success joins babyId and the local path with "@": babyId
                                        // 7 and "/sdcard/a.jpg" give "7@/sdcard/a.jpg". Every
                                        // failure path reports only the path.
                                        callBack.onSuccess(babyId+"@"+filePath);
                                    }
                                }

                                @Override
                                public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                                    if (callBack != null) {
                                        callBack.onFailur(filePath);
                                    }
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onFailur(filePath);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                super.onFailure(errorCode, message);
                if (callBack != null) {
                    callBack.onFailur(filePath);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (callBack != null) {
                    callBack.onFailur(filePath);
                }
            }
        }));
    }

    /**
     * 发送到网络,filePath:需要上传的文件,folder:文件下载到OSS中指定的路径,fileType:文件下载到OSS中的头像,extName:文件的后缀
     */
    public void postFileToOssReturnUrl(final String filePath, final String folder, int fileType,
                                          final String extName, final OssUtil.OssUploadCallBack callBack) {
        HashMap<String, Object> maps = new RequestBean().pastMap("/api/other/getIqeqFileObject");
        maps.put("folder", folder);
        maps.put("fileType", fileType + "");
        maps.put("extName", extName);
        // When no session is stored, the serial number is saved as the session first. This request
        // and later getSession calls then use it.
        if (TextUtils.isEmpty(Global.getSession())) {
            Global.setSession(Global.getSn());
        }
        maps.put("session", Global.getSession());
        addSubscription(RxAppClient.retrofit(RxAppClient.getTimeUrl).
                getIqeqFileObject(maps), new RxSubscriber<IqeqOssEN>(new ApiAbsCallback<IqeqOssEN>() {
            @Override
            public void onSuccess(final IqeqOssEN oss, RxResponse response) {
                try {
                    OssApiUtil.asynPutObjectFromLocalFile(ZqwApplication.getInstance(), oss.Credentials.AccessKeyId, oss.Credentials.AccessKeySecret, oss.Credentials.SecurityToken, oss.Credentials.Expiration,
                            oss.BucketName,
                            oss.AliyunObjectName,
                            filePath,
                            new OSSProgressCallback<PutObjectRequest>() {
                                @Override
                                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                    if (callBack != null) {
                                        callBack.progress(currentSize, totalSize);
                                    }
                                }
                            }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                                    if (callBack != null) {
                                        // Success reports IqeqObjectName rather than the
                                        // AliyunObjectName used as the upload key.
                                        callBack.onSuccess(oss.IqeqObjectName);
                                    }
                                }

                                @Override
                                public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                                    TLog.log("tupian","hhhhhh");
                                    System.out.print(e+"::"+e1);
                                    if (callBack != null) {
                                        callBack.onFailur(filePath);
                                    }
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    // The log prefers the cause's message when there is a cause, otherwise the
                    // exception's own message.
                    TLog.log("tupian",e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
                    System.out.print("111111"+e);
                    if (callBack != null) {
                        callBack.onFailur(filePath);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // Every failure path in this method reports the local file path, so the caller can
                // tell which file failed.
                super.onFailure(errorCode, message);
                if (callBack != null) {
                    callBack.onFailur(filePath);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (callBack != null) {
                    callBack.onFailur(filePath);
                }
            }
        }));
    }

}
