/*
 * Plain request bean with thirteen string fields, set one by one through setters and read back
 * through matching getters. No field is checked, derived or defaulted, so every value, the amount
 * included, goes out exactly as the caller set it. A field that was never set stays null.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;

/**
 * Request for the wallet payment data (do_payment_minsheng) and the payment result (do_payment_update).
 */
public class PaymentMobileReqData implements Serializable {

    /**
     * The fixed serialVersionUID keeps earlier serialized copies readable as long as the field set
     * stays compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * City code, the same key that the other request beans in this package carry.
     */
    private String cityCode;
    private String idno;
    private String cid;
    private String name;
    private String phone;
    /**
     * The amount is kept as text, so no rounding or number parsing happens here; the caller
     * decides its format.
     */
    private String amt;
    /**
     * The underscore names fee_type and settlement_period match their getter and setter names, so
     * bean-based tools see the same property names as the fields.
     */
    private String fee_type;
    private String settlement_period;
    private String type;
    private String payflag;
    private String sno;
    private String id;
    /**
     * Like every other field here, result is an independent string; nothing in this class requires
     * it to be set together with sno, id or payflag.
     */
    private String result;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getFee_type() {
        return fee_type;
    }

    public void setFee_type(String fee_type) {
        this.fee_type = fee_type;
    }

    public String getSettlement_period() {
        return settlement_period;
    }

    public void setSettlement_period(String settlement_period) {
        this.settlement_period = settlement_period;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPayflag() {
        return payflag;
    }

    public void setPayflag(String payflag) {
        this.payflag = payflag;
    }

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
