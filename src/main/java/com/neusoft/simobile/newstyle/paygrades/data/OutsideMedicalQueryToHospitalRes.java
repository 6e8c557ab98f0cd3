/*
 * Holds a hospital list reply. The outer object only wraps a list of ListBean entries, each with a
 * code string and a name string. Both levels are Serializable, so the whole reply can be passed on
 * as one object.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;
import java.util.List;

/**
 * Reply with hospitals (code and name).
 */
public class OutsideMedicalQueryToHospitalRes implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One hospital entry. Its two fields stay null until a setter or a deserializer fills them,
     * and nothing checks that the code matches the name.
     */
    public static class ListBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String hospitalcode;
        private String hospitalname;

        public String getHospitalcode() {
            return hospitalcode;
        }

        public void setHospitalcode(String hospitalcode) {
            this.hospitalcode = hospitalcode;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public void setHospitalname(String hospitalname) {
            this.hospitalname = hospitalname;
        }
    }
}
