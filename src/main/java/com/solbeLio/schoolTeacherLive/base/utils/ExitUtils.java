/*
 * Logs the user out by resetting the login fields held in Global, clearing the saved password and
 * calling RongCloudHelper's disconnect. It can then restart the app at the login screen.
 */
package com.solbeLio.schoolTeacherLive.base.utils;

import android.content.Context;
import android.content.Intent;

import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.login.activity.LoginActivity;
import com.solbeLio.schoolTeacherLive.rongcloud.RongCloudHelper;

public class ExitUtils {

    public static void HandleExitToLogin(Context context) {
        HandleExit();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK removes the
        // existing activities in the task, so back cannot return to logged-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void HandleExit() {
        Global.ReAccount = "";
        Global.Uid = 0;
        Global.UserName = "";
        Global.HeadUrl = "";
        Global.PhoneNo = "";
        Global.Sex = false;
        Global.ACCOUNT = "";
        Global.PASSWORD_MD5 = "";
        Global.ClassEnList = null;
        Global.setSession("");
        Global.setSn("");
        SPUtils.put("login_password", "");
        RongCloudHelper.getInstance().disconnect();
    }

}
