/*
 * Drives the bidding screens end to end against the stub server. Each test logs in its own user by
 * mobile number, sets it up through the authentication and trade-password screens, funds it
 * through TestStore, and then walks from a loan's detail screen into BidActivity. The helpers
 * chain screens by taking the intent the previous activity started and building the next activity
 * from it, and they hand coupon-list results back by hand. Toasts and dialogs are read from
 * Robolectric's shadows, and toast resets after each match so that a later check cannot pass on a
 * stale message.
 */
package com.sytezo.qiantuhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sytezo.qiantuhao.activity.AuthenticationActivity;
import com.sytezo.qiantuhao.activity.AutoBidActivity;
import com.sytezo.qiantuhao.activity.BidActivity;
import com.sytezo.qiantuhao.activity.ExperienceGoldActivity;
import com.sytezo.qiantuhao.activity.InvestmentSucceedActivity;
import com.sytezo.qiantuhao.activity.LoanDetailActivity;
import com.sytezo.qiantuhao.activity.MainActivity;
import com.sytezo.qiantuhao.activity.ModifyTranPassActivity;
import com.sytezo.qiantuhao.activity.RedRateListViewAct;
import com.sytezo.qiantuhao.activity.TasteExclusiveActivity;
import com.sytezo.qiantuhao.activity.TenderConfirmActivity;
import com.sytezo.qiantuhao.constants.URLConstants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.TestStore;

public class InvestTest extends ServerTestBase {

    /** Logs a new user in, gives it a real name, the trade password pass (unless null) and keti money. */
    private static void user(String mobile, String pass, String money) {
        String uid = login(mobile);
        // The number typed is a fixed 14-character prefix plus the mobile's last four digits (from
        // index 7 of an 11-digit mobile), giving 18 characters that differ per user.
        AuthenticationActivity a = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_auth_name)).setText("张三");
        ((EditText) a.findViewById(R.id.et_auth_num)).setText("11010119900101" + mobile.substring(7));
        a.findViewById(R.id.btn_submit).performClick();
        // Waiting for the screen to finish keeps the trade password and funding steps after
        // authentication.
        waitUntil(a::isFinishing);
        if (pass != null) {
            setTradePassword(Robolectric.buildActivity(ModifyTranPassActivity.class).setup().get(), pass);
        }
        // Funds the account in the stub store, with money as the first amount; the bid screen's
        // balance comes from this, so 10000 shows as 10000.00元.
        TestStore.fund(server.store(), uid, money, "0");
    }

    private static void setTradePassword(ModifyTranPassActivity m, String pass) {
        ((EditText) m.findViewById(R.id.et_new_pass)).setText(pass);
        m.findViewById(R.id.btn_submit).performClick();
        waitUntil(m::isFinishing);
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so each start is consumed once.
        // The experience test relies on this when it later expects null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building from the same intent gives the new screen the extras the previous one put in.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The loan's detail screen, its bid button, and the bid screen it opens, loaded. */
    private static BidActivity openBid(String name) {
        // get() throws if no loan in the store has exactly this name.
        Store.Loan loan = server.store().loans.stream().filter(l -> l.name.equals(name)).findFirst().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoanDetailActivity.class)
                .putExtra("lid", loan.bid).putExtra("classify", loan.cls);
        LoanDetailActivity detail = Robolectric.buildActivity(LoanDetailActivity.class, intent).setup().get();
        // The title shows the loan's name only once the detail reply has been applied, so the bid
        // button is not clicked on an empty screen.
        waitUntil(() -> name.equals(text(detail, R.id.nav_main_title)));
        detail.findViewById(R.id.loan_detail_bid_btn).performClick();
        BidActivity bid = next(detail, BidActivity.class);
        // Both captions end in 元 only after the balance and the allowed range are filled in.
        // Callers assert on these texts next.
        waitUntil(() -> text(bid, R.id.activity_bid_available_balance).endsWith("元")
                && text(bid, R.id.activity_bid_amount_investment).endsWith("元"));
        return bid;
    }

    /** Picks coupon i (-1: none) in the list the bid screen's row opens, and hands the result back. */
    private static void pick(BidActivity bid, int row, int i) {
        // the row's coupon list has come (the screen's coupon checks read it) once its caption is no longer the layout's
        int caption = row == R.id.money_invest_layout ? R.id.money_invest_layout_tv : R.id.money_invest_layout_tv2;
        String initial = row == R.id.money_invest_layout ? "红包" : "加息券";
        waitUntil(() -> !initial.equals(text(bid, caption)));
        bid.findViewById(row).performClick();
        // The row starts the list for a result, and this request intent is kept so the result can
        // be delivered against it.
        Intent request = shadowOf(bid).getNextStartedActivityForResult().intent;
        RedRateListViewAct list = Robolectric.buildActivity(RedRateListViewAct.class, request).setup().get();
        AdapterView<?> lv = (AdapterView<?>) list.findViewById(R.id.lv_red);
        // The list's rows come from a reply, so an item click before the adapter is set would have
        // no row to hit.
        waitUntil(() -> lv.getAdapter() != null);
        // An i of -1 presses the no-use button instead of choosing a row; the caption then reads
        // 暂不使用红包.
        if (i < 0) {
            list.findViewById(R.id.btn_no_use).performClick();
        } else {
            lv.performItemClick(null, i, 0);
        }
        // Robolectric does not pass results between separately built activities, so the list's
        // result code and intent are delivered to the bid screen here.
        shadowOf(bid).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    private static void buy(BidActivity bid, String amount) {
        ((EditText) bid.findViewById(R.id.activity_bid_step1_purchase_amount)).setText(amount);
        // Clicking runs the screen's input checks. A refusal shows as a toast or a dialog, which
        // callers read next.
        bid.findViewById(R.id.activity_bid_step1_bid_btn).performClick();
    }

    /** Buys, types the trade password into the confirm dialog and confirms. */
    private static void confirm(BidActivity bid, String amount, String pass) {
        buy(bid, amount);
        // This assumes buy passed every check, so the newest alert dialog is the password
        // confirmation.
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dlg.findViewById(R.id.input_tran_psd)).setText(pass);
        dlg.findViewById(R.id.btn_confirm).performClick();
    }

    private static void toast(String expected) {
        waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the latest toast means the next wait cannot be met by this toast, even when the
        // next expected text is the same.
        ShadowToast.reset();
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content_text)).getText().toString();
    }

    @Test
    public void setTradePasswordThenBidMovesBalanceAndLoan() {
        // No trade password is set, so the first purchase must ask for one before any money moves.
        user("13800000001", null, "10000");
        BidActivity bid = openBid("精选-季季盈1期");
        assertEquals("10000.00元", text(bid, R.id.activity_bid_available_balance));
        assertEquals("100~300000.00元", text(bid, R.id.activity_bid_amount_investment));
        buy(bid, "1000");
        assertEquals("您还未设置交易密码，是否设置？", dialogText());
        // Accepting the prompt starts ModifyTranPassActivity from the bid screen, which next then
        // checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        setTradePassword(next(bid, ModifyTranPassActivity.class), "123456");
        toast("交易密码设置成功");

        confirm(bid, "1000", "123456");
        toast("投标成功");
        assertTrue(bid.isFinishing());
        BidActivity again = openBid("精选-季季盈1期");
        // The balance drops from 10000 to 9000, and the range's upper bound from 300000 to 299000,
        // each by the 1000 bid.
        assertEquals("9000.00元", text(again, R.id.activity_bid_available_balance));
        assertEquals("100~299000.00元", text(again, R.id.activity_bid_amount_investment));
    }

    @Test
    public void redPacketLowersWhatIsPaid() {
        user("13800000002", "123456", "10000");
        BidActivity bid = openBid("精选-稳盈30天");
        // Coupon 0 in the red packet list is worth 10, shown as ¥10.00.
        pick(bid, R.id.money_invest_layout, 0);
        assertEquals("¥10.00", text(bid, R.id.money_invest_layout_tv));
        ((EditText) bid.findViewById(R.id.activity_bid_step1_purchase_amount)).setText("1000");
        // The amount to pay updates as the amount is typed, before any click: 1000 minus the 10
        // packet gives 990.
        assertEquals("990元", text(bid, R.id.activity_bid_last_pay));
        confirm(bid, "1000", "123456");
        toast("投标成功");
        // Only the 990 leaves the account: 10000 - 990 = 9010.
        assertEquals("9010.00元", text(openBid("精选-稳盈30天"), R.id.activity_bid_available_balance));
    }

    @Test
    public void inputRulesRefuseWithTheirMessages() throws Exception {
        user("13800000003", "123456", "2000");
        BidActivity bid = openBid("精选-月月盈3个月");
        // The amount rules are checked one after another: empty, below 100, not a multiple of 100
        // (150), then more than the loan can still take (50100).
        buy(bid, "");
        toast("购买金额不能为空");
        buy(bid, "50");
        toast("购买金额必须大于100");
        buy(bid, "150");
        toast("购买金额必须为100整数倍");
        buy(bid, "50100");
        toast("超出实际可投金额");
        // Coupon 2 needs a 5000 bid, so a 1000 bid is refused with that threshold in the message.
        pick(bid, R.id.money_invest_layout, 2);
        buy(bid, "1000");
        toast("您需要投资5000.0元才能使用该红包");
        Thread.sleep(2000); // the row opens its list once in two seconds
        pick(bid, R.id.money_invest_layout, -1);
        assertEquals("暂不使用红包", text(bid, R.id.money_invest_layout_tv));
        // Rate coupon 1 carries a term that this loan does not meet, so the bid is refused.
        pick(bid, R.id.money_invest_layout2, 1);
        buy(bid, "1000");
        toast("加息券的使用期限不满足");
        // 3000 passes the amount rules but exceeds the 2000 balance, which brings up a recharge
        // dialog instead of a toast.
        buy(bid, "3000");
        assertEquals("您账户余额不足，是否充值？", dialogText());
        // The max button fills in the whole balance, 2000, without a decimal part.
        bid.findViewById(R.id.activity_bid_step1_max_btn).performClick();
        assertEquals("2000", text(bid, R.id.activity_bid_step1_purchase_amount));
        ((CheckBox) bid.findViewById(R.id.activity_bid_step1_agreement_cb)).setChecked(false);
        assertFalse(bid.findViewById(R.id.activity_bid_step1_bid_btn).isEnabled());

        // This product has a monthly cap of 50000, so 50100 is refused; the remaining cap is still
        // the full 50000 because nothing has been bid on it.
        buy(openBid("众银宝-随存随取"), "50100");
        toast("每月众银宝限投金额50000.0元，\n当前剩余限投金额为50000.0元.");
    }

    @Test
    public void wrongTradePasswordIsRefused() {
        user("13800000004", "123456", "2000");
        BidActivity bid = openBid("精选-稳盈30天");
        // With the wrong password the bid is refused, and a fresh bid screen still shows the 2000
        // balance.
        confirm(bid, "1000", "654321");
        toast("交易密码错误");
        assertEquals("2000.00元", text(openBid("精选-稳盈30天"), R.id.activity_bid_available_balance));
    }

    @Test
    public void experienceBidSucceedsOnce() throws Exception {
        // This user is only logged in: not authenticated, given a trade password or funded.
        login("13800000005");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_my_prof_tab).performClick();
        // The grid fills once the profile tab loads; position 7 is the item that starts
        // ExperienceGoldActivity.
        waitUntil(() -> main.findViewById(R.id.myinfo_gridView) != null
                && ((AdapterView<?>) main.findViewById(R.id.myinfo_gridView)).getAdapter() != null);
        ((AdapterView<?>) main.findViewById(R.id.myinfo_gridView)).performItemClick(null, 7, 7);
        ExperienceGoldActivity gold = next(main, ExperienceGoldActivity.class);
        assertEquals("5000", text(gold, R.id.tv_money));
        gold.findViewById(R.id.iv_start).performClick();
        TasteExclusiveActivity taste = next(gold, TasteExclusiveActivity.class);
        waitUntil(() -> "5000元".equals(text(taste, R.id.loan_limit_money)));
        taste.findViewById(R.id.loan_detail_bid_btn).performClick();
        TenderConfirmActivity confirm = next(taste, TenderConfirmActivity.class);
        // The confirm screen shows the expected return of 3.33 for the 5000 amount over the 3-day
        // term that the success text repeats.
        assertEquals("3.33", text(confirm, R.id.activity_bid_estimate));
        confirm.findViewById(R.id.activity_bid_step1_bid_btn).performClick();
        // The success screen starts only after the bid reply. Peeking waits for it without
        // consuming the intent that next reads.
        waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        InvestmentSucceedActivity done = next(confirm, InvestmentSucceedActivity.class);
        assertEquals("投资金额：5000.00元\n项目期限：3天\n预计收益：3.33元", text(done, R.id.tv_succeed_info));

        // A second bid from the same confirm screen is refused, since the offer is only for users
        // who have not invested yet.
        confirm.findViewById(R.id.activity_bid_step1_bid_btn).performClick();
        toast("体验金专享，仅限新注册未投资用户");

        // a detail reply without its item leaves the bid button with nothing to open
        taste.httpOnSuccess(URLConstants.binfo_url_new_taste, 200, new JSONObject("{\"r\":1}"));
        taste.findViewById(R.id.loan_detail_bid_btn).performClick();
        // next already consumed the earlier start from this screen, so null here means the click
        // started nothing new.
        assertNull(shadowOf(taste).getNextStartedActivity());
    }

    @Test
    public void autoBidShowsAndSavesSettings() {
        login("13800000006");
        AutoBidActivity auto = Robolectric.buildActivity(AutoBidActivity.class).setup().get();
        // 1000 is what the server reports before anything is saved.
        waitUntil(() -> "1000".equals(text(auto, R.id.et_account)));
        ((CheckBox) auto.findViewById(R.id.cb_auto)).setChecked(true);
        ((EditText) auto.findViewById(R.id.et_account)).setText("2000");
        auto.findViewById(R.id.btn_submit).performClick();
        toast("保存成功");
        // A new activity reloads the settings, so these checks show that the save reached the
        // server and not just the old screen's fields.
        AutoBidActivity again = Robolectric.buildActivity(AutoBidActivity.class).setup().get();
        waitUntil(() -> "2000".equals(text(again, R.id.et_account)));
        assertTrue(((CheckBox) again.findViewById(R.id.cb_auto)).isChecked());
    }
}
