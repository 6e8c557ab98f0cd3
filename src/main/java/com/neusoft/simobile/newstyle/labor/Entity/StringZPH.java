/*
 * Holds one record as twelve String fields copied as text, each null until its setter is called;
 * there is no logic beyond getters and setters. By default Gson names JSON keys after the fields,
 * so these field names are also the keys the page reads.
 */
package com.neusoft.simobile.newstyle.labor.Entity;

/**
 * One job fair (<cb33> record) as parsed by ZPHHandler; Gson turns the list into JSON for the page.
 */
public class StringZPH {

    /**
     * Renaming any field changes its JSON key, and the page would then no longer find that value.
     */
    private String acb330;
    private String acb331;
    private String acb332;
    private String aae030;
    private String aae031;
    private String aab045;
    private String acb336;
    private String aae004;
    private String aae005;
    private String aae159;
    private String acb337;
    private String aae020;

    /**
     * The getters and setters below only read and write the matching field, with no trimming or
     * checks.
     */
    public String getAcb330() {
        return acb330;
    }

    public void setAcb330(String acb330) {
        this.acb330 = acb330;
    }

    public String getAcb331() {
        return acb331;
    }

    public void setAcb331(String acb331) {
        this.acb331 = acb331;
    }

    public String getAcb332() {
        return acb332;
    }

    public void setAcb332(String acb332) {
        this.acb332 = acb332;
    }

    public String getAae030() {
        return aae030;
    }

    public void setAae030(String aae030) {
        this.aae030 = aae030;
    }

    public String getAae031() {
        return aae031;
    }

    public void setAae031(String aae031) {
        this.aae031 = aae031;
    }

    public String getAab045() {
        return aab045;
    }

    public void setAab045(String aab045) {
        this.aab045 = aab045;
    }

    public String getAcb336() {
        return acb336;
    }

    public void setAcb336(String acb336) {
        this.acb336 = acb336;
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

    public String getAae159() {
        return aae159;
    }

    public void setAae159(String aae159) {
        this.aae159 = aae159;
    }

    public String getAcb337() {
        return acb337;
    }

    public void setAcb337(String acb337) {
        this.acb337 = acb337;
    }

    public String getAae020() {
        return aae020;
    }

    public void setAae020(String aae020) {
        this.aae020 = aae020;
    }
}
