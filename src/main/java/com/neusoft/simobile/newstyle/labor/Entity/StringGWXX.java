/*
 * Holds nineteen String fields behind plain getters and setters that store and return values
 * unchanged, so any field read before its setter runs is null. The first fourteen fields match
 * StringGWSS name for name. aab020, aab092, aae006, aab022 and aab056 are the extra ones, and
 * their accessors are placed first in the class. No field is derived from another, so callers must
 * set each one they need.
 */
package com.neusoft.simobile.newstyle.labor.Entity;

public class StringGWXX {

    private String aab001;

    private String aab004;

    private String acb210;

    private String acb216;

    private String acb217;

    private String acb202;

    private String aab302;

    private String acb240;

    private String aac011;

    private String acb241;

    private String acb242;

    private String aae396;

    private String aae004;

    private String aae005;
    /**
     * aab020 begins the five fields that StringGWSS lacks; aab092 and aae006 are also declared in
     * StringJGPX.
     */
    private String aab020;


    private String aab092;

    private String aae006;

    private String aab022;

    private String aab056;

    /**
     * Accessors for the five added fields come first, in a different order from their
     * declarations, and the shared fourteen follow.
     */
    public String getAab022() {
        return aab022;
    }

    public void setAab022(String aab022) {
        this.aab022 = aab022;
    }

    public String getAab020() {
        return aab020;
    }

    public void setAab020(String aab020) {
        this.aab020 = aab020;
    }

    public String getAab056() {
        return aab056;
    }

    public void setAab056(String aab056) {
        this.aab056 = aab056;
    }

    public String getAae006() {
        return aae006;
    }

    public void setAae006(String aae006) {
        this.aae006 = aae006;
    }

    public String getAab092() {
        return aab092;
    }

    public void setAab092(String aab092) {
        this.aab092 = aab092;
    }

    /**
     * From here the accessors mirror StringGWSS one for one, including acb216 placed last, so the
     * same edit can be applied there line for line.
     */
    public String getAcb210() {
        return acb210;
    }

    public void setAcb210(String acb210) {
        this.acb210 = acb210;
    }

    public String getAab001() {
        return aab001;
    }

    public void setAab001(String aab001) {
        this.aab001 = aab001;
    }

    public String getAab004() {
        return aab004;
    }

    public void setAab004(String aab004) {
        this.aab004 = aab004;
    }

    public String getAcb217() {
        return acb217;
    }

    public void setAcb217(String acb217) {
        this.acb217 = acb217;
    }

    public String getAcb202() {
        return acb202;
    }

    public void setAcb202(String acb202) {
        this.acb202 = acb202;
    }

    public String getAab302() {
        return aab302;
    }

    public void setAab302(String aab302) {
        this.aab302 = aab302;
    }

    public String getAcb240() {
        return acb240;
    }

    public void setAcb240(String acb240) {
        this.acb240 = acb240;
    }

    public String getAac011() {
        return aac011;
    }

    public void setAac011(String aac011) {
        this.aac011 = aac011;
    }

    public String getAcb241() {
        return acb241;
    }

    public void setAcb241(String acb241) {
        this.acb241 = acb241;
    }

    public String getAcb242() {
        return acb242;
    }

    public void setAcb242(String acb242) {
        this.acb242 = acb242;
    }

    public String getAae396() {
        return aae396;
    }

    public void setAae396(String aae396) {
        this.aae396 = aae396;
    }

    public String getAae004() {
        return aae004;
    }

    public void setAae004(String aae004) {
        this.aae004 = aae004;
    }

    public String getAae005() {
        return aae005;
    }

    public void setAae005(String aae005) {
        this.aae005 = aae005;
    }

    /**
     * A setter accepts null or an empty string alike, and nothing here distinguishes an unset
     * field from a blank one.
     */
    public String getAcb216() {
        return acb216;
    }

    public void setAcb216(String acb216) {
        this.acb216 = acb216;
    }

}
