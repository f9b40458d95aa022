/*
 * Runs two network flows for the textbook feature. getTextBook sends the class and user ids, a
 * course name and a subject name, then reports the passage list, or null on failure, to the view.
 * scanTextbook sends the fields of a scanned code and, on success, closes the calling activity,
 * opens either the book screen or a web page, and posts a scan-success event. While a scan request
 * is in flight, the isScanTextBook flag makes further scanTextbook calls do nothing. Failures and
 * errors tell a QR scan activity to restart its preview so it can read another code.
 */
package com.solbeLio.schoolTeacherLive.hicourse.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.application.ZqwApplication;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.event.ScanSuccessEvent;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.hicourse.activity.HiCourseBookActivity;
import com.solbeLio.schoolTeacherLive.hicourse.model.BookEn;
import com.solbeLio.schoolTeacherLive.hicourse.model.ScanResultEn;
import com.solbeLio.schoolTeacherLive.hicourse.view.HiCourseBookView;
import com.solbeLio.schoolTeacherLive.main.activity.WebViewActivity;
import com.solbeLio.schoolTeacherLive.tv.activity.QRCodeScanActivity;
import com.solbeLio.schoolTeacherLive.tv.zxing.decoding.CaptureActivityHandler;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HiCourseBookPresenter extends BasePresenter {

    /**
     * Set only by the one-argument constructor. getTextBook dereferences it, so an instance built
     * with the no-argument constructor can run only scanTextbook.
     */
    private HiCourseBookView hiCourseBookView;

    public HiCourseBookPresenter() {
    }

    public HiCourseBookPresenter(HiCourseBookView hiCourseBookView) {
        this.hiCourseBookView = hiCourseBookView;
    }

    /**
     * courseName is one OpenContent entry and subjectName the subject's name; the type field is
     * fixed to "hiyj".
     */
    public void getTextBook(String courseName, String subjectName) {
        // The map starts from RequestBean's map for the passages path. The query fields are added
        // on top, and the whole map goes to getTextbookPassages as a single argument.
        HashMap<String, Object> hashMap = new RequestBean().pastMap("/api/v2/teacher/live/getTextbookPassages");
        hashMap.put("classId", Global.ClassId);
        hashMap.put("courseName", courseName);
        hashMap.put("subjectName", subjectName);
        hashMap.put("type", "hiyj");
        hashMap.put("uid", Global.Uid);
        // The callback receives the view's DialogControl. Each override calls super first, so the
        // base callback's handling runs before the view is told anything.
        addSubscription(RxAppClient.retrofit().getTextbookPassages(hashMap),
                new RxSubscriber<>(new ApiAbsCallback<List<BookEn>>(hiCourseBookView.getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(List<BookEn> model, RxResponse response) {
                        super.onSuccess(model, response);
                        hiCourseBookView.getCourseBookList(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // Passing null lets the fragment treat a failed request the same as an
                        // empty result and show its empty layout.
                        hiCourseBookView.getCourseBookList(null);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach only the base callback; the view is not called here.
                        super.onError(e);
                    }
                }));
    }

    /**
     * Guards scanTextbook against overlapping requests. It is set before the request is sent and
     * cleared on success, failure, error and completion, so two quick calls for the same code send
     * one request.
     */
    private boolean isScanTextBook = false;

    public void scanTextbook(final Activity activity, String className, String id, String grade, final String type) {
        if (!isScanTextBook) {
            isScanTextBook = true;
            // Unlike getTextBook, the path map and the query fields go to scanTextbook as two
            // separate maps.
            HashMap<String, Object> hashMap = new RequestBean().pastMap("/api/v2/teacher/live/scanTextbook");
            HashMap<String, Object> params = new HashMap<>();
            params.put("classId", Global.ClassId);
            params.put("class", className);
            params.put("id", id);
            params.put("grade", grade);
            params.put("type", type);
            params.put("uid", Global.Uid);
            addSubscription(RxAppClient.retrofit().scanTextbook(hashMap, params),
                    new RxSubscriber<>(new ApiAbsCallback<ScanResultEn>() {

                        // Left empty, so nothing runs when the request starts.
                        @Override
                        public void onStart() {
                        }

                        // The calling activity is finished before the next screen starts. Because
                        // the new screen starts from the application context,
                        // FLAG_ACTIVITY_NEW_TASK is required.
                        @Override
                        public void onSuccess(ScanResultEn model, RxResponse response) {
                            if (activity != null) {
                                activity.finish();
                            }
                            // type must be non-null. "hiyj" opens the book screen with model.hiyj
                            // as the "book" extra; any other value, for example "game", opens the
                            // web view with games' title and url.
                            if (type.equals("hiyj")) {
                                // Any exception while starting the book screen is printed and
                                // swallowed, so the event post and the flag reset below still run.
                                try {
                                    Intent bookIntent = new Intent(ZqwApplication.getInstance(), HiCourseBookActivity.class);
                                    bookIntent.putExtra("book", model.hiyj);
                                    bookIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    ZqwApplication.getInstance().startActivity(bookIntent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Intent intent = new Intent(ZqwApplication.getInstance(), WebViewActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("title", model.games.title);
                                intent.putExtra("url", model.games.url);
                                ZqwApplication.getInstance().startActivity(intent);
                            }
                            //发送扫码成功事件
                            EventBus.getDefault().post(new ScanSuccessEvent());
                            // Clearing the flag here lets the next scanned code be sent.
                            isScanTextBook = false;
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // The server message is shown only when it is non-empty; a null or
                            // empty message gives no toast.
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtil.show(msg);
                            }
                            // The scanner reads the next code; while it is paused it has no handler.
                            if (activity instanceof QRCodeScanActivity && ((QRCodeScanActivity) activity).getHandler() != null) {
                                ((QRCodeScanActivity) activity).getHandler().sendEmptyMessage(CaptureActivityHandler.RESTART_PREVIEW);
                            }
                            // Cleared on failure as well, so a rejected code does not block later
                            // scans.
                            isScanTextBook = false;
                        }

                        @Override
                        public void onCompleted() {
                            // Also cleared on completion, which covers a stream that ends without
                            // success, failure or error.
                            isScanTextBook = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Restarts the preview as onFailure does, but shows no toast of its
                            // own.
                            if (activity instanceof QRCodeScanActivity && ((QRCodeScanActivity) activity).getHandler() != null) {
                                ((QRCodeScanActivity) activity).getHandler().sendEmptyMessage(CaptureActivityHandler.RESTART_PREVIEW);
                            }
                            isScanTextBook = false;
                        }
                    }));

        }

    }
}
