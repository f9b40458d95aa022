/*
 * Shows two kinds of popup: a static problem-report popup with five radio buttons, and a
 * per-instance list popup. In the problem-report popup, each button click posts its own label to
 * the server as a fault type and then dismisses the popup. In the list popup, each item click is
 * passed to an IPopListView callback. The static view and popupWindow are built once and reused
 * across calls, so every show unchecks the buttons and reattaches their listeners. addProblem
 * builds the report and hands it to addSubscription, which subscribes on the IO scheduler and
 * delivers results on the main thread.
 */
package com.solbeLio.schoolTeacherLive.base.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.Toast;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.application.ZqwApplication;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiCallback;
import com.solbeLio.schoolTeacherLive.main.model.IPopListView;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PopWindowUtil {
    public static final int HANDLE_NET=0;
    public static final int HANDLE_CLASS=1;
    public static final int HANDLE_HARDWARE=2;
    public static final int HANDLE_SOFTWARE=3;
    public static final int HANDLE_USE=4;

    private static PopupWindow popupWindow;
    private static View view;

    /**
     * x is the horizontal offset passed to showAsDropDown, and the vertical offset comes from the
     * d1 dimension. A type equal to HANDLE_NET selects the bg_pop_view_left background, and any
     * other value, including the other HANDLE constants, selects bg_pop_view_right.
     */
    public static void showPopWindow(View v,int type,int x){
        // The layout is inflated once with the application context and cached in a static field,
        // so every later call works on the same buttons.
        if(view==null) {
            view = LayoutInflater.from(ZqwApplication.getInstance()).inflate(R.layout.pop_view, null);
        }
        View mainView = view.findViewById(R.id.main_pop_view);
        if(type==HANDLE_NET){
            mainView.setBackgroundResource(R.drawable.bg_pop_view_left);
        }else{
            mainView.setBackgroundResource(R.drawable.bg_pop_view_right);
        }
        final RadioButton rb_net = (RadioButton) view.findViewById(R.id.rb_net);
        // The cached view keeps the check state from the previous click, so each button is
        // unchecked again before showing.
        rb_net.setChecked(false);
        rb_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reported fault type is the button's displayed text, so it follows whatever
                // string resource the layout shows.
                addProblem(rb_net.getText().toString());
                popupWindow.dismiss();
            }
        });
        final RadioButton rb_class = (RadioButton) view.findViewById(R.id.rb_class);
        rb_class.setChecked(false);
        rb_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addProblem( rb_class.getText().toString());
                popupWindow.dismiss();
            }
        });
        final RadioButton rb_hardware = (RadioButton) view.findViewById(R.id.rb_hardware);
        rb_hardware.setChecked(false);
        rb_hardware.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addProblem(  rb_hardware.getText().toString());
                popupWindow.dismiss();
            }
        });
        final RadioButton rb_software = (RadioButton) view.findViewById(R.id.rb_software);
        rb_software.setChecked(false);
        rb_software.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addProblem(  rb_software.getText().toString());
                popupWindow.dismiss();
            }
        });
        final RadioButton rb_consulting = (RadioButton) view.findViewById(R.id.rb_consulting);
        rb_consulting.setChecked(false);
        rb_consulting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addProblem(  rb_consulting.getText().toString());
                popupWindow.dismiss();
            }
        });
        // The window is created once around the cached view with focusable set to true. The
        // settings inside this block are applied only on that first creation.
        if(popupWindow==null){
            popupWindow = new PopupWindow(view
                    ,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        /* 设置触摸外部时关闭 */
            popupWindow.setTouchable(true);
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false means the interceptor consumes nothing, so touches go on to
                    // the popup's normal handling.
                    return false;
                }
            });
            popupWindow.setBackgroundDrawable(ZqwApplication.getInstance().getResources().getDrawable(R.drawable.bg_transparent));
        }

        //显示位置
        popupWindow.showAsDropDown(v,x,(int)ZqwApplication.getInstance().getResources().getDimension(R.dimen.d1));

    }
    /**
     * Held per instance and reused by every showPopWindow call on that instance.
     */
    private PopupWindow coursePopupWindow;
    /**
     * The layout given by resourse must contain a ListView with id lv_choose_course. popListView
     * receives that list through setListView before the window shows, and it later receives the
     * clicked position. The window is returned so the caller can dismiss it.
     */
    public PopupWindow showPopWindow(Context context, View v,int resourse, final IPopListView popListView){
        View view = LayoutInflater.from(context).inflate(resourse,null);
        ListView listView = (ListView) view.findViewById(R.id.lv_choose_course);
        popListView.setListView(listView);
        if(coursePopupWindow==null){
            // The 150dp by 150dp size is fixed at first creation. Later calls keep that size and
            // only swap in the newly inflated content.
            coursePopupWindow = new PopupWindow(view,DensityUtil.dip2px(context,150), DensityUtil.dip2px(context,150));
        }
        coursePopupWindow.setContentView(view);
        // An empty background drawable, together with outside-touchable and focusable, lets a tap
        // outside the popup dismiss it.
        coursePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        coursePopupWindow .setTouchable(true);
        coursePopupWindow.setOutsideTouchable(true);
        coursePopupWindow.setFocusable(true);
        // Anchored to the bottom-right of the window holding v, 20dp from the right edge and
        // raised by v's current height.
        coursePopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, DensityUtil.dip2px(context,20),
                v.getHeight());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is delivered to the callback before the window is dismissed.
                popListView.getPosition(position);
                coursePopupWindow.dismiss();
            }
        });
        return coursePopupWindow;
    }

    /**
     * The report carries the global uid, first and last name joined with no separator, the fault
     * type, a fixed phoneType of 2, and the device model and OS release.
     */
    public static void addProblem(final String faulttype) {

        // mHashMap is built from the endpoint path and sent alongside param to live_addProblem.
        HashMap<String, Object> mHashMap = new RequestBean().pastMap("/api/v2/app/live/addProblem");
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("uid", Global.Uid);
        param.put("userName", Global.FirstName + Global.LastName);
        param.put("faultType", faulttype);
        param.put("phoneType", 2);
        param.put("phoneModel",Build.MODEL);
        param.put("PhoneOs",Build.VERSION.RELEASE);
        addSubscription(RxAppClient.retrofit().live_addProblem(mHashMap,param), new RxSubscriber<Object>(new ApiCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object model, RxResponse rxResponse) {
                // The success toast appears only when the response Code is 0. Any other code
                // reaching onSuccess shows nothing.
                if (rxResponse.Code == 0) {
                    Toast.makeText(ZqwApplication.getInstance(),ZqwApplication.getInstance().getString(R.string.string_help_success)+  faulttype, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure with a null or empty message is silent.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Transport errors show the network-failure string followed by the fault type.
                Toast.makeText(ZqwApplication.getInstance(),ZqwApplication.getInstance().getString(R.string.string_help_nework_failure)+ faulttype, Toast.LENGTH_SHORT).show();
            }
        }));
    }
    /**
     * Created lazily on the first addSubscription call and shared by every addProblem request.
     */
    private static CompositeSubscription mCompositeSubscription;

    public static void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // The request runs on the IO scheduler, and callbacks run on the main thread, which the
        // Toast calls need.
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
