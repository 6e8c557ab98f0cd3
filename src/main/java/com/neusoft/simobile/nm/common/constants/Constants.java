/*
 * Project-wide constants: a build flag, a money unit, cache settings and keys, paging and timeout
 * values, range bounds, and numbered booking-step codes. Nothing here changes at runtime, so every
 * value is fixed at compile time.
 */
package com.neusoft.simobile.nm.common.constants;

/**
 * 项目的配置
 */
public class Constants {

    /**
     * 通常在开发过程中币保持true，但是在打包公布时，注意币置为false
     */
    public static final boolean DEBUGABLE = false;//true==debug

    /**
     * Currency suffix for displaying amounts.
     */
    public static final String UNIT = "元";

    /**
     * 缓存有效期，单位为小时
     */
    public static final int CACHE_EXPIRATION = 3;

    /**
     * Three separate keys; they must stay distinct, or the cached date, content and condition
     * would overwrite one another.
     */
    public static final String CACHE_DATE_KEY = "cache date", CACHE_CONTENT_KEY = "cache content",
            CACHE_CONDITION_KEY = "cache condition";

    public static final int TIME_OUT = 60;

    /**
     * Number of rows requested per page of a list query.
     */
    public static final int PAGESIZE = 10;

    /**
     * ST sorts before ET as a string, so together they can bound an open-ended range.
     */
    public static final String ST = "19000101";

    public static final String ET = "20500101";

    /**
     * 预约交通费发送日期的key
     */
    public static final String KEY_BOOKING_DATE = "date";

    /**
     * 社保卡预约--添加医保档案自用工作流id;
     */
    public static final String KEY_WORKFLOWID = "workFlowID";

    /**
     * 预约公积金--第一步--不需要添加缴纳公司
     */
    public static final int BOOKING_STATUS_FIRST_STEP_NOT_NEED_REFERENCE = 0;

    /**
     * 预约公积金--第一步--需要添加缴纳公司
     */
    public static final int BOOKING_STATUS_FIRST_STEP_NEED_REFERENCE = 1;

    /**
     * 预约公积金--第二步--添加缴纳公司失败
     */
    public static final int BOOKING_STATUS_SECEND_STEP_ADD_REFERENCE_FAIL = 2;

    /**
     * 预约公积金--第二步--添加缴纳公司成功
     */
    public static final int BOOKING_STATUS_SECEND_STEP_ADD_REFERENCE_SUCESS = 3;

    /**
     * 预约公积金--第二步--给下一个查询图片页传递查询添加是否成功
     */
    public static final int BOOKING_STATUS_SECEND_STEP_ADD_REFERENCE = 4;

    /**
     * 预约公积金--第三步--设置日历返回
     */
    public static final int BOOKING_STATUS_SET_CALENDER = 5;

    /**
     * 预约公积金--第四步--动画效果，添加缴纳单位
     */
    public static final int BOOKING_STATUS_ADD_REFERENCE = 6;

}
