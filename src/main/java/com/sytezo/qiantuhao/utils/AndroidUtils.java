package com.sytezo.qiantuhao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sytezo.qiantuhao.R;

/**
 * Toasts, screen changes and the app's SharedPreferences file, which holds the login data (uid,
 * sid, loginState, ...) and the access token.
 */
public class AndroidUtils {
    static final String PREFS = "qiantuhao";

    public static void Toast(Context context, String msg) {
        android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** Opens cls; anim slides it in from the right. */
    public static void gotoActivity(Context context, Class<?> cls, boolean anim) {
        gotoActivity(context, cls, anim, null);
    }

    /** Opens cls with the bundle as the extra "bundle" (read with getBundleExtra("bundle")). */
    public static void gotoActivity(Context context, Class<?> cls, boolean anim, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        context.startActivity(intent);
        if (anim && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The stored text, "" when none. */
    public static String getStringByKey(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void saveStringByKey(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    /** The stored flag, false when none. */
    public static boolean getBooleanByKey(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void saveBooleanByKey(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }
}
