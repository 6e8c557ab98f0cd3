/*
 * Checks an 18-character ID in order: length, pattern, region prefix, calendar date, then weighted
 * check digit. It returns the first failing message, or "" when all pass. Input is upper-cased
 * first, so a lowercase x is accepted.
 */
package com.neusoft.si.facescan.util;

import java.util.Calendar;

/**
 * 居民身份证号码校验（18位）：长度、格式、地区码、出生日期、校验位
 */
public class IDCard {

	private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final String CHECK_CODES = "10X98765432";
	/**
	 * Codes are wrapped in commas so that the lookup can only match a whole two-digit entry.
	 */
	private static final String PROVINCES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,"
			+ "50,51,52,53,54,61,62,63,64,65,71,81,82,";

	/**
	 * 校验身份证号码
	 *
	 * @return 合法时返回空字符串，否则返回错误提示
	 */
	public static String SimpleIDCardVal(String idCard) {
		if (idCard == null || idCard.length() == 0) {
			return "请输入身份证号码";
		}
		String id = idCard.toUpperCase();
		if (id.length() != 18) {
			return "身份证号码应为18位";
		}
		if (!id.matches("\\d{17}[0-9X]")) {
			return "身份证号码格式错误";
		}
		if (!PROVINCES.contains("," + id.substring(0, 2) + ",")) {
			return "身份证号码地区编码错误";
		}
		int year = Integer.parseInt(id.substring(6, 10));
		int month = Integer.parseInt(id.substring(10, 12));
		int day = Integer.parseInt(id.substring(12, 14));
		Calendar birth = Calendar.getInstance();
		// A non-lenient calendar throws on getTimeInMillis for impossible dates such as month 13
		// or February 30, instead of rolling them over.
		birth.setLenient(false);
		birth.clear();
		try {
			birth.set(year, month - 1, day);
			birth.getTimeInMillis();
		} catch (IllegalArgumentException e) {
			return "身份证号码出生日期无效";
		}
		// Years before 1900 and dates after now are rejected even when the calendar accepts them.
		if (year < 1900 || birth.after(Calendar.getInstance())) {
			return "身份证号码出生日期无效";
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * WEIGHTS[i];
		}
		// The remainder picks the expected character. Example: a sum of 13 gives 13 % 11 = 2, so
		// the 18th character must be X.
		if (CHECK_CODES.charAt(sum % 11) != id.charAt(17)) {
			return "身份证号码校验位错误";
		}
		return "";
	}
}
