package com.sytezo.qiantuhao;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sytezo.qiantuhao.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends ServerTestBase {

    @Test
    public void startsOnHomeTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> activity.findViewById(R.id.main_content) != null);
        View home = activity.findViewById(R.id.home_pull_to_refresh);
        assertTrue(home != null && home.isShown());
    }
}
