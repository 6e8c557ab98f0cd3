/*
 * Serializable request object that carries only the ID number sent with the MB1035 request.
 */
package com.neusoft.simobile.simplestyle.head.sbksl.bean;

import java.io.Serializable;

public class Mb1035Param implements Serializable{

    private String idno;//身份证号码

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }
}
