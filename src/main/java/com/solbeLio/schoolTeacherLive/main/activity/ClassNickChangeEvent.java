/*
 * Event carrying a class id and its new nickname, handled by MainNavigationActivity to update its
 * class list and title.
 */
package com.solbeLio.schoolTeacherLive.main.activity;

/**
 * 班级昵称变化事件
 */

public class ClassNickChangeEvent {
    public int classId;
    public String nickName;

    public ClassNickChangeEvent(int classId, String nickName) {
        this.classId = classId;
        this.nickName = nickName;
    }
}
