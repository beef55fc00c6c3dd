/*
 * Converts dip to whole pixels for the screen's density.
 */
package com.sytezo.qiantuhao.constants;

import android.content.Context;

public class UiUtils {
    /** dip to pixels, rounded. */
    public static int dipToPx(Context context, int dip) {
        // 3 dip at density 1.5: 4.5 + 0.5 = 5.0, cast to 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
