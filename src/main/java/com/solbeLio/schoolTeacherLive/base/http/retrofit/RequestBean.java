/*
 * Builds the common parameter map sent with requests: device sn, Unix time in seconds, an MD5
 * authkey, the session token when one exists, and the language.
 */
package com.solbeLio.schoolTeacherLive.base.http.retrofit;

import android.text.TextUtils;

import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.utils.MD5Util;

import java.io.Serializable;
import java.util.HashMap;

/**
 * des：requestBean类
 */
public class RequestBean implements Serializable {
    public String authkey;


    /**
     * des:发送公共参数
     */
    public
    HashMap<String, Object> pastMap(String parent) {
        HashMap<String, Object> map = new HashMap<>();
        String sn = Global.getSn();
        String timestaamp = System.currentTimeMillis() / 1000 + "";
        // The hash input joins sn, seconds and the lowercased parent with dashes. A null parent
        // throws here. For example, sn A1, time 1000 and parent Login hash A1-1000-login.
        String authkey = MD5Util.md5(sn + "-" + timestaamp + "-" + parent.toLowerCase()); //md5
        map.put("sn", sn);
        map.put("timestamp", timestaamp);
        String token = Global.getSession();
        // With an empty or missing session the token key is left out entirely.
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        map.put("authkey", authkey);
        map.put("lan", Global.getLan());
        return map;
    }
}
