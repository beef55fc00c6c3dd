/*
 * Empty-string check and dp-to-pixel conversion, rounded to nearest by adding 0.5 before
 * truncating.
 */
package com.sytezo.qiantuhao.utils;

import android.content.Context;

public class Utility {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
