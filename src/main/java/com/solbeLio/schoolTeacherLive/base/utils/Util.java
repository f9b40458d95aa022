/*
 * Static helpers: a mobile-number format check and two ringer-mode queries made through
 * AudioManager.
 */
package com.solbeLio.schoolTeacherLive.base.utils;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {
    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)){
            return false;
        }else{
            // Requires exactly 11 digits starting with 1, e.g. "13812345678" passes while
            // "1381234567" and "+8613812345678" fail.
            String telRegex = "^(1[0-9][0-9])\\d{8}$";//第1位为数字1，后面是10位0～9的数字
            Pattern p = Pattern.compile(telRegex);
            Matcher m = p.matcher(mobiles);
            return m.matches();
        }
    }
    public static boolean isRingerModeSilent(Context context) {
        AudioManager mAudioManager = (AudioManager)
                context.getSystemService(Context.AUDIO_SERVICE);
        // A missing audio service is reported as not silent instead of failing; the vibrate check
        // below does the same.
        if (mAudioManager != null) {
            if (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public static boolean isRingerModeVibrate(Context context) {
        AudioManager mAudioManager = (AudioManager)
                context.getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            if (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
}
