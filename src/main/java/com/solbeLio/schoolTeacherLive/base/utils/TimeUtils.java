/*
 * Converts between date strings, millisecond timestamps and clock-style text. Parsing and date
 * formatting go through SimpleDateFormat with the device's default time zone. The duration
 * formatters differ in their input unit (seconds or milliseconds) and in whether hours appear.
 */
package com.solbeLio.schoolTeacherLive.base.utils;

import android.support.annotation.NonNull;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class TimeUtils {
	
	/** 将日期字符串转换为long日期数据
	 * @param longDate yyyy-MM-dd 格式的日期字符串
	 * @return 毫秒数，解析失败返回-1
	 */
	public static long formatDateStringToLong(String longDate){
		
		
		// The value -1 marks a parse failure. The ParseException message is printed, not rethrown.
		long time = -1l;
        try {  
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  
            Date date = sdf.parse(longDate);  
             time = date.getTime(); 
        } catch (ParseException e) {  
           System.out.println(e.getMessage());  
        }  
           
		return time;
		
	}

	/**计算给定时间与当前时间的毫秒差，解析失败返回0
	 */
	public static long compeleTime(String time) {
		// Positive when the parsed time is in the future and negative when it is past. The day,
		// hour, minute and second split is only printed, never returned. For example, mm =
		// 90061000 gives 1 day, 1 hour, 1 minute and 1 second.
		long mm;
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date target = df.parse(time);
			Date now = new Date();
			mm=target.getTime() - now.getTime();// 获取两个时间的毫秒时间差异
			long day = mm / (24 * 60 * 60 * 1000);// 根据毫秒得到天数
			long hour = (mm / (60 * 60 * 1000) - day * 24);// 根据毫秒得到小时数
			long min = ((mm / (60 * 1000)) - day * 24 * 60 - hour * 60);// 根据毫秒得到分钟数

			long s = (mm / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);// 根据毫秒得到秒数
			System.out.println("时间差:" + day + "天" + hour + "小时" + min + "分"+ s + "秒"); // 天、小时、分、秒
		} catch (ParseException e) {
			mm=0;
			e.printStackTrace();
		}
		return mm;
		
	}
	
    /**
     * Any exception, such as an invalid pattern, is printed and yields an empty string.
     */
    public static String getTime(long time, String pattern) {
        String timeStr = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            timeStr = format.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStr;
    }
    public static String getOneDayDefTime(long time, String pattern) {
        String timeStr = "";
        try {
            // Under one hour, the text shows whole minutes; for example, 150000 ms gives 2. From
            // one to 24 hours, it shows whole hours, rounded down; for example, 5400000 ms gives
            // 1. Beyond that, the pattern is applied. A time in the future makes temp negative,
            // which lands in the minutes branch with a negative count.
            long temp = System.currentTimeMillis()-time;
            if(temp<86400000){
                if(temp<3600000){
                    long m=temp/60000;
                    timeStr=String.format(StringUtil.getStringRes(R.string.string_time_minute_ago),m);
                }else {
                    long h=temp/3600000;
                    timeStr=String.format(StringUtil.getStringRes(R.string.string_time_ago),h);
                }
            }else {
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                timeStr = format.format(new Date(time));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStr;
    }

    public static int formatDateToSecond(@NonNull Date date) {
        // Gives seconds since midnight of the Date's local clock time; for example, 01:02:03 gives
        // 3723.
        return date.getHours() * 3600 + date.getMinutes() * 60 + date.getSeconds();
    }

    public static String formatSecond(int second) {
        String html = "";
        // Zero or negative input returns an empty string. For example, 3725 gives hours 1, minutes
        // 2, seconds 5, so the result is "01:02:05". Hours of 100 or more print all their digits.
        if (second > 0) {
            int hours = second / 3600;
            int minutes = (second / 60) - hours * 60;
            int seconds = second - minutes * 60 - hours * 60 * 60;
            html = (hours < 10 ? "0" + hours : hours) + ":" + (minutes < 10 ? "0" + minutes : minutes) +
                    ":" + (seconds < 10 ? "0" + seconds : seconds);
        }
        return html;
    }
    public static String caculteTime(int second) {
        String html = "";
        // Same split as formatSecond, but hours are dropped: 3725 gives "02:05", with minutes
        // counted only within the hour.
        if (second > 0) {
            int hours = second / 3600;
            int minutes = (second / 60) - hours * 60;
            int seconds = second - minutes * 60 - hours * 60 * 60;
            html = (minutes < 10 ? "0" + minutes : minutes) +
                    ":" + (seconds < 10 ? "0" + seconds : seconds);
        }
        return html;
    }

    /**
     * The input is in milliseconds, and minutes are not wrapped into hours: 125000 gives "02:05",
     * and 3725000 gives "62:05". The seconds value is padded to two digits by hand.
     */
    public static String gettim(int  durctions) {
       String timer="";
        int mintue =1000*60;
        int secont = 1000;

        int mint =durctions/mintue;
        int secnd=(durctions-mintue*mint)/secont;
        if(secnd<10){
            timer=(mint<10?"0"+mint:""+mint)+":0"+secnd;
        }else {

            timer=(mint<10?"0"+mint:""+mint)+":"+secnd;
        }
        return timer;
    }


    /**
     * The input is in milliseconds. Hours appear only when nonzero: 3725000 gives "01:02:05", and
     * 65000 gives "01:05". Digits follow the default locale.
     */
    public static String durationToTime(int duration) {
        int time=duration/1000;
        int seconds = time % 60;
        int minutes = (time /60) % 60;
        int hours = time /3600;
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mFormatBuilder.setLength(0);
        return hours > 0 ? mFormatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString() :
                mFormatter.format("%02d:%02d", minutes, seconds).toString();

    }


}
