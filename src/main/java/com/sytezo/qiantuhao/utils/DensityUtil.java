/*
 * Converts dp to pixels without rounding: 3 dp at density 1.5 gives 4.5.
 */
package com.sytezo.qiantuhao.utils;

import android.content.Context;

public class DensityUtil {
    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
