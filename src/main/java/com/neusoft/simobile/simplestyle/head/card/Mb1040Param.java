/*
 * Serializable request bean with four strings: an ID number, a birthday, a level and a pay count.
 * Nothing here parses or checks them, so their formats must already match what the server expects
 * when the setters are called.
 */
package com.neusoft.simobile.simplestyle.head.card;

import java.io.Serializable;

/**
 * Request body for Mb1040 (resident pension estimate).
 */
public class Mb1040Param implements Serializable {

    private static final long serialVersionUID = 1L;

    private String idNumber;
    private String birthday;
    private String level;
    private String payCount;

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPayCount() {
        return payCount;
    }

    public void setPayCount(String payCount) {
        this.payCount = payCount;
    }
}
