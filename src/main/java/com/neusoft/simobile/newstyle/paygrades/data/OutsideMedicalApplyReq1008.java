/*
 * Holds the basic out-of-area application fields of OutsideMedicalApplyReq1002 plus bae073 and
 * aab034, all as private Strings behind bare getters and setters. It has no hospital fields, so it
 * equals OutsideMedicalApplyReq minus from_hospital, in_hospital and in_hospitalName. Unset
 * properties are null, and no value is checked or converted, so a caller must fill every field the
 * receiver expects. No serialVersionUID is declared, so adding or removing fields changes the
 * computed serialized identity.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;

public class OutsideMedicalApplyReq1008 implements Serializable {

    /**
     * These three unlabelled fields share names with OutsideMedicalQueryCreateCardStateRes, which
     * labels aac003 and aae135 as name and ID number.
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
     * Declared after their accessors, which Java allows. The photo fields accept any text, and
     * aae030 has no enforced format.
     */
    private String bkc040;//参保地
    private String aae030;//开始日期
    private String bke010;//申卡地
    private String photo_hj;//户籍地证明
    private String photo_sb;//社保证明
    private String photo_dw;//单位证明
    private String address;//现居住地址
    private String phone;//个人手机号
    private String phone_yd;//异地手机号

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

    /**
     * ListBean documents bae073 levels 1 to 3, but this field takes any String, so an out-of-range
     * value is passed on unchanged.
     */
    private String bae073;//病情/失智程度
    private String aab034;//经办机构

}
