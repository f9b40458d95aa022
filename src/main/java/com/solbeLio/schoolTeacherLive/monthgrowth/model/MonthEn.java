/*
 * Holds a month label string together with its integer monthYear value.
 */
package com.solbeLio.schoolTeacherLive.monthgrowth.model;

public class MonthEn {
    /**
     * 月份
     */
    public String month;
    /**
     * 月份year
     */
    public int monthYear;
}
