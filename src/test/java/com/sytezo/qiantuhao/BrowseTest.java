/*
 * Robolectric tests for registration and login, logout, the home page, the loan lists and the loan
 * detail, run against the stub server and its seeded loans. Small helpers type into fields, wait
 * for toasts, fetch and build the next started screen, simulate a pull-down drag, and post forms
 * straight to the server the way the app does, so a test can set up state or build a reply by
 * hand. Tests that remove loans from the shared store or redirect the server property put them
 * back in finally blocks or right after use, so later tests see the store as before.
 */
package com.sytezo.qiantuhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sytezo.qiantuhao.activity.BidActivity;
import com.sytezo.qiantuhao.activity.ConsumerFinanceActivity;
import com.sytezo.qiantuhao.activity.DrawcashActivity;
import com.sytezo.qiantuhao.activity.LoanDetailActivity;
import com.sytezo.qiantuhao.activity.MainActivity;
import com.sytezo.qiantuhao.activity.MyInfoSettingActivity;
import com.sytezo.qiantuhao.activity.NewRedListViewAct;
import com.sytezo.qiantuhao.activity.PeopleNumActivity;
import com.sytezo.qiantuhao.activity.RegistActivity;
import com.sytezo.qiantuhao.activity.ShareActivity;
import com.sytezo.qiantuhao.activity.WebViewActivity;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.fragment.HomeFragment;
import com.sytezo.qiantuhao.fragment.LoanListBaseFragment5;
import com.sytezo.qiantuhao.fragment.LoanListBaseFragment6;
import com.sytezo.qiantuhao.base.qiantuhaoApplication;
import com.sytezo.qiantuhao.utils.AndroidUtils;
import com.sytezo.qiantuhao.utils.MD5Util;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.TestStore;

public class BrowseTest extends ServerTestBase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Replaces the field's whole text, which fires any text watchers the screen has set.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Polls until the latest toast is exactly msg; an earlier toast with the same text already
     * satisfies it.
     */
    private static void waitToast(String msg) {
        waitUntil(() -> msg.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Takes the queued start at once, without idling, asserts that it targets cls and builds the
     * target through setup; with nothing queued the intent is null and the call fails.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Drags the view down from its top, as a finger pulls to refresh. */
    private static void pullDown(View v) {
        // The events share one down time t: DOWN at y 10, then a MOVE every 5 pixels up to 400 (79
        // moves, event time t + y), then UP 1 ms after the last move.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 10; y <= 400; y += 5) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 401, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    /**
     * A missing name fails the test at once with the name in the message.
     */
    private static Store.Loan loan(String name) {
        for (Store.Loan l : server.store().loans) {
            if (l.name.equals(name)) {
                return l;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void registerThenLoginWithWrongPasswordAndEmptyFields() {
        // The share extra makes a successful registration go on to ShareActivity.
        RegistActivity reg = Robolectric.buildActivity(RegistActivity.class,
                new Intent().putExtra("share", "share")).setup().get();
        reg.findViewById(R.id.regist_btn).performClick();
        // An empty mobile, then an empty password, are rejected before any request, so each toast
        // is there as soon as the click returns.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.regist_mobile, "13900000001");
        reg.findViewById(R.id.regist_btn).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.regist_password, "abc12");
        reg.findViewById(R.id.regist_btn).performClick();
        // abc12 has five characters, under the six-to-sixteen range; abc123 passes, and
        // registration finishes the screen.
        waitToast("密码长度为6-16位");
        type(reg, R.id.regist_password, "abc123");
        reg.findViewById(R.id.regist_btn).performClick();
        waitUntil(reg::isFinishing);
        assertTrue(AndroidUtils.getBooleanByKey(reg, "loginState"));
        assertEquals(TestStore.uidOf(server.store(), "13900000001"), AndroidUtils.getStringByKey(reg, "uid"));
        assertEquals("13900000001", AndroidUtils.getStringByKey(reg, "mobile"));
        // Kept to show that the login below gets a different sid.
        String firstSid = AndroidUtils.getStringByKey(reg, "sid");
        assertFalse(firstSid.isEmpty());
        next(reg, ShareActivity.class);

        // The newred extra makes a successful login go on to NewRedListViewAct.
        RegistActivity login = Robolectric.buildActivity(RegistActivity.class,
                new Intent().putExtra("newred", "newred")).setup().get();
        type(login, R.id.regist_mobile, "13900000001");
        type(login, R.id.regist_password, "abc124");
        login.findViewById(R.id.regist_login_btn).performClick();
        waitToast("手机号或密码错误");
        // The register button with an already registered mobile is refused by the server.
        login.findViewById(R.id.regist_btn).performClick();
        waitToast("该手机号已注册");
        type(login, R.id.regist_password, "abc123");
        login.findViewById(R.id.regist_login_btn).performClick();
        waitUntil(login::isFinishing);
        assertFalse(firstSid.equals(AndroidUtils.getStringByKey(login, "sid")));
        next(login, NewRedListViewAct.class);
    }

    @Test
    public void logoutClearsTheLoginAndHomeAsksForRegistrationAgain() {
        login("13900000002");
        // Sets the static real name so that the logout can be seen clearing it.
        qiantuhaoApplication.auName = "赵六"; // as the account tab stores the real name
        MyInfoSettingActivity setting = Robolectric.buildActivity(MyInfoSettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_logout_btn).performClick();
        assertTrue(setting.isFinishing());
        assertFalse(AndroidUtils.getBooleanByKey(setting, "loginState"));
        assertEquals("", AndroidUtils.getStringByKey(setting, "uid"));
        assertEquals("", AndroidUtils.getStringByKey(setting, "sid"));
        assertEquals("", qiantuhaoApplication.auName);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logged out, invite-a-friend opens registration with the share extra.
        main.findViewById(R.id.rel_invite_friend).performClick();
        assertEquals("share", next(main, RegistActivity.class).getIntent().getStringExtra("share"));
    }

    @Test
    public void homeMenuLeadsToRegistrationWhenLoggedOutAndToWithdrawAndInviteWhenLoggedIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_right_layout).performClick();
        // The popup is read from the application shadow after each tap, so the menu checked is the
        // one the latest tap showed.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.pop_listview);
        // The menu has three rows, and row 0 sends a logged-out user to registration.
        assertEquals(3, menu.getAdapter().getCount());
        menu.performItemClick(null, 0, 0);
        next(main, RegistActivity.class);

        login("13900000009");
        main.findViewById(R.id.nav_right_layout).performClick();
        menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.pop_listview);
        // Logged in, row 1 opens withdrawal and row 2 opens the invite screen.
        menu.performItemClick(null, 1, 1);
        next(main, DrawcashActivity.class);
        main.findViewById(R.id.nav_right_layout).performClick();
        menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.pop_listview);
        menu.performItemClick(null, 2, 2);
        next(main, ShareActivity.class);
    }

    @Test
    public void homeShowsTheIndexAndItsTapsLeadOn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the index reply to fill the first consumer-finance card.
        waitUntil(() -> text(main, R.id.tv_image1_name).equals("手机贷"));
        assertEquals("投资满5000即送", text(main, R.id.tv_image1_qitou));
        // The day counter counts the days from a fixed start day to today, so the expected value
        // is worked out the same way at run time.
        assertEquals(String.valueOf(ChronoUnit.DAYS.between(LocalDate.of(2015, 6, 1), LocalDate.now())),
                text(main, R.id.hp_tv_day));
        assertEquals("30天", text(main, R.id.tv_investment_qixian));
        assertEquals("8.5", text(main, R.id.tv_new_tuijian));
        assertEquals("+1%", text(main, R.id.tv_new_jianli));
        assertEquals("15天", text(main, R.id.tv_new_qixian));
        assertEquals("30天", text(main, R.id.tv_random_qixian));
        assertTrue(main.findViewById(R.id.ll_random_show).isShown());
        assertTrue(main.findViewById(R.id.ll_new_bid).isShown());
        assertTrue(main.findViewById(R.id.banner).isShown());

        // pull down: the index loads again and its two notices replace the first load's
        ViewFlipper notices = (ViewFlipper) main.findViewById(R.id.viewfli);
        // The first load put two notices into the flipper.
        assertEquals(2, notices.getChildCount());
        Store.Loan phone = loan("消费金融-手机贷");
        // Removing the phone loan makes the reload show the next consumer-finance loan in the
        // first card, which proves the pull-down reloaded; the loan goes back right after.
        server.store().loans.remove(phone);
        pullDown(main.findViewById(R.id.home_pull_to_refresh));
        waitUntil(() -> text(main, R.id.tv_image1_name).equals("家电贷"));
        server.store().loans.add(phone);
        // Still two children: the reload replaces the notices instead of adding to them.
        assertEquals(2, notices.getChildCount());
        notices.getChildAt(0).performClick();
        WebViewActivity web = next(main, WebViewActivity.class);
        assertEquals("平台公告", text(web, R.id.webview_title));
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("notice.html?aid=1"));

        main.findViewById(R.id.rel_investment_down).performClick();
        // The 30-day card starts a screen with the loan's bid as the lid extra.
        assertEquals(loan("精选-稳盈30天").bid, shadowOf(main).getNextStartedActivity().getStringExtra("lid"));
        main.findViewById(R.id.xfjr_image1).performClick();
        ConsumerFinanceActivity xf = next(main, ConsumerFinanceActivity.class);
        waitUntil(() -> text(xf, R.id.xf_title).equals("消费金融-家电贷"));
        assertTrue(text(xf, R.id.xf_info).contains("投资满10000.00元即送礼品"));
        main.findViewById(R.id.rel_xfjr).performClick();
        // The consumer-finance header switches the main pager to page 1 instead of starting a
        // screen.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
    }

    @Test
    public void homeCardsFollowTheirReplyWithAMonthTermAndWithoutItem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fetches a real index reply and edits it: row 1 gets a 3-month term, 0 days and 50
        // percent sold, and the item object is removed before the reply is fed to the home
        // fragment.
        JSONObject index = post("NewApp/tyb_tot", "banner=1&first=1");
        index.getJSONArray("rows").getJSONObject(1).put("days", "0").put("borrow_period", "3")
                .put("borrow_account_scale", "50");
        index.remove("item");
        ((HomeFragment) ((Object[]) field(main, "fragments"))[0]).httpOnSuccess(URLConstants.newindex, 200, index);
        // With days at 0 the card shows the term in months.
        assertEquals("期限3个月", text(main, R.id.tv_taste_qixian));
        // Half sold is 50 * 360 / 100 = 180 degrees, plus 1 gives 181.
        assertEquals(50 * 360 / 100 + 1, field(main.findViewById(R.id.home_bid_page_progress), "progress")); // 50%, one step on
        // Without item, the random card is hidden.
        assertFalse(main.findViewById(R.id.ll_random_show).isShown());
    }

    @Test
    public void investTabMadeAgainShowsItsTabsInItsNewPager() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_loan_list_tab).performClick();
        waitUntil(() -> main.findViewById(R.id.vp_main) != null);
        // Detaching and attaching the invest host destroys and rebuilds its view, and with it a
        // new pager.
        Fragment host = (Fragment) ((Object[]) field(main, "fragments"))[1]; // its view goes and comes again
        FragmentManager fm = main.getSupportFragmentManager();
        fm.beginTransaction().detach(host).commit();
        fm.executePendingTransactions();
        fm.beginTransaction().attach(host).commit();
        fm.executePendingTransactions();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main);
        Fragment first = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        // The first page's view must end up inside the new pager, not be left in the old one.
        waitUntil(() -> first.getView() != null && first.getView().getParent() == pager);
    }

    @Test
    public void loanListTabsShowPageAndOpenTheirLoans() {
        List<Store.Loan> cls105 = new ArrayList<>();
        for (Store.Loan l : server.store().loans) {
            if (l.cls.equals("105")) {
                cls105.add(l);
            }
        }
        // Class-105 loans are taken out so that tab's first page comes back empty; the finally
        // block adds back whatever cls105 still holds.
        server.store().loans.removeAll(cls105);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.main_loan_list_tab).performClick();
            waitUntil(() -> main.findViewById(R.id.vp_main) != null);
            FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter)
                    ((ViewPager) main.findViewById(R.id.vp_main)).getAdapter();
            LoanListBaseFragment6 first = (LoanListBaseFragment6) pages.getItem(0);
            PullToRefreshListView ptr = (PullToRefreshListView) first.getView().findViewById(R.id.sanbiao_listview);
            ListView list = ptr.getRefreshableView();
            HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
            // page 1 of 精选 with the open 众银宝 loan before it
            waitUntil(() -> rows.getWrappedAdapter().getCount() == 11);
            // a pull-up that fails leaves its page to the next one
            System.setProperty("qiantuhao.server", server.baseUrl() + "/down");
            first.onPullUpToRefresh(ptr);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The failed pull-up leaves pageIndex_1 at 1, so the next pull-up asks for the same
            // next page again.
            waitUntil(() -> (Integer) field(first, "pageIndex_1") == 1);
            System.setProperty("qiantuhao.server", server.baseUrl());
            first.onPullUpToRefresh(ptr);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // That page brings four more rows: 11 becomes 15.
            waitUntil(() -> rows.getWrappedAdapter().getCount() == 15);
            first.onPullUpToRefresh(ptr);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // A third pull-up finds no more data: the toast shows and the count stays at 15.
            waitToast("没有更多的数据了");
            assertEquals(15, rows.getWrappedAdapter().getCount());
            first.onPullDownToRefresh(ptr);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // A pull-down starts over at the first page, back to 11 rows.
            waitUntil(() -> rows.getWrappedAdapter().getCount() == 11);

            // Position 1 past the header views is the second data row, the 30-day loan, and its
            // detail carries that loan's bid as lid.
            list.performItemClick(null, 1 + list.getHeaderViewsCount(), 0);
            Intent detail = shadowOf(main).getNextStartedActivity();
            assertEquals(LoanDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(loan("精选-稳盈30天").bid, detail.getStringExtra("lid"));

            // Page 3 of the pager is the class-105 tab.
            LoanListBaseFragment5 tab105 = (LoanListBaseFragment5) pages.getItem(3);
            View none = tab105.getView().findViewById(R.id.sanbiao_record_no_data_layout);
            waitUntil(() -> !(Boolean) field(tab105, "isClear_1")); // its own first page has come, empty
            assertEquals(View.VISIBLE, none.getVisibility());
            // With the loans back, a pull-down fills the list and hides the no-data layout.
            server.store().loans.addAll(cls105);
            tab105.onPullDownToRefresh((PullToRefreshListView) tab105.getView().findViewById(R.id.sanbiao_listview));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitUntil(() -> none.getVisibility() == View.GONE);
            // Emptied because the loans are already back, so the finally block does not add them a
            // second time.
            cls105.clear();
        } finally {
            server.store().loans.addAll(cls105);
        }
    }

    /** Posts a form to the server's path as the app does; the reply. */
    private static JSONObject post(String path, String form) throws Exception {
        // setDoOutput makes this a POST; the UTF-8 form goes to the PHP entry path and the whole
        // reply is parsed as one JSON object.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/index_wx.php/" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        return new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
    }

    @Test
    public void loanDetailShowsTheLoanItsTendersAndTheCalculatorItsIncome() throws Exception {
        Store.Loan day = loan("精选-稳盈30天");
        // a tender of 1000 on it by a user with real name and trade password
        String uid = login("13900000004");
        // The session parameters sent with each form: the uid plus the stored sid.
        String session = "uid=" + uid + "&sid=" + AndroidUtils.getStringByKey(RuntimeEnvironment.getApplication(), "sid");
        // Real name and trade password are set through the same endpoints the app posts to.
        post("App/personid", session + "&uname=" + URLEncoder.encode("张三", "UTF-8") + "&personid=110101199001011234");
        post("App/cppasswd", session + "&paypass=123456");
        TestStore.fund(server.store(), uid, "0", "1000");
        // The trade password is sent as MD5(MD5(password) + salt), with the salt fetched for this
        // session just before.
        String salt = post("App/passsed", session).getString("sedPassed");
        String pass = MD5Util.MD5(MD5Util.MD5("123456") + salt);
        // r equal to 1 means the tender was accepted; it is the 1000 seen in the detail below.
        assertEquals(1, post("App/tender", session + "&bid=" + day.bid + "&account=1000&paypass=" + pass).getInt("r"));

        // before the detail has come (here its request fails) the calculator does not open
        System.setProperty("qiantuhao.server", server.baseUrl() + "/down");
        try {
            LoanDetailActivity early = Robolectric.buildActivity(LoanDetailActivity.class,
                    new Intent().putExtra("lid", day.bid)).setup().get();
            early.findViewById(R.id.loan_detail_calculator).performClick();
            // Without the loan detail, the calculator shows no BankDialog.
            assertFalse(ShadowDialog.getLatestDialog() instanceof LoanDetailActivity.BankDialog);
        } finally {
            System.setProperty("qiantuhao.server", server.baseUrl());
        }

        LoanDetailActivity d = Robolectric.buildActivity(LoanDetailActivity.class,
                new Intent().putExtra("lid", day.bid)).setup().get();
        waitUntil(() -> text(d, R.id.nav_main_title).equals("精选-稳盈30天"));
        assertEquals("200000.00", text(d, R.id.loan_sum));
        // 199000.00 left is 200000 minus the 1000 tendered; 1000 / 200000 gives the 0.5% progress,
        // and there is one bidder.
        assertEquals("可投余额: 199000.00元", text(d, R.id.loan_details_sold_out_scale));
        assertEquals("投资进度: 0.5%", text(d, R.id.ysbaifenbi));
        assertEquals("1", text(d, R.id.loan_detail_bidnum));
        assertEquals("30天", text(d, R.id.loan_limit_time));
        assertEquals("8.5%", text(d, R.id.loan_expected_rate));
        assertEquals("+1.0%", text(d, R.id.tv_jiangli_vel));
        // The end day is 30 days from today, worked out at run time.
        assertEquals(LocalDate.now().plusDays(30).toString(), text(d, R.id.end_daystr_tv));
        // The 30-day loan has no per-user cap, so the cap row is gone; the 3-month loan below
        // shows its 50000 cap.
        assertEquals(View.GONE, d.findViewById(R.id.ll_tender_account_max).getVisibility());
        d.findViewById(R.id.loan_detail_calculator).performClick();
        Dialog calc = ShadowDialog.getLatestDialog();
        ((EditText) calc.findViewById(R.id.tjine)).setText(".");
        assertEquals("0.00元", ((TextView) calc.findViewById(R.id.ygjine)).getText().toString());
        ((EditText) calc.findViewById(R.id.tjine)).setText("10000");
        // 9.5% is the 8.5% rate plus the 1.0% reward; 10000 × 9.5% × 30 / 365 = 78.08.
        assertEquals("9.5%", ((TextView) calc.findViewById(R.id.jisuan_shouyilv)).getText().toString());
        assertEquals("78.08元", ((TextView) calc.findViewById(R.id.ygjine)).getText().toString());

        d.findViewById(R.id.loan_detail_bid_number).performClick();
        PeopleNumActivity people = next(d, PeopleNumActivity.class);
        ListView bidders = ((PullToRefreshListView) people.findViewById(R.id.people_listview)).getRefreshableView();
        // More than two items means position 1, the tender row, is there; it shows the masked
        // mobile and the 1000.00 tender.
        waitUntil(() -> bidders.getAdapter().getCount() > 2);
        assertTrue(bidders.getAdapter().getItem(1).toString().startsWith("139****0004    1000.00元"));

        LoanDetailActivity m = Robolectric.buildActivity(LoanDetailActivity.class,
                new Intent().putExtra("lid", loan("精选-月月盈3个月").bid)).setup().get();
        waitUntil(() -> text(m, R.id.loan_limit_time).equals("3个月"));
        assertEquals("50000元", text(m, R.id.tv_tender_account_max));
        m.findViewById(R.id.loan_detail_calculator).performClick();
        Dialog calc2 = ShadowDialog.getLatestDialog();
        ((EditText) calc2.findViewById(R.id.tjine)).setText("10000");
        // The month-term loan gives 250.00 on 10000 over its three months.
        assertEquals("250.00元", ((TextView) calc2.findViewById(R.id.ygjine)).getText().toString());

        // the new-user loan refuses a user who has tendered before
        LoanDetailActivity x = Robolectric.buildActivity(LoanDetailActivity.class,
                new Intent().putExtra("lid", loan("新手专享15天").bid)).setup().get();
        waitUntil(() -> text(x, R.id.nav_main_title).equals("新手专享15天"));
        // This user tendered at the start, so the new-user loan refuses with a toast and starts
        // nothing.
        x.findViewById(R.id.loan_detail_bid_btn).performClick();
        assertEquals("新手专享，仅限未投资过的新用户", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(x).getNextStartedActivity());
    }

    @Test
    public void bidButtonOpensRegistrationWhenLoggedOutAndBidWhenLoggedIn() {
        Store.Loan l = loan("精选-稳盈7天");
        LoanDetailActivity d = Robolectric.buildActivity(LoanDetailActivity.class,
                new Intent().putExtra("lid", l.bid)).setup().get();
        waitUntil(() -> text(d, R.id.nav_main_title).equals(l.name));
        // Logged out, the bid button opens registration carrying the loan's bid.
        d.findViewById(R.id.loan_detail_bid_btn).performClick();
        RegistActivity reg = next(d, RegistActivity.class);
        assertEquals(l.bid, reg.getIntent().getStringExtra("bid"));
        type(reg, R.id.regist_mobile, "13900000003");
        type(reg, R.id.regist_password, "abc123");
        reg.findViewById(R.id.regist_btn).performClick();
        waitUntil(reg::isFinishing);
        // Registering from there only finishes the screen; it starts no bid screen.
        assertEquals(null, shadowOf(reg).getNextStartedActivity());
        d.findViewById(R.id.loan_detail_bid_btn).performClick();
        // Back on the detail, now logged in, the bid button opens BidActivity with the bid in a
        // bundle extra.
        Intent bid = shadowOf(d).getNextStartedActivity();
        assertEquals(BidActivity.class.getName(), bid.getComponent().getClassName());
        assertEquals(l.bid, bid.getBundleExtra("bundle").getString("bid"));
    }
}
