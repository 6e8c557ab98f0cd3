/*
 * Wraps the reply's ResultInfoEntry rows; list is null until set, so readers must check it before
 * iterating.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;
import java.util.List;

/**
 * Reply with the approved contribution records.
 */
public class ApprovedResultInfoMobileRspData implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ResultInfoEntry> list;

    public List<ResultInfoEntry> getList() {
        return list;
    }

    public void setList(List<ResultInfoEntry> list) {
        this.list = list;
    }
}
