/*
 * Wraps common intents: starting an activity or service by class, with an optional string or
 * string-array extra; opening the phone dialer; and checking whether a service is running or an
 * activity is on top. On Android 6.0 and above, phoneCall requests the CALL_PHONE permission
 * through BaseActivity before doPhoneCall opens the dialer. On older versions it calls doPhoneCall
 * directly.
 */
package com.solbeLio.schoolTeacherLive.base.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.solbeLio.schoolTeacherLive.base.base.BaseActivity;
import com.solbeLio.schoolTeacherLive.base.base.PermissionListener;

import java.util.List;

/**
 * Intent工具类
 */
public class IntentUtils {
	@SuppressWarnings("rawtypes")
	public static void startActivity(Context context, Class c) {
		Intent intent = new Intent();
		intent.setClass(context, c);
		context.startActivity(intent);
	}

	@SuppressWarnings("rawtypes")
	public static void startActivity(Context context, Class c, String key, String value) {
		Intent intent = new Intent();
		intent.putExtra(key, value);
		intent.setClass(context, c);
		context.startActivity(intent);
	}

	@SuppressWarnings("rawtypes")
	public static void startService(Context context, Class c, String key, String[] value) {
		Intent intent = new Intent();
		intent.putExtra(key, value);
		intent.setClass(context, c);
		context.startService(intent);
	}
	
	/** 拨打电话（打开拨号界面） */
    public static void phoneCall(final BaseActivity activity, final String address) {
    	// From API 23, CALL_PHONE is a runtime permission, so dialing proceeds only from
    	// onGranted, and a refusal shows a toast instead.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestRuntimePermission(new String[]{Manifest.permission.CALL_PHONE},
                    new PermissionListener() {

                        @Override
                        public void onGranted() {
                            IntentUtils.doPhoneCall(activity, address);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            Toast.makeText(activity, "请开启打电话权限", Toast.LENGTH_SHORT).show();
                        }
            });
        } else {
        	doPhoneCall(activity, address);
        }
    }
    
    public static void doPhoneCall(Context context, String address) {
        // address must be non-null; toString on a String gives the same text.
        String phoneNumber = address.toString();
        /* 调用手机拨号界面 */
        String uri = "tel:" + phoneNumber;
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
        // Without CALL_PHONE granted, the method returns silently and opens nothing.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        } else {
            context.startActivity(intent);
        }
    }
	
	/** 
     * 判断服务是否开启 
     *  
     */  
    public static boolean isServiceRunning(Context mContext,String className) {  
        boolean isRunning = false;
        
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        
        // Only the first 30 running services reported are checked, so a match beyond that count is
        // missed. className must be the full service class name.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);  
        // An empty list returns false at once.
        if (!(serviceList.size()>0)) {  
            return false;  
        }
        for (int i=0; i<serviceList.size(); i++) {  
            if (serviceList.get(i).service.getClassName().equals(className)) {  
                isRunning = true;
                break;  
            }  
        }
        return isRunning;  
    }
    
    /** 
     * 判断栈顶的的activity界面
     *  
     */
    public static boolean isForeground(Context context, String className) {  
        boolean bForeground = false;  
        // A null context or an empty className gives false without querying the system.
        if (context == null || TextUtils.isEmpty(className))
            return bForeground;  
  
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);  
          
        // Only the top activity of the most recent task is compared, by full class name.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);  
        if (list != null && list.size() > 0) {  
            // Prints the top activity's class name to standard output on each check that finds a
            // task.
            System.out.println("isForeground:"+ list.get(0).topActivity.getClassName());  
            ComponentName cpn = list.get(0).topActivity;  
            if (className.equals(cpn.getClassName())) {  
                bForeground = true;  
            }  
        }  
        return bForeground;  
    } 
}
