/*
 * A plain holder with public fields. Times and amounts stay as the text received, and type tells
 * In from Out and is null until set.
 */
package com.neusoft.si.mobile.busi.data;

import java.io.Serializable;

/**
 * One row of a medical account result: time, amount, balance and whether money came in or went out.
 */
public class MedicResultData implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum MedicResultType {
        In, Out
    }

    public String time;
    public String money;
    public String balance;
    public MedicResultType type;
}
