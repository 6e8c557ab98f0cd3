/*
 * One row with eight String fields plus the int isCheck. The Strings are null until set, and month
 * and money stay text. Serializable with a fixed serialVersionUID, so rows can be passed between
 * screens.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;

/**
 * One row of the flexible-employment rollback list; isCheck 0 unchecked, 1 checked, 2 locked (already collected).
 */
public class CustomReturnlhjyList implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String lsh;
    private String idno;
    private String startTime;
    private String endTime;
    private String month;
    private String money;
    private String state;
    /**
     * A primitive int, so a new row starts at 0 (unchecked) until setIsCheck runs; nothing in this
     * class limits the value to 0, 1 or 2.
     */
    private int isCheck;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLsh() {
        return lsh;
    }

    public void setLsh(String lsh) {
        this.lsh = lsh;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}
