/*
 * Serializable request object for the Mb1014 call, carrying an ID number plus agentidno and
 * photoflag strings, all exposed through plain getters and setters with no validation.
 */
package com.neusoft.simobile.simplestyle.head.card;

import java.io.Serializable;

public class Mb1014Param implements Serializable {

    private String agentidno;
    private String photoflag;

    private String idno; // 身份证号码

    public String getAgentidno() {
        return agentidno;
    }

    public void setAgentidno(String agentidno) {
        this.agentidno = agentidno;
    }

    public String getPhotoflag() {
        return photoflag;
    }

    public void setPhotoflag(String photoflag) {
        this.photoflag = photoflag;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }
}
