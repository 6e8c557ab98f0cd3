/*
 * Builds a PDF business number from the first 6 and last 8 characters, e.g. 12345678901234567890
 * gives 12345634567890.
 */
package com.neusoft.si.lvrip.lib.util;

import com.neusoft.si.base.core.utils.StrUtil;

public class CommonUtils {

    /**
     * 获取pdf用的业务单号
     * 取业务单号的前6位+后8位
     * @param sn  业务单号
     * @return
     */
    public static String getSnForPdf(String sn){

        // Null or empty input is returned as is.
        if(StrUtil.isNotEmpty(sn)){
            String region = sn.substring(0,6);
            String order = sn.substring(sn.length()-8,sn.length());
            sn = region+order;
        }
        return sn;
    }


}
