/*
 * Registers handlers on the StubServer for pay channels, bank lists, card binding, recharge
 * orders, withdrawals, 转可提 and record lists, and serves a fixed two-province area tree. Handlers
 * that act on an account get the caller from Req.user(), which settles due repayments first. They
 * then check their preconditions in order and refuse with fail(...) before changing any Store.User
 * field. A user can bind one card, and only with matching real-name data and a 16 to 19 digit
 * number. A withdrawal moves money from keti to frozen and charges a Store.FEES fee once the
 * month's non-cancelled withdrawals reach FREE_TIMES; cancelling a pending one moves the money
 * back. Recharge orders are recorded but never paid. The list handlers return the user's rows
 * newest first, paged by Req.page.
 */
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.o;
import static stubserver.StubServer.ok;

/** Pay channels, bank cards, recharge orders, withdrawals, 转可提, records, areas. */
final class MoneyApi {
    private static final List<Object> CHANNELS = List.of(o("sid", "1", "name", "快捷支付"), o("sid", "2", "name", "连连支付"));

    static void routes(StubServer s) {
        s.on("App/getPayChannel", q -> ok("", "channel", CHANNELS));
        s.on("App/getChannelBankList", MoneyApi::banks);
        s.on("App/getMyChannelBankList", MoneyApi::myCards);
        s.on("App/bindCardReq", MoneyApi::bindCard);
        s.on("App/mpaycz", MoneyApi::order);
        s.on("App/bankcard", MoneyApi::card);
        s.on("NewApp/txapy", MoneyApi::withdraw);
        s.on("NewApp/withdraw_Cancel", MoneyApi::cancelWithdraw);
        s.on("App/zhuanketi", MoneyApi::zhuanketi);
        s.on("NewApp/rechargeList", MoneyApi::recharges);
        s.on("NewApp/withdraw", MoneyApi::withdrawals);
        s.on("App/area", q -> ok("", "province", List.of(
                place("110000", "北京市", "0", List.of(place("110100", "北京市", "110000",
                        List.of(place("110101", "东城区", "110100", null), place("110102", "西城区", "110100", null))))),
                place("440000", "广东省", "0", List.of(
                        place("440100", "广州市", "440000",
                                List.of(place("440106", "天河区", "440100", null), place("440104", "越秀区", "440100", null))),
                        place("440300", "深圳市", "440000",
                                List.of(place("440305", "南山区", "440300", null), place("440304", "福田区", "440300", null))))))));
    }

    private static Map<String, Object> place(String id, String name, String pid, List<Object> inside) {
        Map<String, Object> m = o("id", id, "name", name, "nid", id, "pid", pid, "domain", "", "order", id);
        if (inside != null) {
            m.put("0".equals(pid) ? "citys" : "areas", inside);
        }
        return m;
    }

    private static Map<String, Object> banks(Req q) {
        if (!"1".equals(q.p("_sid")) && !"2".equals(q.p("_sid"))) {
            throw fail("支付通道不存在");
        }
        List<Object> rows = new ArrayList<>();
        for (String[] b : Store.BANKS) {
            rows.add(o("bankcode", b[0], "bankname", b[1]));
        }
        return ok("", "bankList", rows);
    }

    private static Map<String, Object> cardRow(Store.User u) {
        return o("bankcode", u.bankcode, "bankname", u.bankname, "name", u.bankname, "account", u.cardNo,
                "account_hidden", AccountApi.hidden(u.cardNo));
    }

    private static Map<String, Object> myCards(Req q) {
        Store.User u = q.user();
        return ok("", "bankList", u.cardNo == null ? List.of() : List.of(cardRow(u)));
    }

    /** r 1: bound now; r 9: this card was bound already. */
    private static Map<String, Object> bindCard(Req q) {
        Store.User u = q.user();
        if (u.realName.isEmpty()) {
            throw fail("请先实名认证");
        }
        if (!u.realName.equals(q.p("person_name")) || !u.personId.equalsIgnoreCase(q.p("person_id"))) {
            throw fail("持卡人信息与实名信息不一致");
        }
        String no = q.p("card_no");
        if (!no.matches("\\d{16,19}")) {
            throw fail("银行卡号有误！");
        }
        String bank = null;
        for (String[] b : Store.BANKS) {
            bank = b[0].equals(q.p("card_code")) ? b[1] : bank;
        }
        if (bank == null) {
            throw fail("请选择银行！");
        }
        if (no.equals(u.cardNo)) {
            return o("r", 9, "msg", "该银行卡已绑定");
        }
        if (u.cardNo != null) {
            throw fail("您已绑定其他银行卡");
        }
        u.cardNo = no;
        u.bankcode = q.p("card_code");
        u.bankname = bank;
        return ok("绑卡成功");
    }

    /** A recharge order and its PayOrder data; the order stays unpaid. */
    private static Map<String, Object> order(Req q) {
        Store.User u = q.user();
        BigDecimal money = q.amount("money", "请输入充值金额！");
        if (u.cardNo == null) {
            throw fail("请先绑定银行卡");
        }
        String dt = java.time.LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        Store.Order order = new Store.Order("CZ" + dt + q.store.next(), u, money, u.bankname);
        q.store.orders.add(order);
        return ok("", "data", o("no_order", order.no, "dt_order", dt, "money_order", Store.fmt(money),
                "name_goods", "账户充值", "user_id", u.uid, "acct_name", u.realName, "id_no", u.personId,
                "card_no", u.cardNo));
    }

    private static Map<String, Object> card(Req q) {
        Store.User u = q.user();
        if (u.cardNo == null) {
            throw fail("您还没有绑定银行卡");
        }
        return ok("", "data", List.of(cardRow(u)));
    }

    private static Map<String, Object> withdraw(Req q) {
        Store s = q.store;
        Store.User u = q.user();
        if (u.cardNo == null) {
            throw fail("请先绑定银行卡");
        }
        AccountApi.checkTradePassword(u, q.p("paypass"));
        BigDecimal money = q.amount("money", "提现金额不能为空");
        if (money.compareTo(new BigDecimal(100)) < 0) {
            throw fail("提现金额不能低于100元");
        }
        if (money.compareTo(u.keti) > 0) {
            throw fail("提现金额超出可用余额");
        }
        BigDecimal fee = BigDecimal.ZERO;
        if (s.withdrawalsThisMonth(u) >= Store.FREE_TIMES) {
            for (int[] f : Store.FEES) {
                if (money.compareTo(new BigDecimal(f[0])) > 0 && money.compareTo(new BigDecimal(f[1])) <= 0) {
                    fee = new BigDecimal(f[2]);
                }
            }
        }
        u.keti = u.keti.subtract(money);
        u.frozen = u.frozen.add(money);
        Store.Withdrawal w = new Store.Withdrawal(s.next(), u, money, fee, u.bankname);
        s.withdrawals.add(w);
        return ok("提现申请已提交", "id", w.id, "fee", Store.fmt(fee));
    }

    private static Map<String, Object> cancelWithdraw(Req q) {
        Store.User u = q.user();
        for (Store.Withdrawal w : q.store.withdrawals) {
            if (w.id.equals(q.p("id")) && w.user == u) {
                if (!"0".equals(w.status)) {
                    throw fail("该提现不能取消");
                }
                w.status = "3";
                u.frozen = u.frozen.subtract(w.money);
                u.keti = u.keti.add(w.money);
                return ok("提现取消成功");
            }
        }
        throw fail("提现记录不存在");
    }

    /** Turns non-withdrawable money (all of it, or money) withdrawable, less ZKT_RATE percent. */
    private static Map<String, Object> zhuanketi(Req q) {
        Store.User u = q.user();
        if (u.buketi.signum() == 0) {
            throw fail("当前无需转可提");
        }
        BigDecimal money = q.p("money").isEmpty() ? u.buketi : q.amount("money", "请输入转可提金额");
        if (money.compareTo(u.buketi) > 0) {
            throw fail("转可提金额超出不可提余额");
        }
        BigDecimal fee = money.multiply(Store.ZKT_RATE).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        u.buketi = u.buketi.subtract(money);
        u.keti = u.keti.add(money.subtract(fee));
        return ok("转可提成功", "money", Store.fmt(money.subtract(fee)), "fee", Store.fmt(fee));
    }

    private static Map<String, Object> recharges(Req q) {
        Store.User u = q.user();
        List<Object> rows = new ArrayList<>();
        for (int i = q.store.orders.size() - 1; i >= 0; i--) {
            Store.Order r = q.store.orders.get(i);
            if (r.user == u) {
                rows.add(o("id", r.no, "money", Store.fmt(r.money), "addtime", r.time.format(Store.TIME),
                        "bankname", r.bankname, "status", r.status));
            }
        }
        return ok("", "total", rows.size(), "data", q.page(rows));
    }

    private static Map<String, Object> withdrawals(Req q) {
        Store.User u = q.user();
        List<Object> rows = new ArrayList<>();
        for (int i = q.store.withdrawals.size() - 1; i >= 0; i--) {
            Store.Withdrawal w = q.store.withdrawals.get(i);
            if (w.user == u) {
                rows.add(o("id", w.id, "money", Store.fmt(w.money), "fee", Store.fmt(w.fee),
                        "addtime", w.time.format(Store.TIME), "bankname", w.bankname, "status", w.status));
            }
        }
        return ok("", "total", rows.size(), "data", q.page(rows));
    }
}
