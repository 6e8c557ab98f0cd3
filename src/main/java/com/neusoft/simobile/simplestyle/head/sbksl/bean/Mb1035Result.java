/*
 * Holds the reply to the MB1035 request as plain fields: status strings plus lists of nested beans
 * for address rows, employer address rows, card-making school rows and a further list of
 * address-like rows. Every class implements Serializable so that SbkslPointActivity can put the
 * whole result into an Intent extra. Java serialization fails on any list element that is not
 * serializable, so a new bean type added here needs the interface too. Members are private fields
 * with a plain getter and setter and no logic, so any field never set stays null.
 */
package com.neusoft.simobile.simplestyle.head.sbksl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 社保卡申领响应的原子接口
 */

public class Mb1035Result implements Serializable{

    //CC_AZ50包含那一行是默认地址的标识
    private String basestr;


    //检查已领取社保卡标志:0,未领取过/1已领取社保卡/2未激活社保卡/3已注销社保卡
    private String ckk_flag;

    //0,未领取过/1已领取社保卡/2未激活社保卡/3已注销社保卡/4已注销数字证书
    private String ckk_str;

    //地址存在标志:Y-存在，N-未查询到
    private String isexist;

    //邮寄标志:默认值为N
    private String ismail;

    //网办申请标志:0/1-否；2-是
    private String isweb;

    /**
     * Hands out the stored list itself, not a copy, so a caller's edits show up in this result.
     */
    public List<CcAc01Bean> getCc_ac01() {
        return cc_ac01;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list also change this result.
     */
    public void setCc_ac01(List<CcAc01Bean> cc_ac01) {
        this.cc_ac01 = cc_ac01;
    }

    /**
     * Null until setCc_ac01 is called; callers should treat null and an empty list alike.
     */
    private List<CcAc01Bean> cc_ac01;

    /**
     * Read together with basestr, which marks the default row, and with each row's own aac058
     * value.
     */
    public List<CcAz50Bean> getCc_az50() {
        return cc_az50;
    }

    public void setCc_az50(List<CcAz50Bean> cc_az50) {
        this.cc_az50 = cc_az50;
    }

    //当默认地址为'N'时展开地址选择框传值
    private List<CcAz50Bean>  cc_az50;
    //当默认地址为'N'时地址框详细地址显示
    private List<CcAz20Bean> cc_az20;
    /**
     * The default N in the field note is not applied here. The field starts as null, so an absent
     * value reads as null rather than N, and "N".equals(getIsmail()) is false in that case.
     */
    public String getIsmail() {
        return ismail;
    }

    public void setIsmail(String ismail) {
        this.ismail = ismail;
    }

    /**
     * The default-row marker is kept as free text, so no check is made that it matches any cc_az50
     * row.
     */
    public String getBasestr() {
        return basestr;
    }

    public void setBasestr(String basestr) {
        this.basestr = basestr;
    }

    /**
     * One entry per card-making school; null until setPc34 is called.
     */
    public List<Pc34Bean> getPc34() {
        return pc34;
    }

    public void setPc34(List<Pc34Bean> pc34) {
        this.pc34 = pc34;
    }

    private List<Pc34Bean> pc34;


    /**
     * Both 0 and 1 mean no and only 2 means yes. A test must compare with "2" rather than treating
     * any non-zero value as yes, since "1" would wrongly pass.
     */
    public String getIsweb() {
        return isweb;
    }

    public void setIsweb(String isweb) {
        this.isweb = isweb;
    }

    /**
     * Uses the same codes as ckk_flag plus 4, so code that switches on this value needs a case for
     * "4" that ckk_flag's list does not include.
     */
    public String getCkk_str() {
        return ckk_str;
    }

    public void setCkk_str(String ckk_str) {
        this.ckk_str = ckk_str;
    }

    /**
     * Codes are kept as text, so callers compare with equals against strings such as "1", not
     * numbers. A null return means the value was never set.
     */
    public String getCkk_flag() {
        return ckk_flag;
    }

    public void setCkk_flag(String ckk_flag) {
        this.ckk_flag = ckk_flag;
    }

    /**
     * Y or N as text. A null value is neither, so put the literal first, as in
     * "Y".equals(getIsexist()), to avoid a null dereference.
     */
    public String getIsexist() {
        return isexist;
    }

    public void setIsexist(String isexist) {
        this.isexist = isexist;
    }

    public List<CcAz20Bean> getCc_az20() {
        return cc_az20;
    }

    public void setCc_az20(List<CcAz20Bean> cc_az20) {
        this.cc_az20 = cc_az20;
    }


    /**
     * Static so it can be created and deserialized without an enclosing Mb1035Result. It must stay
     * Serializable because it travels inside the result's Intent extra.
     */
    public static class Pc34Bean implements  Serializable{
        //制卡学校id
        private String ppc001;
        //制卡学校名称
        private String ppc002;
        //制卡学校联系电话
        private String ppc003;
        //制卡学校制卡地址
        private String ppc004;
        //制卡学校制卡咨询电话
        private String ppc005;

        /**
         * The school id is a String, so leading zeros are kept exactly as received.
         */
        public String getPpc001() {
            return ppc001;
        }

        public void setPpc001(String ppc001) {
            this.ppc001 = ppc001;
        }

        public String getPpc002() {
            return ppc002;
        }

        public void setPpc002(String ppc002) {
            this.ppc002 = ppc002;
        }

        /**
         * A different number from ppc005, the consultation phone; pick the one that fits when
         * showing contact details.
         */
        public String getPpc003() {
            return ppc003;
        }

        public void setPpc003(String ppc003) {
            this.ppc003 = ppc003;
        }

        public String getPpc004() {
            return ppc004;
        }

        public void setPpc004(String ppc004) {
            this.ppc004 = ppc004;
        }

        public String getPpc005() {
            return ppc005;
        }

        public void setPpc005(String ppc005) {
            this.ppc005 = ppc005;
        }
    }

    /**
     * Address row for the list that basestr points into. Several names here mean something else in
     * CcAc01Bean, so values cannot be copied across by name. For example, aae005 here is the
     * mobile number but there the card-making place code, and aac004 here is the postcode but
     * there the mobile number.
     */
    public static class CcAz50Bean implements Serializable{
        //通讯地址
        private String aac003;

        //手机号
        private String aae005;

        //是否默认地址
        private String aac058;

        //邮编
        private String aac004;

        //所在村（社区）
        private String aac005;

        //所在乡（镇）
        private String aae006;

        //所在区（县）
        private String aae007;

        //所在省（市、区）
        private String aae009;

        //所在街道
        private String aae135;

        //所在门牌号
        private String aac006;

        //所在社保金融网点名称
        private String aae020;

        //所在社保金融Id
        private String aae159;

        //制卡方式
        private String aae013;

        //制卡地点编码
        private String aae014;

        //制卡地点名称
        private String bae017;

        public String getAac003() {
            return aac003;
        }

        public void setAac003(String aac003) {
            this.aac003 = aac003;
        }

        /**
         * Per-row default marker, kept as text like the other flags.
         */
        public String getAac058() {
            return aac058;
        }

        public void setAac058(String aac058) {
            this.aac058 = aac058;
        }

        public String getAae135() {
            return aae135;
        }

        public void setAae135(String aae135) {
            this.aae135 = aae135;
        }

        public String getAae020() {
            return aae020;
        }

        public void setAae020(String aae020) {
            this.aae020 = aae020;
        }

        /**
         * Postcode here; the same name in CcAc01Bean holds a mobile number.
         */
        public String getAac004() {
            return aac004;
        }

        public void setAac004(String aac004) {
            this.aac004 = aac004;
        }

        public String getAac006() {
            return aac006;
        }

        public void setAac006(String aac006) {
            this.aac006 = aac006;
        }

        public String getAac005() {
            return aac005;
        }

        public void setAac005(String aac005) {
            this.aac005 = aac005;
        }

        public String getBae017() {
            return bae017;
        }

        public void setBae017(String bae017) {
            this.bae017 = bae017;
        }

        /**
         * Card-making method in this bean, while CcAc01Bean's aae013 is a county name.
         */
        public String getAae013() {
            return aae013;
        }

        public void setAae013(String aae013) {
            this.aae013 = aae013;
        }

        /**
         * Card-making place code here; CcAc01Bean's aae014 is a city or prefecture name instead.
         */
        public String getAae014() {
            return aae014;
        }

        public void setAae014(String aae014) {
            this.aae014 = aae014;
        }

        public String getAae006() {
            return aae006;
        }

        public void setAae006(String aae006) {
            this.aae006 = aae006;
        }

        /**
         * Mobile number here. Copying it into CcAc01Bean.setAae005 would put a phone number into
         * that bean's card-making place code.
         */
        public String getAae005() {
            return aae005;
        }

        public void setAae005(String aae005) {
            this.aae005 = aae005;
        }

        public String getAae009() {
            return aae009;
        }

        public void setAae009(String aae009) {
            this.aae009 = aae009;
        }

        /**
         * One of the few shared names whose meaning matches CcAc01Bean's aae159, a finance outlet
         * id.
         */
        public String getAae159() {
            return aae159;
        }

        public void setAae159(String aae159) {
            this.aae159 = aae159;
        }

        public String getAae007() {
            return aae007;
        }

        public void setAae007(String aae007) {
            this.aae007 = aae007;
        }
    }

    /**
     * Employer address row, Serializable for the same Intent reason. Its address is held both as
     * full text in baz838 and split into the baz814, baz907 and baz913 parts, and nothing here
     * keeps the two forms consistent.
     */
    public static class CcAz20Bean implements Serializable{
        //行索引ID
        private String aaa027;
        //就业登记编号
        private String aab001;
        //单位名称
        private String aab004;
        //单位地址
        private String baz838;
        //单位邮编
          private String baz802;
        //单位联系人
        private String baz877;
        //单位联系电话
        private String baz810;
        //单位地址中市（地区）部分
        private String baz814;
        //单位地址中区（县）部分
        private String baz907;
        //单位地址中街乡（镇）部分
        private String baz913;
        //单位地址标志
        private String baz906;

        /**
         * The row index is a String, so sorting rows by it puts "10" before "9" unless it is
         * parsed as a number first.
         */
        public String getAaa027() {
            return aaa027;
        }

        public void setAaa027(String aaa027) {
            this.aaa027 = aaa027;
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

        public String getBaz906() {
            return baz906;
        }

        public void setBaz906(String baz906) {
            this.baz906 = baz906;
        }

        /**
         * Employer postcode, separate from the personal postcodes in the address beans.
         */
        public String getBaz802() {
            return baz802;
        }

        public void setBaz802(String baz802) {
            this.baz802 = baz802;
        }

        public String getBaz838() {
            return baz838;
        }

        public void setBaz838(String baz838) {
            this.baz838 = baz838;
        }

        public String getBaz877() {
            return baz877;
        }

        public void setBaz877(String baz877) {
            this.baz877 = baz877;
        }

        public String getBaz810() {
            return baz810;
        }

        public void setBaz810(String baz810) {
            this.baz810 = baz810;
        }

        public String getBaz814() {
            return baz814;
        }

        public void setBaz814(String baz814) {
            this.baz814 = baz814;
        }

        public String getBaz907() {
            return baz907;
        }

        public void setBaz907(String baz907) {
            this.baz907 = baz907;
        }

        public String getBaz913() {
            return baz913;
        }

        public void setBaz913(String baz913) {
            this.baz913 = baz913;
        }
    }

    /**
     * Fields are declared in scattered places between the accessors, so search the whole class for
     * a name before adding one. It is Serializable for the same Intent reason as the other beans.
     */
    public static class CcAc01Bean implements Serializable{
        /**
         * Card status code as text; its values are not tied to ckk_flag's codes by anything here.
         */
        public String getBac067() {
            return bac067;
        }

        public void setBac067(String bac067) {
            this.bac067 = bac067;
        }

        //社保卡状态编码
        private String bac067;
        //类别编码
        private String aac060;
        //流水ID
        private String id;
        //所在街道
        private String aae135;

        /**
         * Postal address, with the same meaning as aac003 in CcAz50Bean, unlike several other
         * shared names.
         */
        public String getAac003() {
            return aac003;
        }

        public void setAac003(String aac003) {
            this.aac003 = aac003;
        }

        /**
         * Flow id as text, distinct from the personal and social security numbers held below.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAae135() {
            return aae135;
        }

        public void setAae135(String aae135) {
            this.aae135 = aae135;
        }

        public String getAac060() {
            return aac060;
        }

        public void setAac060(String aac060) {
            this.aac060 = aac060;
        }

        public String getAac058() {
            return aac058;
        }

        public void setAac058(String aac058) {
            this.aac058 = aac058;
        }

        public String getAac164() {
            return aac164;
        }

        public void setAac164(String aac164) {
            this.aac164 = aac164;
        }

        public String getAac165() {
            return aac165;
        }

        public void setAac165(String aac165) {
            this.aac165 = aac165;
        }

        public String getAac167() {
            return aac167;
        }

        public void setAac167(String aac167) {
            this.aac167 = aac167;
        }

        public String getAac163() {
            return aac163;
        }

        public void setAac163(String aac163) {
            this.aac163 = aac163;
        }

        //是否默认地址
        private String aac058;
        //邮箱地址
        private String aac164;
        //家庭住址
        private String aac165;
        //办公电话
        private String aac167;
        //邮政编码
        private String aac163;
        //乡(镇)行政区划代码
        private String aae006;
        //门牌号码
        private String aac006;
        //县（市、区）行政区划代码
        private String aae007;
        //市（州、地区）行政区划代码
        private String aae009;
        //手机号码
        private String aac004;
        //所在组（居）名称
        private String aac005;
        //通讯地址
        private String aac003;
        //所在乡镇名称
        private String bae017;
        //所在区县名称
        private String aae013;
        //所在市州名称
        private String aae014;
        //制卡地点代码
        private String aae005;
        //所在人社金融网点ID
        private String aae159;

        public String getAae007() {
            return aae007;
        }

        public void setAae007(String aae007) {
            this.aae007 = aae007;
        }

        /**
         * Social security number, kept apart from aac059, the personal number, and from the ID
         * number sent in Mb1035Param.
         */
        public String getCc_aac001() {
            return cc_aac001;
        }

        public void setCc_aac001(String cc_aac001) {
            this.cc_aac001 = cc_aac001;
        }

        //社会保障号
        private String cc_aac001;
        //个人编号
        private String aac059;

        public String getAac059() {
            return aac059;
        }

        public void setAac059(String aac059) {
            this.aac059 = aac059;
        }

        public String getAae159() {
            return aae159;
        }

        public void setAae159(String aae159) {
            this.aae159 = aae159;
        }

        public String getAae009() {
            return aae009;
        }

        public void setAae009(String aae009) {
            this.aae009 = aae009;
        }

        /**
         * Card-making place code here, not the mobile number this name holds in CcAz50Bean.
         */
        public String getAae005() {
            return aae005;
        }

        public void setAae005(String aae005) {
            this.aae005 = aae005;
        }

        /**
         * City or prefecture name here, whereas CcAz50Bean's aae014 is a card-making place code.
         */
        public String getAae014() {
            return aae014;
        }

        public void setAae014(String aae014) {
            this.aae014 = aae014;
        }

        /**
         * County name here, whereas CcAz50Bean's aae013 is the card-making method.
         */
        public String getAae013() {
            return aae013;
        }

        public void setAae013(String aae013) {
            this.aae013 = aae013;
        }

        /**
         * Township name here, whereas CcAz50Bean's bae017 is a card-making place name.
         */
        public String getBae017() {
            return bae017;
        }

        public void setBae017(String bae017) {
            this.bae017 = bae017;
        }

        public String getAac005() {
            return aac005;
        }

        public void setAac005(String aac005) {
            this.aac005 = aac005;
        }

        /**
         * Mobile number here; in CcAz50Bean this name holds the postcode.
         */
        public String getAac004() {
            return aac004;
        }

        public void setAac004(String aac004) {
            this.aac004 = aac004;
        }

        public String getAac006() {
            return aac006;
        }

        public void setAac006(String aac006) {
            this.aac006 = aac006;
        }

        /**
         * Township administrative division code, stored as text so its leading zeros survive.
         */
        public String getAae006() {
            return aae006;
        }

        public void setAae006(String aae006) {
            this.aae006 = aae006;
        }
    }
}
