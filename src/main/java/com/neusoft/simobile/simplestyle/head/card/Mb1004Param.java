/*
 * Serializable request bean with three string fields, uuid, idno and name, filled by the caller
 * through the setters; nothing here validates them or requires any of them to be set.
 */
package com.neusoft.simobile.simplestyle.head.card;

import java.io.Serializable;

/**
 * Request body for Mb1004 (insured places of a person).
 */
public class Mb1004Param implements Serializable {

    private static final long serialVersionUID = 1L;

    private String uuid;
    private String idno;
    private String name;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
