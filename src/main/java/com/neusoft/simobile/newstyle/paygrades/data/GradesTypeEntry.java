/*
 * Holds one type code as a String, null until set; compare it with equals against text such as
 * "1", as Util.CheckCBXZType does.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;

/**
 * One person-type entry of the do_paygrades_type reply: 0 none, 1 flexible employment, 2 rural pension, 3 resident, 4 enterprise, 5 retiree, 9 choose.
 */
public class GradesTypeEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
