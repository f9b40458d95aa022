/*
 * Holds one int value, stored as curProgress by the constructor.
 */
package com.solbeLio.schoolTeacherLive.base.event;

public class DownProgressEvemnt {
    public int curProgress;
    public DownProgressEvemnt(int curProgress) {
        this.curProgress=curProgress;
    }
}
