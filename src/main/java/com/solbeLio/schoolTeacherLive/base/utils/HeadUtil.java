/*
 * Maps a teacher's sex flag, a parent's form of address or a child's sex flag to a default avatar
 * drawable id.
 */
package com.solbeLio.schoolTeacherLive.base.utils;

import com.solbeLio.schoolTeacherLive.R;

/**
 * 工具类
 */
public class HeadUtil {

	 /** 教师头像性别（true：男；false：女）*/
    public static int getSingleSexId(boolean sex) {
        return sex ? R.drawable.ic_head_teacher_man : R.drawable.ic_head_teacher_woman;
    }
    
    /** 宝贝家长头像尊称 */
    public static int getNickSexId(String nick) {
        // nick must not be null, since equals is called on it; any value other than the five
        // listed, including an empty one, maps to the mother avatar.
        if (nick.equals("爸爸")) {
            return R.drawable.ic_head_father;
        } else if (nick.equals("爷爷") || nick.equals("外公")) {
            return R.drawable.ic_head_grandpa;
        } else if (nick.equals("奶奶") || nick.equals("外婆")) {
            return R.drawable.ic_head_grandma;
        } else {
            return R.drawable.ic_head_mother;
        }
    }
    
    /** 宝贝头像性别（true：男；false：女）*/
    public static int getBabySexId(boolean sex) {
        return sex ? R.drawable.ic_head_boy : R.drawable.ic_head_girl;
    }
}
