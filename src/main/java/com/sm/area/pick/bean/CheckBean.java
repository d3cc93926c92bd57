/*
 * Holds one day number of a check-in period for CheckAdapter.
 */
package com.sm.area.pick.bean;

/**
 * 签到弹窗中的一天
 */
public class CheckBean {
    private int day;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
