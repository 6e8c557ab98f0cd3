/*
 * Carries a shorter application centred on hospitals: the visited hospital name, source and
 * destination hospitals, contact details, two proofs, a card status and a moved-in area code. It
 * lacks the aaa027, aab301 and bkc525 fields of the other application requests. It also spells its
 * hospitals hospitalfrom and hospitalto rather than from_hospital and in_hospital, so name-based
 * mapping between the classes will not line them up. Every property is a String, null until set,
 * with plain accessors.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;

public class OutsideMedicalApplyReq1007 implements Serializable {
    private String hospitalname;//就诊医院名称
    private String aac003;
    private String aae135;
    /**
     * Unlike from_hospital and in_hospital in OutsideMedicalApplyReq, no allowed codes are listed
     * for hospitalfrom or hospitalto, and any String is accepted.
     */
    private String hospitalfrom;//就诊医院
    private String hospitalto;//去向医院
    private String phone;//个人手机号
    private String phone_yd;//异地手机号
    private String address;//现居住地址
    private String photo_sb;//社保证明
    /**
     * photo_zd takes the place of the household and employer proofs that the other request classes
     * carry beside photo_sb.
     */
    private String photo_zd;//诊断证明

    public String getAac003() {
        return aac003;
    }

    public void setAac003(String aac003) {
        this.aac003 = aac003;
    }

    public String getAae135() {
        return aae135;
    }

    public void setAae135(String aae135) {
        this.aae135 = aae135;
    }

    public String getHospitalfrom() {
        return hospitalfrom;
    }

    public void setHospitalfrom(String hospitalfrom) {
        this.hospitalfrom = hospitalfrom;
    }

    public String getHospitalto() {
        return hospitalto;
    }

    public void setHospitalto(String hospitalto) {
        this.hospitalto = hospitalto;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone_yd() {
        return phone_yd;
    }

    public void setPhone_yd(String phone_yd) {
        this.phone_yd = phone_yd;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoto_sb() {
        return photo_sb;
    }

    public void setPhoto_sb(String photo_sb) {
        this.photo_sb = photo_sb;
    }

    public String getPhoto_zd() {
        return photo_zd;
    }

    public void setPhoto_zd(String photo_zd) {
        this.photo_zd = photo_zd;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public String getBkc526() {
        return bkc526;
    }

    public void setBkc526(String bkc526) {
        this.bkc526 = bkc526;
    }

    /**
     * moveinareacode and bkc526 are declared at the end of the class. Their position does not
     * affect serialization or access.
     */
    public String getMoveinareacode() {
        return moveinareacode;
    }

    public void setMoveinareacode(String moveinareacode) {
        this.moveinareacode = moveinareacode;
    }

    /**
     * 社保卡状态
      */
    private String bkc526;
    /**
     * 迁入地区
     */
    private String moveinareacode;
}
