/*
 * Serializable wrapper around a list of ResidentApprovedEntity. Serializing it succeeds only if
 * the list and its elements can be serialized too.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a resident approval preview or approval; travels to PayPzActivity.
 */
public class ResidentApprovedResultInfoMobileRspData implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ResidentApprovedEntity> list;

    public List<ResidentApprovedEntity> getList() {
        return list;
    }

    public void setList(List<ResidentApprovedEntity> list) {
        this.list = list;
    }
}
