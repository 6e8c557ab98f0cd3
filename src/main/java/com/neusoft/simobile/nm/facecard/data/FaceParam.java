/*
 * Serializable holder for a single string, idno, kept as given by its getter and setter.
 */
package com.neusoft.simobile.nm.facecard.data;

import java.io.Serializable;

public class FaceParam implements Serializable{
    private String idno;

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }
}
