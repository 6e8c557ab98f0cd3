/*
 * Serializable request body for the Mb1034 card transfer, with six String fields and plain
 * accessors. CardZyDataActivity fills it: mobileCode from the entered verification code, idno from
 * the session user, and areacode and agencycode from its intent extras. It also sets collectcode,
 * derived from the agency code, and fixes cardcreate at 1.
 */
package com.neusoft.simobile.simplestyle.head.card;

import java.io.Serializable;

public class Mb1034Param implements Serializable {

    private String mobileCode;
    private String idno;
    private String areacode;
    private String agencycode;
    private String collectcode;
    private String cardcreate;

    public String getMobileCode() {
        return mobileCode;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public String getAgencycode() {
        return agencycode;
    }

    public void setAgencycode(String agencycode) {
        this.agencycode = agencycode;
    }

    public String getCollectcode() {
        return collectcode;
    }

    public void setCollectcode(String collectcode) {
        this.collectcode = collectcode;
    }

    public String getCardcreate() {
        return cardcreate;
    }

    public void setCardcreate(String cardcreate) {
        this.cardcreate = cardcreate;
    }
}
