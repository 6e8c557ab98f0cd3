/*
 * Static fields shared by the plugins and the parser: the request text from JavaScript, the count,
 * page and error message from the last reply, and one result list per reply kind, each replaced by
 * the next parse of that kind.
 */
package com.neusoft.simobile.newstyle.labor.util;

import com.neusoft.simobile.newstyle.labor.Entity.StringBQPX;
import com.neusoft.simobile.newstyle.labor.Entity.StringGWSS;
import com.neusoft.simobile.newstyle.labor.Entity.StringGWXX;
import com.neusoft.simobile.newstyle.labor.Entity.StringJGPX;
import com.neusoft.simobile.newstyle.labor.Entity.StringZPH;

import java.util.ArrayList;
import java.util.List;

public class Util {
	public static String ExitTxt = "";// JS传递来的文字数据
	public static String pageno = "";
	public static String zNum = "";// 总数
	public static String errMsg = null;// 本次应答未解析出结果时的提示，解析成功时为 null
	/**
	 * The lists start empty, so serializing one before any parse gives [].
	 */
	public static List<StringGWSS> mStringList = new ArrayList<StringGWSS>();
	public static List<StringGWXX> mDetailList = new ArrayList<StringGWXX>();
	public static List<StringZPH> mZPHList = new ArrayList<StringZPH>();
	public static List<StringJGPX> mJGPXList = new ArrayList<StringJGPX>();
	public static List<StringBQPX> mBQPXList = new ArrayList<StringBQPX>();
}
