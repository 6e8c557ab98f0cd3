/*
 * Carries fourteen String fields through plain getters and setters, with no validation, defaults
 * or derived values, so each field is null until set. StringGWXX declares the same fourteen field
 * names plus five more. The two types share no parent, so renaming or adding a field in one leaves
 * the other unchanged, and values have to be copied between them field by field.
 */
package com.neusoft.simobile.newstyle.labor.Entity;

public class StringGWSS {

    /**
     * aab004 is declared in all four entity types of this package, and each class keeps its own
     * independent copy.
     */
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
     * Accessor order does not follow field order, and acb216's pair sits at the end of the class.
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
     * Kept last, away from the field it wraps, but it behaves like every other accessor.
     */
    public String getAcb216() {
        return acb216;
    }

    public void setAcb216(String acb216) {
        this.acb216 = acb216;
    }
}
