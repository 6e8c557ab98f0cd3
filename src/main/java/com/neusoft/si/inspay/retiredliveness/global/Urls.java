/*
 * Holds relative REST paths for the pension liveness service. Braced segments are filled by
 * Retrofit from @Path parameters of the same name.
 */
package com.neusoft.si.inspay.retiredliveness.global;

/**
 * Fields must stay compile-time constants because Retrofit interfaces use them inside annotations.
 */
public class Urls {

    /**
     * 用户信息查询
     */
    public static final String info = "/auth4old/info/{region}";

    /**
     * 认证申请查询接口
     */
    public static final String pensqfyInfo = "/auth4old/pensqfy/check/{region}";

    /**
     * 申请待业务受理节点
     */
    public static final String perauthPerauthInfo = "/auth4old/pensqfy/perauth/{region}";

    /**
     * 提交认证申请节点
     */
    public static final String perauthAuthInfo = "/auth4old/pensqfy/auth/{region}";

    /**
     * pdf证明下载
     */
    public static final String pdfdownload = "/auth4old/pdf/qry/{region}/{type}/{sn}";

    /**
     * 获取最后一次生命有效证明pdf下载地址
     */
    public static final String pdfHisDownload = "/auth4old/pensqfy/last/{region}";
}
