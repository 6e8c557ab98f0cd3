/*
 * Single blank check in which whitespace-only text, such as "  ", counts as empty.
 */
package com.neusoft.simobile.nm.common.util;

/**
 * 字符串工具。
 */
public class SiStrUtil {

	/** null、空串或只有空白时为空 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}
}
