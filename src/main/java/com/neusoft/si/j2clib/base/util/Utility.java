/*
 * Converts dp to pixels: 10 dp at density 2.75 is 27.5, and adding 0.5 before the cast gives 28.
 */
package com.neusoft.si.j2clib.base.util;

import android.content.Context;

/**
 * 尺寸工具
 */
public class Utility {

    /**
     * dp → px, rounded.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
