/*
 * Serializable request body for an approval call: the person's idno, an insurance type, a preview
 * flag and a city code. For each of pension, medical and unemployment it also holds a chosen level
 * plus a start and end month, and for xnb a level and a year. All fields are Strings that are
 * stored and returned as given, so the month format in the field comments is up to the caller.
 * Nothing here checks that format or checks that an end month follows its start.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;

public class ApprovedMobileReqData implements Serializable {

    private static final long serialVersionUID = 7790853706731208861L;

    /**
     * 身份证号
     */
    private String idno;

    /**
     * 险种类型
     */
    private String type;

    /**
     * pensionlevel 养老选择的层次
     */
    private String pensionlevel;

    /**
     * pensionstarttime 开始年月，到月就行了，如：2019-05
     */
    private String pensionstarttime;

    /**
     * pensionendtime  结束年月，到月就行了，如：2039-05
     */
    private String pensionendtime;

    /**
     * medicallevel 医疗选择的档次
     */
    private String medicallevel;

    /**
     * medicalstarttime 开始年月，到月就行了，如：2019-05
     */
    private String medicalstarttime;

    /**
     * medicalendtime  结束年月，到月就行了，如：2039-05
     */
    private String medicalendtime;

    /**
     * The unemployment accessors appear before their fields, which are declared further down;
     * declaration order does not matter in Java.
     */
    public String getUnemplevel() {
        return unemplevel;
    }

    public void setUnemplevel(String unemplevel) {
        this.unemplevel = unemplevel;
    }

    public String getUnempstarttime() {
        return unempstarttime;
    }

    public void setUnempstarttime(String unempstarttime) {
        this.unempstarttime = unempstarttime;
    }

    public String getUnempendtime() {
        return unempendtime;
    }

    public void setUnempendtime(String unempendtime) {
        this.unempendtime = unempendtime;
    }

    /**
     * 大病保险档次
     */
    private String xnblevel;
    /**
     * xnbyear is a String like every other field, with no numeric conversion.
     */
    private String xnbyear;

    /**
     * 是否预览
     */
    private String preview;
    /**
     * cityCode is sent as whatever text the caller sets; nothing here replaces a null or empty
     * value.
     */
    private String cityCode;

    /**
     * 失业档次
     */
    private String unemplevel;

    /**
     * 失业开始时间
     */
    private String unempstarttime;

    /**
     * 失业结束时间
     */
    private String unempendtime;

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * preview is kept as text rather than a boolean, so the caller fixes which values mean yes or
     * no.
     */
    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getPensionlevel() {
        return pensionlevel;
    }

    public void setPensionlevel(String pensionlevel) {
        this.pensionlevel = pensionlevel;
    }

    public String getPensionstarttime() {
        return pensionstarttime;
    }

    public void setPensionstarttime(String pensionstarttime) {
        this.pensionstarttime = pensionstarttime;
    }

    public String getPensionendtime() {
        return pensionendtime;
    }

    public void setPensionendtime(String pensionendtime) {
        this.pensionendtime = pensionendtime;
    }

    public String getMedicallevel() {
        return medicallevel;
    }

    public void setMedicallevel(String medicallevel) {
        this.medicallevel = medicallevel;
    }

    public String getMedicalstarttime() {
        return medicalstarttime;
    }

    public void setMedicalstarttime(String medicalstarttime) {
        this.medicalstarttime = medicalstarttime;
    }

    public String getMedicalendtime() {
        return medicalendtime;
    }

    public void setMedicalendtime(String medicalendtime) {
        this.medicalendtime = medicalendtime;
    }

    public String getXnblevel() {
        return xnblevel;
    }

    public void setXnblevel(String xnblevel) {
        this.xnblevel = xnblevel;
    }

    public String getXnbyear() {
        return xnbyear;
    }

    public void setXnbyear(String xnbyear) {
        this.xnbyear = xnbyear;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
