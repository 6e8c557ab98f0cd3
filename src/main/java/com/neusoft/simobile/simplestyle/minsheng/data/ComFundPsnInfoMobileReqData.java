/*
 * Request bean for the personal-info query, with the same two fields as the loan-info request
 * bean; the setters store whatever they receive, null included, without validation.
 */
package com.neusoft.simobile.simplestyle.minsheng.data;

import java.io.Serializable;

/**
 * 公积金查询个人信息接口的请求数据Bean
 */
public class ComFundPsnInfoMobileReqData implements Serializable {

    private static final long serialVersionUID = 6326947165750432721L;

    /**
     * 身份证号
     */
    private String ID_NO;
    /**
     * 客户姓名
     */
    private String PERSON_NAME;

    public String getID_NO() {
        return ID_NO;
    }

    public void setID_NO(String iD_NO) {
        ID_NO = iD_NO;
    }

    public String getPERSON_NAME() {
        return PERSON_NAME;
    }

    public void setPERSON_NAME(String pERSON_NAME) {
        PERSON_NAME = pERSON_NAME;
    }

}
