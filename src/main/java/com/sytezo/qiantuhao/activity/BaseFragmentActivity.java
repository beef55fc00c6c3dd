/*
 * Shared base for the screens: onCreate fetches the application object and a LoadDataUtil and
 * registers the activity as its HttpListener, so subclasses call loadDataUtil.loadData and
 * override only the callbacks they need. Subclasses must call super.onCreate before touching
 * myApplication or loadDataUtil, since both are null until then.
 */
package com.sytezo.qiantuhao.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sytezo.qiantuhao.base.qiantuhaoApplication;
import com.sytezo.qiantuhao.net.LoadDataUtil;

import org.json.JSONObject;

/** Base of the screens: the application, an own LoadDataUtil whose replies come here, keyboard hiding. */
public class BaseFragmentActivity extends FragmentActivity implements LoadDataUtil.HttpListener {
    public qiantuhaoApplication myApplication;
    public LoadDataUtil loadDataUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myApplication = (qiantuhaoApplication) getApplication();
        loadDataUtil = LoadDataUtil.getInstance();
        loadDataUtil.setHttpListener(this);
    }

    /** True when the focused view is an EditText and the touch is outside it. */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = new int[2];
            v.getLocationInWindow(l);
            // The touch is compared with the view's window position. Example: an EditText at (20,
            // 100), 200 wide and 40 high; a touch at (50, 120) is inside and gives false, one at
            // (50, 300) gives true. Points on the border count as outside.
            float x = event.getX(), y = event.getY();
            return !(x > l[0] && x < l[0] + v.getWidth() && y > l[1] && y < l[1] + v.getHeight());
        }
        return false;
    }

    public void hideSoftInput(IBinder token) {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
        im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Empty defaults, so a subclass overrides only the callbacks it uses.
     */
    @Override
    public void httpOnStart(int tag, String url) {
    }

    @Override
    public void httpOnSuccess(String url, int statusCode, JSONObject jsonObject) {
    }

    @Override
    public void httpOnSuccess(int tag, String url, int statusCode, JSONObject jsonObject) {
    }

    @Override
    public void httpOnFailure(int tag, String url, int statusCode, Throwable throwable) {
    }

    @Override
    public void httpOnFinish(int tag, String url) {
    }
}
