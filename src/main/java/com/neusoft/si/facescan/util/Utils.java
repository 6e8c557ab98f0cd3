/*
 * Converts dp to whole pixels: 3 dp at density 1.5 gives 4.5 + 0.5, truncated to 5.
 */
package com.neusoft.si.facescan.util;

import android.content.Context;

public class Utils {

	/**
	 * dp转px，四舍五入
	 */
	public static int dpTpPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
