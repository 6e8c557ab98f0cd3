/*
 * Serializable holder that wraps a list of AccountDetailRspEntity records under one data field, so
 * a response carrying several account-detail rows maps onto a single object.
 */
package com.neusoft.simobile.simplestyle.minsheng.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * AccountDetail数据类
 */
public class ComFundAccountDetailMobileRspData implements Serializable {
	private static final long serialVersionUID = -5556920051229456767L;
	private ArrayList<AccountDetailRspEntity> data;

    public ArrayList<AccountDetailRspEntity> getData() {
        return data;
    }

    public void setData(ArrayList<AccountDetailRspEntity> data) {
        this.data = data;
    }
}
