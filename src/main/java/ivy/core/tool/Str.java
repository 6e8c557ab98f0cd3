/*
 * Emptiness checks that accept null; a string of only spaces counts as not empty.
 */
package ivy.core.tool;

/**
 * 字符串工具
 */
public class Str {

	/** null 或 "" 为空 */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}
}
