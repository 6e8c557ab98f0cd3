/*
 * Keeps eleven String fields with plain getters and setters, no validation and no defaults, so a
 * field stays null until set. Several names (aab004, aab092, aae004, aae005, aae006) also occur in
 * StringGWXX, yet the classes share no type, so values have to be copied field by field.
 */
package com.neusoft.simobile.newstyle.labor.Entity;

public class StringJGPX{


    private String aab000;
    private String aab004;
    private String aab013;
    private String aab302;
    private String aae006;
    private String aae004;

    private String aae005;
    private String aae159;
    private String aab005;
    private String aab092;
    /**
     * The underscore in ab01_type carries into its accessor names, getAb01_type and setAb01_type,
     * which any name-based mapping must match exactly.
     */
    private String ab01_type;



    /**
     * Accessors follow field order here, unlike the other entity types in this package.
     */
    public String getAab000() {
        return aab000;
    }

    public void setAab000(String aab000) {
        this.aab000 = aab000;
    }

    public String getAab004() {
        return aab004;
    }

    public void setAab004(String aab004) {
        this.aab004 = aab004;
    }

    public String getAab013() {
        return aab013;
    }

    public void setAab013(String aab013) {
        this.aab013 = aab013;
    }

    public String getAab302() {
        return aab302;
    }

    public void setAab302(String aab302) {
        this.aab302 = aab302;
    }

    public String getAae006() {
        return aae006;
    }

    public void setAae006(String aae006) {
        this.aae006 = aae006;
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

    public String getAab005() {
        return aab005;
    }

    public void setAab005(String aab005) {
        this.aab005 = aab005;
    }

    public String getAab092() {
        return aab092;
    }

    public void setAab092(String aab092) {
        this.aab092 = aab092;
    }

    public String getAb01_type() {
        return ab01_type;
    }

    public void setAb01_type(String ab01_type) {
        this.ab01_type = ab01_type;
    }
}
