/*
 * Writes ints to the same preferences file that AndroidUtils reads and writes, so both share one
 * set of keys.
 */
package com.sytezo.qiantuhao.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preferences file (the one AndroidUtils uses). */
public class PrefUtil {
    private final SharedPreferences prefs;

    private PrefUtil(Context context) {
        prefs = context.getSharedPreferences(AndroidUtils.PREFS, Context.MODE_PRIVATE);
    }

    public static PrefUtil getInstance(Context context) {
        return new PrefUtil(context);
    }

    public void putInt(String key, int value) {
        // commit writes synchronously before returning.
        prefs.edit().putInt(key, value).commit();
    }
}
