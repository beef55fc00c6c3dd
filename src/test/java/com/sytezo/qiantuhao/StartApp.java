/*
 * Prints what MainActivity's home screen shows once it is served by the in-process server. start
 * waits for the recommended-loan title to fill in, then print walks the window's view tree depth
 * first and writes each shown TextView's non-empty text.
 */
package com.sytezo.qiantuhao;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytezo.qiantuhao.activity.MainActivity;
import com.sytezo.qiantuhao.bean.IndexBean;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (README): the replacement server in-process, MainActivity under Robolectric,
 * and the texts the screen shows printed once the home index has arrived.
 */
public class StartApp extends ServerTestBase {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView firstName = (TextView) activity.findViewById(R.id.home_recomment_loan_title);
        // A layout without the title has nothing to wait for.
        waitUntil(() -> firstName == null || firstName.getText().length() > 0);
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + server.baseUrl() + ")");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
