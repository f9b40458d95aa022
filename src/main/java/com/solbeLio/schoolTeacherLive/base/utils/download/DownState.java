/*
 * Each state carries a fixed numeric code from 0 to 5, so reordering the constants leaves stored
 * codes unchanged.
 */
package com.solbeLio.schoolTeacherLive.base.utils.download;

/**
 * 下载状态；getState() 是存进数据库的状态码，与 DownInfo.getState() 的对应关系一致
 */
public enum DownState {
    START(0),
    DOWN(1),
    PAUSE(2),
    STOP(3),
    ERROR(4),
    FINISH(5);

    private final int state;

    DownState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
