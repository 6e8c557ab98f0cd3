/*
 * Reply wrapper holding one list of ResidentApprovedBaseInfoEntry. Unlike its sibling beans it
 * does not implement Serializable, so it cannot go into an Intent extra as a Serializable.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.util.List;

/**
 * Reply with the resident insurance base info (insurance center, last paid year).
 */
public class ResidentApprovedBaseInfoRspData {

    private List<ResidentApprovedBaseInfoEntry> list;

    public List<ResidentApprovedBaseInfoEntry> getList() {
        return list;
    }

    public void setList(List<ResidentApprovedBaseInfoEntry> list) {
        this.list = list;
    }
}
