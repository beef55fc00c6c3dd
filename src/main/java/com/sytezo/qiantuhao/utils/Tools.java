/*
 * Forwards navigation and toasts to AndroidUtils and shows a simple tip dialog, so screens have
 * one place to call.
 */
package com.sytezo.qiantuhao.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.sytezo.qiantuhao.view.RozoDialog;

public class Tools {
    public static void gotoActivity(Context context, Class<?> cls, boolean anim) {
        AndroidUtils.gotoActivity(context, cls, anim);
    }

    /** The bundle goes in as the extra "bundle". */
    public static void gotoActivity(Context context, Class<?> cls, boolean anim, Bundle bundle) {
        AndroidUtils.gotoActivity(context, cls, anim, bundle);
    }

    /** A dialog with the tip and no buttons. */
    public static void showTipDialog(Context context, String tip) {
        RozoDialog dialog = new RozoDialog(context, 0, "提示", tip);
        // Android requires window features to be requested before the dialog is shown, so this
        // must come before show().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    public static void showToast(Context context, String msg) {
        AndroidUtils.Toast(context, msg);
    }
}
