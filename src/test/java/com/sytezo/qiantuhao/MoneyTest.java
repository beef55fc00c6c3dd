/*
 * Drives the money screens end to end under Robolectric against the in-process server set up by
 * ServerTestBase. Each test logs a fresh mobile in, prepares server state through post and
 * TestStore.fund, then clicks through MainActivity's account tab and the recharge, withdraw and
 * record screens, checking toasts, dialogs and view texts. A click only records the started
 * intent, so next waits for that intent and start builds the screen from it. Replies arrive
 * asynchronously, so every check waits through waitUntil. post depends on sid, which only
 * loginUser sets, so loginUser must run before any post.
 */
package com.sytezo.qiantuhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sytezo.qiantuhao.activity.AuthenticationActivity;
import com.sytezo.qiantuhao.activity.BankListActivity;
import com.sytezo.qiantuhao.activity.DrawcashActivity;
import com.sytezo.qiantuhao.activity.MainActivity;
import com.sytezo.qiantuhao.activity.ModifyTranPassActivity;
import com.sytezo.qiantuhao.activity.RechargeNewActivity;
import com.sytezo.qiantuhao.activity.TransactionRecordAct;
import com.sytezo.qiantuhao.activity.TransactionRecordDrawcashListViewAct;
import com.sytezo.qiantuhao.activity.TransactionRecordListViewAct;
import com.sytezo.qiantuhao.activity.ZhuanKeTiActivity;
import com.sytezo.qiantuhao.base.qiantuhaoApplication;
import com.sytezo.qiantuhao.bean.RechargeRecordBean;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.fragment.BaseFragment;
import com.sytezo.qiantuhao.utils.AndroidUtils;
import com.sytezo.qiantuhao.utils.MD5Util;
import com.sytezo.qiantuhao.view.RozoDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;

import stubserver.TestStore;

/** Jobs 7-9: the recharge check flow, recharge, withdraw with 转可提 and the records. */
public class MoneyTest extends ServerTestBase {
    /**
     * Card number that is bound on the server and typed into the recharge form; the recharge test
     * first types a shorter number to see it refused.
     */
    private static final String CARD = "6222020200112233445";
    /**
     * Session of the latest loginUser, read from the app's stored preferences so that post acts as
     * the same user the screens use.
     */
    private String sid;

    /** A request of the test's own, as the user's session, to set up what other screens do. */
    private JSONObject post(String path, String... kv) throws Exception {
        // The form always starts with the session. kv is read as name/value pairs: only the values
        // are URL-encoded, so names must be plain, and an odd count fails with an index error at
        // its last name.
        StringBuilder body = new StringBuilder("sid=" + sid);
        for (int i = 0; i < kv.length; i += 2) {
            body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        // path goes after index_wx.php/, so App/personid becomes the server base followed by
        // /index_wx.php/App/personid.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/index_wx.php/" + path).openConnection();
        // Enabling output turns the request into a POST with the form as its body.
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        // The whole reply is parsed as one JSON object; an HTTP error status makes getInputStream
        // throw instead.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
    }

    private String loginUser(String mobile) {
        // Registration through RegistActivity leaves the session in the app's preferences, which
        // is where sid is taken from.
        String uid = login(mobile);
        sid = AndroidUtils.getStringByKey(RuntimeEnvironment.getApplication(), "sid");
        return uid;
    }

    private void realName(String mobile) throws Exception {
        // The ID number is 13 fixed digits plus the last five digits of the mobile, 18 digits in
        // all; 13810000002, for example, ends in 00002, so each test user gets its own.
        post("App/personid", "uname", "张三", "personid", "1101011990010" + mobile.substring(6));
    }

    /** A logged-in user with real name, a bound card and money; trade password 123456 if asked. */
    private String readyUser(String mobile, boolean tradePassword, String keti, String buketi) throws Exception {
        // The login comes first because every post needs sid; the card is then bound with the same
        // name and ID number as the real-name step.
        String uid = loginUser(mobile);
        realName(mobile);
        post("App/bindCardReq", "card_no", CARD, "card_code", "01020000", "person_name", "张三",
                "person_id", "1101011990010" + mobile.substring(6));
        // Without a trade password the withdraw screen asks the user to set one, which the rules
        // test relies on.
        if (tradePassword) {
            post("App/cppasswd", "paypass", "123456");
        }
        // Writes straight into the server's store with no request: keti is withdrawable money and
        // buketi is not, so fund(…, "1000", "200") shows 1200.00 in total and 1000.00
        // withdrawable.
        TestStore.fund(server.store(), uid, keti, buketi);
        return uid;
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup runs the whole create, start and resume sequence, so the screen's first requests
        // are already sent when this returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent next(Activity a, Class<?> cls) {
        // Each poll advances the looper clock by 100 ms so that delayed posts can run. If an
        // earlier intent was never taken, peek keeps returning it and the wait fails on timeout.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent i = shadowOf(a).peekNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(cls.getName());
        });
        // get removes the intent from the queue, so a second call waits for a newer start.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(Object v, int id) {
        // Only an Activity or a Dialog may be passed, and the view found must be a TextView;
        // anything else throws a cast error.
        View view = v instanceof Activity ? ((Activity) v).findViewById(id) : ((Dialog) v).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** The account tab of a new MainActivity, once it shows the balance. */
    private static MainActivity account(String ky) {
        // Tapping the profile tab makes the tab load the account. The wait ends only when ky shows
        // exactly ky, e.g. "1200.00" after funding 1000 plus 200.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_my_prof_tab).performClick();
        waitUntil(() -> ky.equals(text(main, R.id.ky)));
        return main;
    }

    /** Whether the check's own progress dialog is up. */
    private static boolean loading() {
        // A shown dialog is matched by its loading-message view and text, since RozoDialog and
        // password dialogs may be up at the same time; dismissed ones are skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.id_tv_loadingmsg) != null && "卖力加载中".equals(text(d, R.id.id_tv_loadingmsg))) {
                return true;
            }
        }
        return false;
    }

    /** Taps recharge on the account tab; returns once the identity check has passed and the pay channel is known. */
    private static void identityPassed(MainActivity main) {
        // the account tab's reply first: it sets the name as well
        waitUntil(() -> main.findViewById(R.id.ky) != null && "0.00".equals(text(main, R.id.ky)));
        // Clearing the name makes the wait below pass only once the check sets it again, not on
        // the value left by the account reply.
        qiantuhaoApplication.auName = "";
        main.findViewById(R.id.my_btn_chongzhi).performClick();
        waitUntil(() -> "张三".equals(qiantuhaoApplication.auName) && !qiantuhaoApplication._sid.isEmpty());
    }

    private static void waitToast(String msg) {
        waitUntil(() -> {
            // Advancing the clock lets toasts posted with a delay appear; the latest toast must
            // equal msg exactly.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return msg.equals(ShadowToast.getTextOfLatestToast());
        });
    }

    private static Adapter rows(Activity a) {
        // The pull-to-refresh list wraps a plain ListView, whose adapter gets a header wrapper
        // once header or footer views are added.
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.my_reward_activities_listview)).getRefreshableView();
        Adapter ad = lv.getAdapter();
        // Unwrapping keeps header and footer views out of the count, so getCount is the number of
        // record rows.
        return ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getWrappedAdapter() : ad;
    }

    /** Pulls the record list up, as the user's finger does. */
    @SuppressWarnings("unchecked")
    private static void pullUp(Activity a) throws Exception {
        PullToRefreshListView ptr = (PullToRefreshListView) a.findViewById(R.id.my_reward_activities_listview);
        // The library keeps the listener private, so reflection fetches it and calls
        // onPullUpToRefresh as the gesture would; a rename of that field breaks this helper.
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(ptr)).onPullUpToRefresh(ptr);
    }

    @Test
    public void realNameThenTheCheckFlowOpensRecharge() throws Exception {
        // This user has no real name yet, so the first recharge tap must lead to
        // AuthenticationActivity with a toast.
        loginUser("13810000001");
        MainActivity main = account("0.00");
        main.findViewById(R.id.my_btn_chongzhi).performClick();
        AuthenticationActivity auth = start(AuthenticationActivity.class, next(main, AuthenticationActivity.class));
        assertEquals("请先实名认证", ShadowToast.getTextOfLatestToast());
        ((EditText) auth.findViewById(R.id.et_auth_name)).setText("李四");
        ((EditText) auth.findViewById(R.id.et_auth_num)).setText("110101199001010011");
        auth.findViewById(R.id.btn_submit).performClick();
        // The authentication screen finishing is the sign that the server accepted the name and
        // number.
        waitUntil(auth::isFinishing);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.my_btn_chongzhi).performClick();
        // Real-named but with no card bound, recharge opens without a bundle, meaning the
        // card-binding form.
        assertNull(next(main, RechargeNewActivity.class).getBundleExtra("bundle")); // binding form
        ((BaseFragment) ((Object[]) field(main, "fragments"))[2]).check(2); // a withdrawal's check
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowDialog.getLatestDialog() instanceof RozoDialog;
        });
        assertEquals("请通过充值绑定提现银行卡", text(ShadowDialog.getLatestDialog(), R.id.dialog_content_text));
        assertFalse(loading());

        // Once the card is bound on the server, recharge carries a bundle with type "1" and that
        // card number.
        post("App/bindCardReq", "card_no", CARD, "card_code", "01020000", "person_name", "李四",
                "person_id", "110101199001010011");
        main.findViewById(R.id.my_btn_chongzhi).performClick();
        Intent recharge = next(main, RechargeNewActivity.class);
        assertEquals("1", recharge.getBundleExtra("bundle").getString("type"));
        assertEquals(CARD, recharge.getBundleExtra("bundle").getString("account"));
    }

    @Test
    public void checkStopsWithTheScreenAndEndsOnAnEndedSessionOrNoChannels() throws Exception {
        loginUser("13810000006");
        realName("13810000006");
        // The controller is kept so that the screen can be destroyed while its check is still
        // under way.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().findViewById(R.id.main_my_prof_tab).performClick();
        identityPassed(c.get());
        // Per the check's timing, its card request follows the identity pass by 1.5 s; destroying
        // the screen before then should cancel it.
        c.pause().stop().destroy(); // left within the 1.5 s before the card request
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            d.dismiss(); // as the system takes the finished screen's windows away
        }
        // Two seconds is past that delay, so a check that kept going would show its loading dialog
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(loading());

        MainActivity main = account("0.00");
        identityPassed(main);
        // Logging the same mobile in again from the test ends the app's session on the server.
        post("App/login", "mobile", "13810000006", "password", "abc123"); // elsewhere: this session ends
        waitToast("登录已过期，请重新登录");
        assertFalse(loading());
        // Resetting the toasts makes the next wait need a fresh toast, not the one just seen.
        ShadowToast.reset();
        main.findViewById(R.id.my_btn_chongzhi).performClick(); // now the identity check is refused
        waitToast("登录已过期，请重新登录");
        assertFalse(loading());

        qiantuhaoApplication app = (qiantuhaoApplication) RuntimeEnvironment.getApplication();
        // With channelList cleared, an empty channel reply is fed in directly. The list must end
        // up as an empty list, not null, and the reply must not trigger another request.
        app.channelList = null; // and a channel reply with none
        ((BaseFragment) ((Object[]) field(main, "fragments"))[2]).httpOnSuccess(URLConstants.getPayChannel, 200,
                new JSONObject("{\"r\":1,\"channel\":[]}"));
        long end = System.currentTimeMillis() + 1000;
        // One second of real time, in which a repeated channel request would already have been
        // answered.
        waitUntil(() -> System.currentTimeMillis() > end); // a request asking again would be answered by now
        assertEquals(0, app.channelList.size());
    }

    @Test
    public void rechargeBindsACardCreatesAnOrderAndShowsItUnpaid() throws Exception {
        loginUser("13810000002");
        realName("13810000002");
        MainActivity main = account("0.00");
        main.findViewById(R.id.my_btn_chongzhi).performClick();
        RechargeNewActivity recharge = start(RechargeNewActivity.class, next(main, RechargeNewActivity.class));
        assertEquals("张三", text(recharge, R.id.tv_name));

        recharge.findViewById(R.id.et_bank_name).performClick();
        Intent pick = next(recharge, BankListActivity.class);
        BankListActivity banks = start(BankListActivity.class, pick);
        ListView list = (ListView) banks.findViewById(R.id.listview_bank);
        // The bank list loads asynchronously and holds 11 banks once its reply has arrived.
        waitUntil(() -> list.getCount() == 11);
        int icbc = 0;
        while (!"中国工商银行".equals(list.getItemAtPosition(icbc))) {
            icbc++;
        }
        list.performItemClick(null, icbc, icbc);
        assertEquals(200, shadowOf(banks).getResultCode());
        // Robolectric doesn't carry results between screens, so the pick's result is handed back
        // to the recharge screen by hand.
        shadowOf(recharge).receiveResult(pick, 200, shadowOf(banks).getResultIntent());
        assertEquals("中国工商银行", text(recharge, R.id.et_bank_name));

        ((EditText) recharge.findViewById(R.id.et_money)).setText("500");
        ((EditText) recharge.findViewById(R.id.et_bankcode)).setText("622202020011");
        recharge.findViewById(R.id.btn_chongzhi).performClick();
        // A 12-digit number is refused locally with a toast before any request is sent.
        assertEquals("银行卡号有误！", ShadowToast.getTextOfLatestToast());

        ((EditText) recharge.findViewById(R.id.et_bankcode)).setText(CARD);
        recharge.findViewById(R.id.btn_chongzhi).performClick();
        // Waits for a dialog with a content view; the loading dialog has none.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content_text) != null);
        assertEquals("充值结果", text(ShadowDialog.getLatestDialog(), R.id.dialog_title_text));
        assertEquals("支付未完成", text(ShadowDialog.getLatestDialog(), R.id.dialog_content_text));

        recharge.findViewById(R.id.tv_aggree_bank).performClick();
        TransactionRecordAct records = start(TransactionRecordAct.class, next(recharge, TransactionRecordAct.class));
        records.findViewById(R.id.btn_recharge_record).performClick();
        Intent listIntent = next(records, TransactionRecordListViewAct.class);
        // Tag "11" selects the recharge list; the withdrawals list uses "10".
        assertEquals("11", listIntent.getStringExtra("tag"));
        TransactionRecordListViewAct rechargeList = start(TransactionRecordListViewAct.class, listIntent);
        waitUntil(() -> rows(rechargeList).getCount() == 1);
        View row = rows(rechargeList).getView(0, null, null);
        assertEquals("500.00元", ((TextView) row.findViewById(R.id.tr_money)).getText().toString());
        // The order created by the recharge is unpaid, so it is listed as 500.00元 still being
        // processed.
        assertEquals("处理中", ((TextView) row.findViewById(R.id.tr_status)).getText().toString());
    }

    @Test
    public void withdrawFreezesItShowsInTheRecordsAndCancelGivesItBack() throws Exception {
        readyUser("13810000003", true, "1000", "200");
        // 1000 withdrawable plus 200 not withdrawable gives an account balance of 1200.00.
        MainActivity main = account("1200.00");
        main.findViewById(R.id.my_btn_tixian).performClick();
        ActivityController<DrawcashActivity> c = Robolectric.buildActivity(DrawcashActivity.class, next(main, DrawcashActivity.class)).setup();
        DrawcashActivity draw = c.get();
        waitUntil(() -> "1000.00".equals(text(draw, R.id.drawcash1_drawcash_enable_money))
                && "中国工商银行".equals(text(draw, R.id.drawcash1_bank_name)));
        assertEquals("200.00", text(draw, R.id.text_un_keti));

        draw.findViewById(R.id.btn_zhuanketi).performClick();
        ZhuanKeTiActivity zkt = start(ZhuanKeTiActivity.class, next(draw, ZhuanKeTiActivity.class));
        // 0.5% of 200.00 is 1.00, so 199.00 arrives.
        assertEquals("不可提余额200.00元，手续费0.5%（1.00元），到账199.00元", text(zkt, R.id.tv_zkt));
        zkt.findViewById(R.id.btn_zhuanketi).performClick();
        waitUntil(zkt::isFinishing);
        // Pausing and resuming makes the withdraw screen reload, showing 1000 + 199 = 1199.00.
        c.pause().resume();
        waitUntil(() -> "1199.00".equals(text(draw, R.id.drawcash1_drawcash_enable_money)));

        ((EditText) draw.findViewById(R.id.drawcash1_drawcash_money)).setText("300");
        draw.findViewById(R.id.drawcash1_next_step_btn).performClick();
        // The next-step click opens the trade-password dialog synchronously.
        Dialog pass = ShadowDialog.getLatestDialog();
        ((EditText) pass.findViewById(R.id.input_tran_psd)).setText("123456");
        pass.findViewById(R.id.btn_confirm).performClick();
        // The password dialog is followed by a new result dialog showing the amount.
        waitUntil(() -> ShadowDialog.getLatestDialog() != pass);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("300", text(ShadowDialog.getLatestDialog(), R.id.tv_money));
        // The 300 is frozen, so 1199 - 300 = 899.00 stays withdrawable.
        waitUntil(() -> "899.00".equals(text(draw, R.id.drawcash1_drawcash_enable_money))); // 300 frozen

        draw.findViewById(R.id.nav_right_layout).performClick();
        TransactionRecordAct records = start(TransactionRecordAct.class, next(draw, TransactionRecordAct.class));
        // The record screen opens the withdrawals list by itself on setup, so no click is needed
        // here.
        Intent listIntent = next(records, TransactionRecordDrawcashListViewAct.class);
        assertEquals("10", listIntent.getStringExtra("tag"));
        TransactionRecordDrawcashListViewAct withdrawals = start(TransactionRecordDrawcashListViewAct.class, listIntent);
        waitUntil(() -> rows(withdrawals).getCount() == 1);
        View row = rows(withdrawals).getView(0, null, null);
        assertEquals("300.00元", ((TextView) row.findViewById(R.id.tr_money)).getText().toString());
        assertEquals("审核中", ((TextView) row.findViewById(R.id.tr_status)).getText().toString());
        row.findViewById(R.id.tr_cancel).performClick();
        waitUntil(() -> "提现取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // A row stays after the cancel, with its status changed to "3".
        waitUntil(() -> rows(withdrawals).getCount() == 1
                && "3".equals(((RechargeRecordBean.Red) rows(withdrawals).getItem(0)).getStatus()));

        c.pause().resume();
        // After the cancel, the frozen 300 is back: 1199.00 again.
        waitUntil(() -> "1199.00".equals(text(draw, R.id.drawcash1_drawcash_enable_money)));
    }

    @Test
    public void withdrawRulesRefuseWithTheirMessages() throws Exception {
        // With no trade password set, the first tap goes to the setting prompt.
        readyUser("13810000004", false, "1000", "0");
        MainActivity main = account("1000.00");
        main.findViewById(R.id.my_btn_tixian).performClick();
        DrawcashActivity draw = start(DrawcashActivity.class, next(main, DrawcashActivity.class));
        waitUntil(() -> "1000.00".equals(text(draw, R.id.drawcash1_drawcash_enable_money)));
        View nextBtn = draw.findViewById(R.id.drawcash1_next_step_btn);
        nextBtn.performClick(); // no trade password yet
        assertEquals("您还未设置交易密码，是否设置？", text(ShadowDialog.getLatestDialog(), R.id.dialog_content_text));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        next(draw, ModifyTranPassActivity.class);

        post("App/cppasswd", "paypass", "123456");
        // The screen reads this stored flag, not the server, to decide whether a trade password is
        // set.
        AndroidUtils.saveStringByKey(draw, "is_defaultpaypass", "0"); // as the account tab stores it on its next load
        EditText money = (EditText) draw.findViewById(R.id.drawcash1_drawcash_money);
        CheckBox agree = (CheckBox) draw.findViewById(R.id.activity_reg_step2_agreement);
        agree.setChecked(false);
        // Each case fails at a different check: empty, more than the 1000.00 balance, below 100,
        // then a valid 100 with the agreement unchecked.
        String[][] cases = {{"", "提现金额不能为空"}, {"1000.01", "提现金额超出可用余额"}, {"99.99", "提现金额不能低于100元"},
                {"100", "请同意示例公司协议"}};
        for (String[] c : cases) {
            money.setText(c[0]);
            nextBtn.performClick();
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        agree.setChecked(true);
        nextBtn.performClick();
        Dialog pass = ShadowDialog.getLatestDialog();
        pass.findViewById(R.id.btn_confirm).performClick();
        assertEquals("交易密码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) pass.findViewById(R.id.input_tran_psd)).setText("654321");
        pass.findViewById(R.id.btn_confirm).performClick();
        // The dialog sends a wrong password, so the error comes from the server reply.
        waitUntil(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // before the balance has come (here its request fails) the amount is refused, as over the balance
        System.setProperty("qiantuhao.server", server.baseUrl() + "/down");
        DrawcashActivity early;
        try {
            early = start(DrawcashActivity.class, new Intent(RuntimeEnvironment.getApplication(), DrawcashActivity.class));
        } finally {
            System.setProperty("qiantuhao.server", server.baseUrl());
        }
        ((EditText) early.findViewById(R.id.drawcash1_drawcash_money)).setText("500");
        early.findViewById(R.id.drawcash1_next_step_btn).performClick();
        // With no balance loaded, any amount counts as more than the available balance.
        assertEquals("提现金额超出可用余额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordListsAskAgainForAPageWhoseRequestFailed() throws Exception {
        readyUser("13810000007", true, "2000", "0");
        // 11 recharges and 11 withdrawals of 100 each (1100 out of 2000), one more than the first
        // page of 10 rows.
        for (int i = 0; i < 11; i++) {
            post("App/mpaycz", "money", "100");
            String salt = post("App/passsed").getString("sedPassed");
            // The trade password is sent as MD5 of MD5("123456") followed by the salt from
            // App/passsed.
            post("NewApp/txapy", "money", "100", "paypass", MD5Util.MD5(MD5Util.MD5("123456") + salt));
        }
        for (Class<? extends Activity> cls : List.of(TransactionRecordListViewAct.class, TransactionRecordDrawcashListViewAct.class)) {
            Activity records = start(cls, new Intent());
            waitUntil(() -> rows(records).getCount() == 10);
            ShadowToast.reset();
            System.setProperty("qiantuhao.server", server.baseUrl() + "/down");
            try {
                // The second page is asked for while the server is unreachable, so it fails with a
                // network toast.
                pullUp(records);
            } finally {
                System.setProperty("qiantuhao.server", server.baseUrl());
            }
            waitUntil(() -> "网络异常，请重试".equals(ShadowToast.getTextOfLatestToast()));
            pullUp(records);
            // The wait also stops on the no-more-data toast, so that a page skipped after the
            // failure fails the assert rather than timing out.
            waitUntil(() -> rows(records).getCount() == 11 || "没有更多的数据了".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(cls.getSimpleName(), 11, rows(records).getCount());
        }
    }

    @Test
    public void feeByRangeOnceTheFreeWithdrawalsAreUsed() throws Exception {
        readyUser("13810000005", true, "1000", "0");
        // Opened without extras, as the home menu opens it.
        DrawcashActivity draw = start(DrawcashActivity.class, new Intent(RuntimeEnvironment.getApplication(), DrawcashActivity.class));
        waitUntil(() -> "1000.00".equals(text(draw, R.id.drawcash1_drawcash_enable_money)));
        // Three withdrawals a month are free and none are used yet.
        assertEquals("3", text(draw, R.id.tv_tx_ky)); // free a month
        assertEquals("0", text(draw, R.id.tv_tx_yy)); // used this month
        EditText money = (EditText) draw.findViewById(R.id.drawcash1_drawcash_money);
        money.setText("500");
        // While free withdrawals remain, the fee is 0 and the whole 500 arrives.
        assertEquals("0元", text(draw, R.id.tv_shouxf)); // free withdrawals left
        assertEquals("500元", text(draw, R.id.tv_sj_money));

        for (int i = 0; i < 3; i++) {
            String salt = post("App/passsed").getString("sedPassed");
            post("NewApp/txapy", "money", "100", "paypass", MD5Util.MD5(MD5Util.MD5("123456") + salt));
        }
        DrawcashActivity used = start(DrawcashActivity.class, new Intent(RuntimeEnvironment.getApplication(), DrawcashActivity.class));
        waitUntil(() -> "700.00".equals(text(used, R.id.drawcash1_drawcash_enable_money)));
        assertEquals("3", text(used, R.id.tv_tx_yy));
        EditText amount = (EditText) used.findViewById(R.id.drawcash1_drawcash_money);
        // The fee is 2.0 up to 20000, 5.0 at 20001 and 10.0 at 50001, and the amount that arrives
        // is the amount minus the fee, e.g. 20001 - 5 = 19996. The texts follow the typed amount
        // even above the 700.00 balance.
        String[][] cases = {{"500", "2.0元", "498.0元"}, {"20000", "2.0元", "19998.0元"}, {"20001", "5.0元", "19996.0元"},
                {"50001", "10.0元", "49991.0元"}};
        for (String[] c : cases) {
            amount.setText(c[0]);
            assertEquals(c[0], c[1], text(used, R.id.tv_shouxf));
            assertEquals(c[0], c[2], text(used, R.id.tv_sj_money));
        }
    }
}
