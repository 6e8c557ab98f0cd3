/*
 * Carries the form data of an out-of-area medical treatment application as private String
 * properties, each behind a bare getter and setter with no checks or conversion. Every field is
 * null until its setter runs, so a serialized instance sends null for anything the caller left
 * unfilled. Its fields are those of OutsideMedicalApplyReq1002 plus source and destination
 * hospital codes, the destination hospital name, bae073 and aab034. It declares no
 * serialVersionUID, so Java computes the serialized class identity from the class shape, and that
 * identity changes whenever a field is added or removed.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;

public class OutsideMedicalApplyReq implements Serializable {

    /**
     * aac003, aae135 and aaa027 carry no label here. OutsideMedicalQueryCreateCardStateRes labels
     * the same aac003 and aae135 as name and ID number, so values can be copied between these
     * classes by name.
     */
    private String aac003;
    private String aae135;
    private String aaa027;
    private String bkc526;//社保卡状态
    private String aab301;//参保状态
    private String bkc525;//异地就医证明类型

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

    public String getAaa027() {
        return aaa027;
    }

    public void setAaa027(String aaa027) {
        this.aaa027 = aaa027;
    }

    public String getBkc526() {
        return bkc526;
    }

    public void setBkc526(String bkc526) {
        this.bkc526 = bkc526;
    }

    public String getAab301() {
        return aab301;
    }

    public void setAab301(String aab301) {
        this.aab301 = aab301;
    }

    public String getBkc525() {
        return bkc525;
    }

    public void setBkc525(String bkc525) {
        this.bkc525 = bkc525;
    }

    public String getBkc040() {
        return bkc040;
    }

    public void setBkc040(String bkc040) {
        this.bkc040 = bkc040;
    }

    public String getAae030() {
        return aae030;
    }

    public void setAae030(String aae030) {
        this.aae030 = aae030;
    }

    public String getBke010() {
        return bke010;
    }

    public void setBke010(String bke010) {
        this.bke010 = bke010;
    }

    public String getPhoto_hj() {
        return photo_hj;
    }

    public void setPhoto_hj(String photo_hj) {
        this.photo_hj = photo_hj;
    }

    public String getPhoto_sb() {
        return photo_sb;
    }

    public void setPhoto_sb(String photo_sb) {
        this.photo_sb = photo_sb;
    }

    public String getPhoto_dw() {
        return photo_dw;
    }

    public void setPhoto_dw(String photo_dw) {
        this.photo_dw = photo_dw;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    /**
     * These fields are declared after the accessors that use them, which Java allows because field
     * names resolve across the whole class body. Moving them changes nothing.
     */
    private String bkc040;//参保地
    private String aae030;//开始日期
    private String bke010;//申卡地
    /**
     * The three photo fields are plain Strings, and this class sets no limit on what text they
     * hold or how long it is.
     */
    private String photo_hj;//户籍地证明
    private String photo_sb;//社保证明
    private String photo_dw;//单位证明
    private String address;//现居住地址
    private String phone;//个人手机号
    private String phone_yd;//异地手机号

    public String getIn_hospital() {
        return in_hospital;
    }

    public void setIn_hospital(String in_hospital) {
        this.in_hospital = in_hospital;
    }

    public String getFrom_hospital() {
        return from_hospital;
    }

    public void setFrom_hospital(String from_hospital) {
        this.from_hospital = from_hospital;
    }

    public String getIn_hospitalName() {
        return in_hospitalName;
    }

    public void setIn_hospitalName(String in_hospitalName) {
        this.in_hospitalName = in_hospitalName;
    }

    //8：转往二级医院、9： 转往三级医院、17：转往急救车；
    private String in_hospital;//(9) String 是 去向医院
    //8：转往二级医院、9： 转往三级医院；17：转往急救车
    private String from_hospital;//Varchar2 (9) String 是 来源医院
    /**
     * Only a name is stored here. Nothing keeps it consistent with the code in in_hospital, so a
     * caller that changes one must update the other.
     */
    private String in_hospitalName;//去向医院名称
    /**
     * ListBean in OutsideMedicalQueryPersonInfoListRes documents levels 1 to 3 for a field of the
     * same name, also held as a String, so a value read there can be set here without conversion.
     */
    private String bae073;//病情/失智程度
    private String aab034;//经办机构

    /**
     * The bae073 and aab034 accessors follow the same pass-through pattern as the rest and add no
     * validation.
     */
    public String getBae073() {
        return bae073;
    }

    public void setBae073(String bae073) {
        this.bae073 = bae073;
    }

    public String getAab034() {
        return aab034;
    }

    public void setAab034(String aab034) {
        this.aab034 = aab034;
    }
}
