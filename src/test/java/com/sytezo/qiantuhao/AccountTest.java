/*
 * Robolectric tests that drive the account, investment, transfer, share and more-tab screens
 * against a stub server whose store the tests seed through TestStore. Helpers at the top build
 * activities, read text and list rows, and wait for started screens while idling the main looper,
 * because replies and delayed posts land asynchronously. Most tests log in first, open a screen,
 * poll with waitUntil until server data shows, then click on and check the next intent or the
 * stored login state. Tests that change a system property or a static flag set it back before
 * ending.
 */
package com.sytezo.qiantuhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sytezo.qiantuhao.activity.AssetsReportActivity;
import com.sytezo.qiantuhao.activity.ExperienceGoldActivity;
import com.sytezo.qiantuhao.activity.MainActivity;
import com.sytezo.qiantuhao.activity.MoreItemAct;
import com.sytezo.qiantuhao.activity.MyInfoActivity;
import com.sytezo.qiantuhao.activity.MyInfoSettingActivity;
import com.sytezo.qiantuhao.activity.MyInvestmentActivity;
import com.sytezo.qiantuhao.activity.MyInvestmentDetailActivity;
import com.sytezo.qiantuhao.activity.RedeemListActivity;
import com.sytezo.qiantuhao.activity.RegistActivity;
import com.sytezo.qiantuhao.activity.RewardActivity2;
import com.sytezo.qiantuhao.activity.RewardActivity3;
import com.sytezo.qiantuhao.activity.ShareActivity;
import com.sytezo.qiantuhao.activity.ShareRuleActivyty;
import com.sytezo.qiantuhao.activity.TransactionRecordAct;
import com.sytezo.qiantuhao.activity.TransferListActivity;
import com.sytezo.qiantuhao.activity.WebViewActivity;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.utils.AndroidUtils;
import com.sytezo.qiantuhao.view.CircleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Store;
import stubserver.TestStore;

/** Jobs 10-13: my account, my investments, invite and share, the more tab. */
public class AccountTest extends ServerTestBase {

    /**
     * Builds the activity with the given intent and takes it through create, start and resume
     * before returning it.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next screen a started, once it has been asked for (delayed posts included). */
    private static Intent next(Activity a, Class<?> cls) {
        // Each round advances the main looper by 100 ms; the check only peeks, which leaves the
        // queue as it is, so the target must become the next queued start.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent i = shadowOf(a).peekNextStartedActivity();
            // An implicit intent, such as a dial or a share chooser, has no component; it gives
            // null here and does not match.
            return i != null && cls.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName());
        });
        // Only now is the intent taken off the queue, so a second call waits for the start after
        // it.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Unwraps both layers a list can have: the pull-to-refresh wrapper around the ListView and the
     * header adapter around the data adapter, so counts and positions leave out header and footer
     * rows.
     */
    private static Adapter rows(Activity a, int id) {
        View v = a.findViewById(id);
        ListView lv = v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
        Adapter ad = lv.getAdapter();
        return ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getWrappedAdapter() : ad;
    }

    /** The rows of the list, -1 while the list or its adapter is not there yet. */
    private static int count(Activity a, int id) {
        // Checking the view first lets waitUntil poll before the screen has built the list; rows
        // would otherwise fail on a null view.
        Adapter ad = a.findViewById(id) == null ? null : rows(a, id);
        return ad == null ? -1 : ad.getCount();
    }

    /**
     * Fits only lists whose row views are single TextViews, and it reads the account_list of the
     * given activity.
     */
    private static String row(Activity a, int i) {
        return ((TextView) rows(a, R.id.account_list).getView(i, null, null)).getText().toString();
    }

    /**
     * Finds a seeded loan's bid by its display name; null when no loan has that name.
     */
    private static String bid(String name) {
        for (Store.Loan l : server.store().loans) {
            if (l.name.equals(name)) {
                return l.bid;
            }
        }
        return null;
    }

    /**
     * Starts a new MainActivity on each call, switches to the tab, and returns once the tab's
     * marker view is shown, so the tab's fragment is laid out.
     */
    private static MainActivity tab(int id, int shown) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(id).performClick();
        waitUntil(() -> main.findViewById(shown) != null && main.findViewById(shown).isShown());
        return main;
    }

    @Test
    public void accountTabShowsBalancesHidesThemAndOpensEachEntry() {
        String uid = login("13700000001");
        TestStore.fund(server.store(), uid, "1000", "500");
        MainActivity main = tab(R.id.main_my_prof_tab, R.id.scrollrefesh);
        // Waits for the account reply: 1500.00 is the sum of the two funded amounts, 1000 + 500.
        waitUntil(() -> "1500.00".equals(text(main, R.id.ky)));
        assertEquals("1500.00", text(main, R.id.myinfo_income));
        assertEquals("0.00", text(main, R.id.twait));
        // The mobile is masked in the name: 13700000001 keeps its first six digits and its last,
        // 137000 + **** + 1.
        assertEquals("137000****1", text(main, R.id.my_tv_name));

        // The eye button masks every amount on the tab with ****.
        main.findViewById(R.id.iv_eyes_show).performClick();
        assertEquals("****", text(main, R.id.ky));
        assertEquals("****", text(main, R.id.myinfo_income));
        // A new MainActivity still masks, so the hidden state outlives the activity; the hide
        // button brings the figures back.
        MainActivity again = tab(R.id.main_my_prof_tab, R.id.scrollrefesh);
        waitUntil(() -> "****".equals(text(again, R.id.twait)));
        again.findViewById(R.id.iv_eyes_hide).performClick();
        assertEquals("1500.00", text(again, R.id.ky));

        // Grid positions 0 to 7 are matched with the screens array in order; performItemClick
        // passes the position as the id too.
        AdapterView<?> grid = (AdapterView<?>) again.findViewById(R.id.myinfo_gridView);
        Class<?>[] screens = {MyInvestmentActivity.class, TransferListActivity.class, RedeemListActivity.class,
                RewardActivity2.class, RewardActivity3.class, TransactionRecordAct.class, ShareActivity.class,
                ExperienceGoldActivity.class};
        for (int i = 0; i < screens.length; i++) {
            grid.performItemClick(null, i, i);
            Intent intent = next(again, screens[i]);
            // Positions 3 and 4 lead to two coupon screens; both are started as RewardActivity2
            // with the received intent, so the title and row count checked below differ by the
            // intent alone.
            if (i == 3 || i == 4) {
                RewardActivity2 coupons = start(RewardActivity2.class, intent);
                waitUntil(() -> count(coupons, R.id.account_list) > 0);
                assertEquals(i == 3 ? "红包" : "加息券", text(coupons, R.id.nav_main_title));
                assertEquals(i == 3 ? 3 : 2, rows(coupons, R.id.account_list).getCount());
                assertTrue(row(coupons, 0).startsWith(i == 3 ? "10.00元红包  满1000元可用  可使用" : "1%加息券  满100元可用  可使用"));
            }
        }
        // home has a nav_right_img too: look in the account tab's own view
        ((View) again.findViewById(R.id.scrollrefesh).getParent()).findViewById(R.id.nav_right_img).performClick();
        // The settings icon only has to open MyInfoSettingActivity; the test stays on the account
        // tab.
        next(again, MyInfoSettingActivity.class);
        again.findViewById(R.id.ll_touxian).performClick();
        // The avatar row leads to MyInfoActivity, whose text begins with the full mobile and an
        // unverified real name.
        MyInfoActivity info = start(MyInfoActivity.class, next(again, MyInfoActivity.class));
        waitUntil(() -> text(info, R.id.page_text).startsWith("手机号：13700000001\n真实姓名：未认证"));
        again.findViewById(R.id.iv_right).performClick();
        // The report's total and available balance both equal the 1500.00 funded at the start.
        AssetsReportActivity report = start(AssetsReportActivity.class, next(again, AssetsReportActivity.class));
        waitUntil(() -> text(report, R.id.page_text).startsWith("总资产：1500.00元\n可用余额：1500.00元"));
    }

    @Test
    public void accountTabAsksForLoginWhenLoggedOutAndKeepsNoDataAfterLogout() {
        // The controller is kept so pause and resume can be replayed on this same activity later.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        main.findViewById(R.id.main_my_prof_tab).performClick();
        // Logged out, the account tab opens registration instead and its views are not built, so
        // my_tv_name is absent.
        next(main, RegistActivity.class);
        assertNull(main.findViewById(R.id.my_tv_name));
        login("13700000009");
        // The login happens off-screen; pausing and resuming makes the activity read the login
        // again and show the account tab.
        c.pause().resume();
        waitUntil(() -> main.findViewById(R.id.my_tv_name) != null && "137000****9".equals(text(main, R.id.my_tv_name)));

        ((View) main.findViewById(R.id.scrollrefesh).getParent()).findViewById(R.id.nav_right_img).performClick();
        // Logging out from the settings screen clears the stored login that the resumed main
        // activity reads next.
        MyInfoSettingActivity setting = start(MyInfoSettingActivity.class, next(main, MyInfoSettingActivity.class));
        setting.findViewById(R.id.setting_logout_btn).performClick();
        c.pause().resume();
        // After logout the resumed activity drops the account tab and falls back to the home page.
        waitUntil(() -> main.findViewById(R.id.my_tv_name) == null && main.findViewById(R.id.home_pull_to_refresh).isShown());
        main.findViewById(R.id.main_my_prof_tab).performClick();
        next(main, RegistActivity.class);
        assertNull(main.findViewById(R.id.my_tv_name));
    }

    @Test
    public void sessionExpiredReplyLogsOutAndOpensRegistration() {
        login("13700000002");
        // Swaps the stored sid for one that login did not issue, so the account request gets a
        // session-expired reply.
        AndroidUtils.saveStringByKey(RuntimeEnvironment.getApplication(), "sid", "0123456789abcdef");
        MainActivity main = tab(R.id.main_my_prof_tab, R.id.scrollrefesh);
        // That reply opens registration and clears loginState, uid and sid, and the available
        // balance is left empty.
        next(main, RegistActivity.class);
        assertFalse(AndroidUtils.getBooleanByKey(main, "loginState"));
        assertEquals("", AndroidUtils.getStringByKey(main, "uid"));
        assertEquals("", AndroidUtils.getStringByKey(main, "sid"));
        assertEquals("", text(main, R.id.ky));
    }

    @Test
    public void eyeTappedTwiceBeforeTheAccountHasComeLeavesTheAmountsToIt() {
        login("13700000006");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_my_prof_tab).performClick();
        // Runs the tab switch now so the eye buttons exist before the account request has
        // answered.
        main.getSupportFragmentManager().executePendingTransactions();
        // Show then hide before any data: the amounts must end up visible with the real 0.00 once
        // the account arrives, not masked.
        main.findViewById(R.id.iv_eyes_show).performClick();
        main.findViewById(R.id.iv_eyes_hide).performClick();
        waitUntil(() -> "0.00".equals(text(main, R.id.ky)));
    }

    @Test
    public void assetsCircleStaysSquareInAWiderSpace() {
        // Measured 300 wide and 200 high, both exact, the circle takes the smaller side as its
        // width.
        CircleView circle = new CircleView(RuntimeEnvironment.getApplication());
        circle.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        assertEquals(200, circle.getMeasuredWidth());
    }

    @Test
    public void myInvestmentsPageTendersOpenTheirDetailAndEmptyTabLeadsToInvest() {
        String uid = login("13700000003");
        TestStore.fund(server.store(), uid, "20000", "0");
        // Ten 1000 tenders on the 30-day loan and then one 1200 tender on the three-month loan
        // give eleven tenders, the last one being the newest.
        for (int i = 0; i < 10; i++) {
            TestStore.tender(server.store(), uid, bid("精选-稳盈30天"), "1000");
        }
        String newest = TestStore.tender(server.store(), uid, bid("精选-月月盈3个月"), "1200");
        MyInvestmentActivity a = start(MyInvestmentActivity.class, new Intent());
        // The first page shows ten; the pull-up below must bring the eleventh.
        waitUntil(() -> count(a, R.id.myinvest_invested_list) == 10);
        a.onPullUpToRefresh((PullToRefreshListView) a.findViewById(R.id.myinvest_invested_list));
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return count(a, R.id.myinvest_invested_list) == 11;
        });

        // Row 0 is the newest tender, so its detail intent carries the id returned for it.
        rows(a, R.id.myinvest_invested_list).getView(0, null, null).performClick();
        Intent intent = next(a, MyInvestmentDetailActivity.class);
        assertEquals(newest, intent.getStringExtra("tender_id"));
        MyInvestmentDetailActivity detail = start(MyInvestmentDetailActivity.class, intent);
        // The three-month tender has three repayment rows; the last is period 3/3 and pays
        // 1210.00, more than the 1200 put in.
        waitUntil(() -> count(detail, R.id.account_list) == 3);
        assertTrue(text(detail, R.id.account_list_head).startsWith("精选-月月盈3个月\n投资金额：1200.00元"));
        View last = rows(detail, R.id.account_list).getView(2, null, null);
        assertEquals("3/3", ((TextView) last.findViewById(R.id.tv_qishu)).getText().toString());
        assertEquals("1210.00", ((TextView) last.findViewById(R.id.tv_money)).getText().toString());

        // Two tabs are chosen back to back; the wait ends when either reply lands, and the
        // finished list must still be empty, so repaying rows do not go into it.
        a.findViewById(R.id.myinvest_repaying_btn).performClick();
        // the finished tab is chosen before the repaying page has come: each page keeps to its tab
        a.findViewById(R.id.myinvest_finished_btn).performClick();
        waitUntil(() -> count(a, R.id.myinvest_repaying_list) == 10 || count(a, R.id.myinvest_completed_list) > 0);
        assertEquals(0, count(a, R.id.myinvest_completed_list));
        // The empty finished page is confirmed by its toast before the no-data layout is checked.
        waitUntil(() -> "没有更多的数据了".equals(ShadowToast.getTextOfLatestToast())); // its empty page has come
        View empty = a.findViewById(R.id.myinvest_completed_record_no_data_layout);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The empty page's button finishes the activity and sets the static MainActivity.investH5,
        // which is cleared again so later tests start without it.
        empty.findViewById(R.id.btn_no_date).performClick();
        assertTrue(a.isFinishing() && MainActivity.investH5);
        MainActivity.investH5 = false;
    }

    @Test
    public void dueTenderIsRepaidOnceAndListedAsFinished() {
        String uid = login("13700000008");
        TestStore.fund(server.store(), uid, "1000", "0");
        // Aged 31 days, past its 30-day term, the tender is due and the store repays it.
        TestStore.age(server.store(), TestStore.tender(server.store(), uid, bid("精选-稳盈30天"), "1000"), 31);
        MyInvestmentActivity a = start(MyInvestmentActivity.class, new Intent());
        a.findViewById(R.id.myinvest_finished_btn).performClick();
        waitUntil(() -> count(a, R.id.myinvest_completed_list) == 1);
        View row = rows(a, R.id.myinvest_completed_list).getView(0, null, null);
        // 7.80 is the interest paid back on the 1000.
        assertEquals("7.80", ((TextView) row.findViewById(R.id.tb_recover_account)).getText().toString());
        row.performClick();
        MyInvestmentDetailActivity detail = start(MyInvestmentDetailActivity.class, next(a, MyInvestmentDetailActivity.class));
        waitUntil(() -> count(detail, R.id.account_list) == 1);
        View record = rows(detail, R.id.account_list).getView(0, null, null);
        assertEquals("已回款", ((TextView) record.findViewById(R.id.tv_state)).getText().toString());
        // A second fetch of the account must not repay again: 1000 + 7.80 = 1007.80 available,
        // with nothing left waiting.
        MainActivity main = tab(R.id.main_my_prof_tab, R.id.scrollrefesh);
        waitUntil(() -> "1007.80".equals(text(main, R.id.ky))); // principal and 30 days at 9.5%, once
        assertEquals("0.00", text(main, R.id.twait));
    }

    @Test
    public void transferIsCancelledThroughTheDialog() {
        String uid = login("13700000004");
        TestStore.fund(server.store(), uid, "1000", "0");
        // Puts the tender up for transfer, so the list starts with one row in the transferring
        // state.
        TestStore.transfer(server.store(), TestStore.tender(server.store(), uid, bid("精选-稳盈30天"), "1000"));
        TransferListActivity a = start(TransferListActivity.class, new Intent());
        waitUntil(() -> count(a, R.id.account_list) == 1);
        assertTrue(row(a, 0).startsWith("精选-稳盈30天  转让中"));
        ListView list = (ListView) a.findViewById(R.id.account_list);
        list.performItemClick(null, 0, 0);
        // Tapping the row opens a confirm dialog; OK cancels the transfer, the row turns to the
        // cancelled state, and a success toast shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        waitUntil(() -> row(a, 0).startsWith("精选-稳盈30天  已撤销"));
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
        // Clearing the shadow's latest dialog lets the null check below show that tapping a
        // cancelled transfer opens no dialog.
        ShadowDialog.reset();
        list.performItemClick(null, 0, 0);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Waits for the share image to become a bitmap, copies its ARGB pixels and decodes them with
     * ZXing; decode throws NotFoundException when it finds no code, which fails the test.
     */
    private static String qr(Activity a) throws Exception {
        ImageView iv = (ImageView) a.findViewById(R.id.share_img);
        waitUntil(() -> iv.getDrawable() instanceof BitmapDrawable);
        Bitmap bm = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        int w = bm.getWidth(), h = bm.getHeight();
        int[] px = new int[w * h];
        bm.getPixels(px, 0, w, 0, 0, w, h);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
    }

    @Test
    public void shareScreenShowsTheLinkWithUidAsQrCodeAndShares() throws Exception {
        String uid = login("13700000005");
        ShareActivity a = start(ShareActivity.class, new Intent());
        // The QR code holds the registration link with the uid as its referrer parameter.
        assertEquals("https://www.lendplatform.example/ind/app/reg.html?tjr=" + uid, qr(a));
        waitUntil(() -> text(a, R.id.shareuid).equals("我的邀请码：" + uid));

        a.findViewById(R.id.share_btn).performClick();
        // The share button starts a chooser; the text to share sits in the wrapped intent under
        // EXTRA_INTENT and must carry the invite code and end with the same link.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.contains("邀请码" + uid) && shared.endsWith("reg.html?tjr=" + uid));

        a.findViewById(R.id.share_gz).performClick();
        ShareRuleActivyty rules = start(ShareRuleActivyty.class, next(a, ShareRuleActivyty.class));
        // A new user has invited nobody, so the rules page ends with a zero count.
        waitUntil(() -> text(rules, R.id.page_text).endsWith("已邀请好友：0人"));
    }

    @Test
    public void shareScreenFallsBackToTheDownloadLinkWhenTheServerFails() throws Exception {
        // Sets the qiantuhao.server property to a path under the stub server that this test treats
        // as failing; the finally block puts the base URL back for later tests.
        System.setProperty("qiantuhao.server", server.baseUrl() + "/down");
        try {
            ShareActivity a = start(ShareActivity.class, new Intent());
            // With no reply, the share screen encodes the download link instead of a registration
            // link.
            assertEquals("https://www.lender.example/down.html", qr(a));
        } finally {
            System.setProperty("qiantuhao.server", server.baseUrl());
        }
    }

    @Test
    public void moreTabRowsOpenTheirPagesDialAndThePanelFolds() {
        MainActivity main = tab(R.id.main_more_tab, R.id.rel_more_jt);
        int[] ids = {R.id.rel_gsjs, R.id.rel_hdpt, R.id.rel_ptgg, R.id.rel_mtbd, R.id.rel_hhrjh, R.id.rel_bzzx, R.id.rel_aqbz};
        // Each row's MoreItemAct intent must carry the type string at the same index.
        String[] types = {"99", "1", "2", "3", "4", "5", "6"};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            assertEquals(types[i], next(main, MoreItemAct.class).getStringExtra("type"));
        }
        MoreItemAct help = start(MoreItemAct.class, new Intent().putExtra("type", "5"));
        assertEquals("帮助中心", text(help, R.id.nav_main_title));
        // Type 5 shows its title and loads URLConstants.help in the WebView.
        assertEquals(URLConstants.help, shadowOf((WebView) help.findViewById(R.id.more_item_web)).getLastLoadedUrl());
        MoreItemAct notices = start(MoreItemAct.class, new Intent().putExtra("type", "2"));
        // Type 2 lists notices, and tapping one opens WebViewActivity.
        waitUntil(() -> count(notices, R.id.account_list) > 0);
        ((ListView) notices.findViewById(R.id.account_list)).performItemClick(null, 0, 0);
        next(notices, WebViewActivity.class);

        main.findViewById(R.id.rel_lxkf).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        // The contact row starts a dial intent, which opens the dialer without placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-0000000", dial.getDataString());

        int height = main.getResources().getDisplayMetrics().heightPixels;
        View panel = main.findViewById(R.id.rel_red_background);
        main.findViewById(R.id.rel_more_jt).performClick();
        // The arrow unfolds the panel to height / 6 * 4 and folds it to height / 3, in integer
        // steps: for 800 pixels that is 133 * 4 = 532, then 266.
        assertEquals(height / 6 * 4, panel.getLayoutParams().height);
        main.findViewById(R.id.rel_more_jt).performClick();
        assertEquals(height / 3, panel.getLayoutParams().height);
    }

    @Test
    public void versionCheckShowsTheBadgeForANewerVersionAndSaysLatestOtherwise() {
        // The store's version 1.1 is above the app's 1.0 shown in text_version, so the new badge
        // appears.
        server.store().version = "1.1";
        MainActivity newer = tab(R.id.main_more_tab, R.id.rel_more_jt);
        waitUntil(() -> newer.findViewById(R.id.new_img).isShown());
        assertEquals("1.0", text(newer, R.id.text_version));
        newer.findViewById(R.id.rel_bbgx).performClick();
        MoreItemAct update = start(MoreItemAct.class, next(newer, MoreItemAct.class));
        WebView web = (WebView) update.findViewById(R.id.more_item_web);
        // The version row then opens MoreItemAct, which loads the download page.
        waitUntil(() -> "https://www.lendplatform.example/down.html".equals(shadowOf(web).getLastLoadedUrl()));

        // With matching versions there is no badge, and the row only reports that the app is up to
        // date.
        server.store().version = "1.0";
        MainActivity same = tab(R.id.main_more_tab, R.id.rel_more_jt);
        // until the reply arrives a tap still opens the update page
        waitUntil(() -> {
            // The row is tapped again each round until the version reply has arrived and the tap
            // gives the up-to-date toast; the badge then stays hidden.
            same.findViewById(R.id.rel_bbgx).performClick();
            return "已是最新版本".equals(ShadowToast.getTextOfLatestToast());
        });
        assertFalse(same.findViewById(R.id.new_img).isShown());
    }
}
