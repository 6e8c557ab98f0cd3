/*
 * Returns a person-list query result: a status code, an error message, a total count and a list of
 * ListBean rows holding each person's insurance and application details. The outer object and
 * every row are plain String holders with trivial accessors, and unset fields are null. Because
 * count and list are stored independently, nothing here makes count match list.size(). A caller
 * should compare prm_appcode as text before trusting list, which may be null if the receiver never
 * set it. The nested class is static, so rows can be built without an enclosing instance.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;
import java.util.List;

public class OutsideMedicalQueryPersonInfoListRes implements Serializable {
    /**
     * prm_appcode is held as a String, so a caller checking it must compare text rather than
     * numbers.
     */
    private String prm_appcode;

    public String getPrm_appcode() {
        return prm_appcode;
    }

    public void setPrm_appcode(String prm_appcode) {
        this.prm_appcode = prm_appcode;
    }

    public String getPrm_errormsg() {
        return prm_errormsg;
    }

    public void setPrm_errormsg(String prm_errormsg) {
        this.prm_errormsg = prm_errormsg;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    private String prm_errormsg;
    /**
     * The total count is text and is not derived from list. On a paged query it may exceed the
     * number of rows returned.
     */
    private String count;
    /**
     * getList returns this stored reference itself, so changes made through it alter this object's
     * list.
     */
    private List<ListBean> list;

    /**
     * One row per person. The fields above the accessors identify the person, and those below hold
     * application details.
     */
    public static class ListBean implements Serializable {
        private String aac999;
        private String aac003;
        private String aae135;
        private String aac004;

        public String getAac999() {
            return aac999;
        }

        public void setAac999(String aac999) {
            this.aac999 = aac999;
        }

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

        public String getAac004() {
            return aac004;
        }

        public void setAac004(String aac004) {
            this.aac004 = aac004;
        }

        public String getAab004() {
            return aab004;
        }

        public void setAab004(String aab004) {
            this.aab004 = aab004;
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

        public String getAae031() {
            return aae031;
        }

        public void setAae031(String aae031) {
            this.aae031 = aae031;
        }

        public String getBkc002() {
            return bkc002;
        }

        public void setBkc002(String bkc002) {
            this.bkc002 = bkc002;
        }

        public String getAae189() {
            return aae189;
        }

        public void setAae189(String aae189) {
            this.aae189 = aae189;
        }

        public String getBaz005() {
            return baz005;
        }

        public void setBaz005(String baz005) {
            this.baz005 = baz005;
        }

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
         * aab004 has no label, and its getter and setter store it unchanged.
         */
        private String aab004;
        /**
         * ListBean labels this bkc526 differently from the request classes, which have a field of
         * the same name, so check the receiver's meaning before copying values across.
         */
        private String bkc526; //社保卡号
        private String aab301; //参保状态
        private String bkc525; //异地就医证明类型
        private String bkc040;  //户籍地
        /**
         * With the yyyyMMdd format, each date is eight digits, so String.compareTo on two
         * well-formed values orders them by date. A null or shorter value breaks that comparison.
         */
        private String aae030;  //开始日期  格式(yyyyMMdd)
        private String aae031;  //结束日期  格式(yyyyMMdd)
        /**
         * The requirement stated beside this field is not enforced here, and the field can stay
         * null.
         */
        private String bkc002; //医疗证号  如果是异地转诊或者转岗就医这个字段必传
        /**
         * The listed codes are text, so a caller must match "1", "2" or "3" with equals.
         */
        private String aae189;  //申办状态 新生:1 补办:2 换卡:3
        /**
         * OutsideMedicalRevokeReq holds a field of the same name, baz005, so this value can be set
         * there by name.
         */
        private String baz005;  //业务流水号  返回联网申请之后返回的baz005
        /**
         * The listed levels are Strings, the same type as bae073 in OutsideMedicalApplyReq and
         * OutsideMedicalApplyReq1008, so values copy across unchanged.
         */
        private String bae073;  //病情/失智程度  1：一般、2：中度、3：重度
        private String aab034;   //经办机构

    }

}
