/*
 * Serializable record of four strings: jgno, jgmc, tel and address. A setter or a deserializer
 * fills them and getters read them. There is no validation, so a value missing from a reply simply
 * stays null.
 */
package com.neusoft.simobile.newstyle.peixun;

import java.io.Serializable;

/**
 * One training institution.
 */
public class PeixunjgQueryResopnseDataList implements Serializable {

    private static final long serialVersionUID = 1L;

    private String jgno;
    private String jgmc;
    private String tel;
    private String address;

    public String getJgno() {
        return jgno;
    }

    public void setJgno(String jgno) {
        this.jgno = jgno;
    }

    public String getJgmc() {
        return jgmc;
    }

    public void setJgmc(String jgmc) {
        this.jgmc = jgmc;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
