/*
 * Reformats compact date strings such as yyyyMM into Chinese-labelled display text, optionally as
 * a start-end range.
 */
package com.neusoft.si.lvrip.lib.util;

import com.neusoft.si.base.core.utils.StrUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    private static String YEAR_MONTH_DAY = "yyyyMMdd";
    private static String YEAR_MONTH_DAY_TRANSLATE = "yyyy年MM月dd日";
    private static String YEAR_MONTH = "yyyyMM";
    private static String YEAR_MONTH_TRANSLATE = "yyyy年MM月";
    private static String YEAR = "yyyy";
    private static String YEAR_TRANSLATE = "yyyy年";
    /**
     * yyyy and yyyyMM get matching labelled patterns, and any other timeFormat gets the
     * year-month-day one. Only "true" adds the end, e.g. 202301 and 202312 with yyyyMM give
     * 2023年01月-2023年12月. The end date is parsed either way, and any failure, including a null
     * timeFormat, returns null.
     */
    public static String getDisByType(String timeStart,String timeEnd,String timeFormat,String timeBetween){
        String s = null;
        try {
            String fomatType;
            if(timeFormat.equals(YEAR)){
                fomatType = YEAR_TRANSLATE;
            }else if(timeFormat.equals(YEAR_MONTH)){
                fomatType = YEAR_MONTH_TRANSLATE;
            }else {
                fomatType = YEAR_MONTH_DAY_TRANSLATE;
            }
            String startFormatStr = transferDateByStr(timeStart, timeFormat,fomatType);
            String endFormatStr = transferDateByStr(timeEnd, timeFormat,fomatType);

            s = startFormatStr;
            if("true".equals(timeBetween)) {
                s = startFormatStr+"-"+endFormatStr;
            }
        } catch (Exception e) {}
        return s;
    }

    /**
     * Throws when either pattern is null or empty; a datestr that does not fit from_formatStr
     * raises ParseException.
     */
    public static String transferDateByStr(String datestr, String from_formatStr,String to_formatStr) throws Exception {
        if(StrUtil.isEmpty(from_formatStr) || StrUtil.isEmpty(to_formatStr)){
            throw new Exception("时间格式不能为空！");
        }
        SimpleDateFormat sdf2Date = new SimpleDateFormat(from_formatStr);
        Date date = sdf2Date.parse(datestr);
        SimpleDateFormat sdf2Str = new SimpleDateFormat(to_formatStr);
        return sdf2Str.format(date);
    }
}
