/*
 * Checks MainActivity's tab switching: each bottom tab makes a view of its own fragment visible,
 * and both gotoLoan and the static investH5 flag read on resume bring up the invest pager. The
 * shown helper treats a view that is not there yet as hidden, so waits can begin before a
 * fragment's layout exists.
 */
package com.sytezo.qiantuhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.sytezo.qiantuhao.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends ServerTestBase {

    private static boolean shown(MainActivity activity, int id) {
        View view = activity.findViewById(id);
        // isShown is false when the view or any ancestor is not visible, so a view of a hidden
        // fragment counts as not shown.
        return view != null && view.isShown();
    }

    @Test
    public void startsOnHomeAndEachTabShowsItsFragment() {
        login("13600000001");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment is visible right after setup, before any tab click.
        assertTrue(shown(activity, R.id.home_pull_to_refresh));
        activity.findViewById(R.id.main_loan_list_tab).performClick();
        waitUntil(() -> shown(activity, R.id.vp_main));
        assertTrue(!shown(activity, R.id.home_pull_to_refresh));
        activity.findViewById(R.id.main_my_prof_tab).performClick();
        waitUntil(() -> shown(activity, R.id.scrollrefesh));
        activity.findViewById(R.id.main_more_tab).performClick();
        waitUntil(() -> shown(activity, R.id.rel_more_jt));
        activity.findViewById(R.id.main_home_tab).performClick();
        waitUntil(() -> shown(activity, R.id.home_pull_to_refresh));
    }

    @Test
    public void gotoLoanAndInvestH5BringUpTheInvestTab() {
        // No login is made here; only tab switching is checked.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.gotoLoan("1");
        waitUntil(() -> shown(activity, R.id.vp_main));
        // gotoLoan("1") shows the invest pager on page 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_main)).getCurrentItem());

        activity.findViewById(R.id.main_home_tab).performClick();
        controller.pause();
        // investH5 is static, so it is set while paused and acted on in resume. The last check
        // shows that resume clears it, so it does not carry into later tests.
        MainActivity.investH5 = true;
        controller.resume();
        waitUntil(() -> shown(activity, R.id.vp_main));
        assertTrue(!MainActivity.investH5);
    }
}
