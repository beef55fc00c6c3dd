package stubserver;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.o;
import static stubserver.StubServer.ok;

/** Home index, loan lists and details, tenders, the experience bid, my investments, transfers. */
final class LoanApi {
    private static final String SITE = "https://www.lendplatform.example";
    private static final List<Object> NOTICES = List.of(
            o("aid", "1", "title", "关于平台系统升级维护的公告", "url", SITE + "/ind/app/notice.html?aid=1"),
            o("aid", "2", "title", "春节期间充值提现安排的公告", "url", SITE + "/ind/app/notice.html?aid=2"));
    private static final List<Object> BANNERS = List.of(
            o("img_url", SITE + "/page/images/banner/1.jpg", "url", SITE + "/ind/app/h5/newuser.html", "title", "新手福利"),
            o("img_url", SITE + "/page/images/banner/2.jpg", "url", SITE + "/ind/app/h5/invite.html", "title", "邀请好友"));

    static void routes(StubServer s) {
        s.on("NewApp/tyb_tot", LoanApi::index);
        s.on("App/blist", LoanApi::list);
        s.on("NewApp/binfo", q -> ok("", "item", detail(q.store, loan(q), q.visitor())));
        s.on("App/binfo", LoanApi::bidInfo);
        s.on("App/rblist", LoanApi::bidders);
        s.on("App/tender", LoanApi::tender);
        s.on("NewApp/tyb_binfo", LoanApi::tasteInfo);
        s.on("NewApp/tyb_tender", LoanApi::taste);
        s.on("NewApp/vote_list", LoanApi::myTenders);
        s.on("NewApp/recover_list", LoanApi::recovering);
        s.on("NewApp/vote_biddetail", LoanApi::tenderDetail);
        s.on("App/create_transfer", LoanApi::createTransfer);
        s.on("App/my_transferlist", LoanApi::transfers);
        s.on("App/cancel_transfer", LoanApi::cancelTransfer);
        s.on("NewApp/zsb_list", LoanApi::redeemable);
        s.on("App/artlist", q -> ok("", "data", NOTICES));
    }

    private static Store.Loan loan(Req q) {
        Store.Loan l = q.store.loan(q.p("bid"));
        if (l == null) {
            throw fail("项目不存在");
        }
        return l;
    }

    private static Store.Loan first(Store s, String cls, String isxs) {
        for (Store.Loan l : s.loans) {
            if ((cls == null || cls.equals(l.cls)) && isxs.equals(l.isxs)) {
                return l;
            }
        }
        return null;
    }

    /** A loan as the lists and the home cards read it (BidBean, IndexBean.Second). */
    private static Map<String, Object> row(Store s, Store.Loan l) {
        return o("bid", l.bid, "name", l.name, "classify", l.cls, "isxs", l.isxs,
                "days", l.byDay ? String.valueOf(l.period) : "0", "status", l.open() ? "1" : "3",
                "borrow_apr", Store.plain(l.apr), "borrow_apr_show", l.aprShow(),
                "borrow_period", String.valueOf(l.period), "tender_account_min", Store.plain(l.min),
                "account", Store.fmt(l.account), "borrow_account_wait", Store.fmt(l.wait),
                "borrow_account_scale", l.scale(), "jiangli", o("s", Store.plain(l.bonus)),
                "tender_num", String.valueOf(s.tenderCount(l)));
    }

    private static Map<String, Object> index(Req q) {
        Store s = q.store;
        Store.User u = q.visitor();
        List<Object> rows = new ArrayList<>();
        Store.Loan hq = first(s, "200", "0");
        for (Store.Loan l : new Store.Loan[]{first(s, "1", "0"), first(s, null, "1"), hq}) {
            if (l != null) {
                rows.add(row(s, l));
            }
        }
        List<Object> xfjr = new ArrayList<>();
        for (Store.Loan l : s.loans) {
            if ("103".equals(l.cls)) {
                xfjr.add(o("bid", l.bid, "name", l.name, "tender_account_d", l.giftAt,
                        "url", SITE + "/page/images/xfjr/" + l.bid + ".png"));
            }
        }
        BigDecimal volume = BigDecimal.ZERO;
        for (Store.Tender t : s.tenders) {
            volume = volume.add(t.account);
        }
        Store.Loan top = first(s, "1", "0");
        Map<String, Object> item = o("nums", String.valueOf(top == null ? 0 : s.tenderCount(top)),
                "v", Store.fmt(volume), "no_yuqi", String.valueOf(ChronoUnit.DAYS.between(Store.LAUNCH, LocalDate.now())),
                "hqb", hq != null && hq.open() ? "1" : "0");
        return ok("", "is_vote", u != null && u.tasteAt != null ? "0" : "1", "item", item,
                "banner", "1".equals(q.p("banner")) ? BANNERS : List.of(), "notice", NOTICES, "xfjr", xfjr, "rows", rows);
    }

    /** cls, or infonum=1 for 精选 (cls 1); special=CLS puts that cls's open loans before page 1. */
    private static Map<String, Object> list(Req q) {
        Store s = q.store;
        String cls = "1".equals(q.p("infonum")) ? "1" : q.p("cls");
        List<Object> rows = new ArrayList<>();
        List<Object> all = new ArrayList<>();
        for (Store.Loan l : s.loans) {
            if (l.cls.equals(cls)) {
                all.add(row(s, l));
            }
            if (l.cls.equals(q.p("special")) && !l.cls.equals(cls) && l.open()
                    && (q.p("pageIndex").isEmpty() || "1".equals(q.p("pageIndex")))) {
                rows.add(row(s, l));
            }
        }
        rows.addAll(q.page(all));
        return ok("", "total", all.size(), "data", rows);
    }

    /** The detail LoanDetailActivity, ConsumerFinanceActivity and BidActivity read. */
    private static Map<String, Object> detail(Store s, Store.Loan l, Store.User u) {
        Map<String, Object> item = row(s, l);
        String reward = l.bonus.signum() > 0 ? "额外奖励年化" + Store.plain(l.bonus.movePointRight(2)) + "%"
                : !l.giftAt.isEmpty() ? "投资满" + l.giftAt + "元即送礼品" : "无";
        item.putAll(o("borrow_contents", "本项目为" + l.name + "，借款总额" + Store.fmt(l.account) + "元，期限"
                        + l.periodText() + "，" + l.style() + "。",
                "lefttime", Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), l.end)) + "天",
                "last_date", l.lastDate(), "tender_account_max", Store.plain(l.max),
                "borrow_style", l.byDay ? "1" : "2", "borrow_stylename", l.style(), "bimg", "",
                "borrow_jiangli", reward, "flag", l.flag, "group", l.group,
                "is_vote", u != null && !s.tendersOf(u).isEmpty() ? "1" : "0"));
        return item;
    }

    private static BigDecimal restThisMonth(Store s, Store.User u) {
        BigDecimal rest = Store.MONTH_LIMIT_200;
        LocalDate now = LocalDate.now();
        for (Store.Tender t : s.tenders) {
            if (t.user == u && "200".equals(t.loan.cls) && t.time.getMonth() == now.getMonth()
                    && t.time.getYear() == now.getYear()) {
                rest = rest.subtract(t.account);
            }
        }
        return rest.max(BigDecimal.ZERO);
    }

    private static Map<String, Object> bidInfo(Req q) {
        Store.Loan l = loan(q);
        Map<String, Object> answer = ok("", "item", detail(q.store, l, q.visitor()));
        if ("200".equals(l.cls)) {
            answer.put("limit_tender_money", Store.fmt(Store.MONTH_LIMIT_200));
            answer.put("rest_tender_money", Store.fmt(restThisMonth(q.store, q.visitor())));
        }
        return answer;
    }

    private static Map<String, Object> bidders(Req q) {
        Store.Loan l = loan(q);
        List<Object> rows = new ArrayList<>();
        for (int i = q.store.tenders.size() - 1; i >= 0; i--) {
            Store.Tender t = q.store.tenders.get(i);
            if (t.loan == l) {
                rows.add(o("username", Store.mask(t.user.mobile), "account", Store.fmt(t.account),
                        "addtime", t.time.format(Store.TIME)));
            }
        }
        return ok("", "total", rows.size(), "data", q.page(rows));
    }

    /** A red packet (ty 0) or interest coupon (ty 5) named by the param, checked for this tender. */
    private static Store.Coupon coupon(Req q, Store.User u, String key, String ty, Store.Loan l, BigDecimal amount) {
        if (q.p(key).isEmpty()) {
            return null;
        }
        String what = "0".equals(ty) ? "红包" : "加息券";
        for (Store.Coupon c : q.store.coupons) {
            if (c.hbid.equals(q.p(key)) && c.user == u && c.ty.equals(ty) && c.usable()) {
                if (!c.fits(l)) {
                    throw fail(what + "的使用期限不满足");
                }
                if (amount.compareTo(new BigDecimal(c.useV)) < 0) {
                    throw fail("您需要投资" + c.useV + "元才能使用该" + what);
                }
                return c;
            }
        }
        throw fail("该" + what + "不可用");
    }

    private static Map<String, Object> tender(Req q) {
        Store s = q.store;
        Store.User u = q.user();
        Store.Loan l = loan(q);
        if (!l.open()) {
            throw fail("该项目已满标");
        }
        if (u.realName.isEmpty()) {
            throw fail("您没有实名认证，请先实名认证再投标！");
        }
        AccountApi.checkTradePassword(u, q.p("paypass"));
        BigDecimal amount = q.amount("account", "购买金额不能为空");
        if (amount.compareTo(new BigDecimal(100)) < 0) {
            throw fail("购买金额必须大于100");
        }
        if (amount.remainder(new BigDecimal(100)).signum() != 0) {
            throw fail("购买金额必须为100整数倍");
        }
        if (amount.compareTo(l.min) < 0) {
            throw fail("起投金额为" + Store.plain(l.min) + "元");
        }
        if (amount.compareTo(l.wait) > 0) {
            throw fail("超出实际可投金额");
        }
        BigDecimal mine = amount;
        for (Store.Tender t : s.tendersOf(u)) {
            mine = t.loan == l ? mine.add(t.account) : mine;
        }
        if (l.max.signum() > 0 && mine.compareTo(l.max) > 0) {
            throw fail("超出每人可投最大金额" + Store.plain(l.max) + "元");
        }
        if ("1".equals(l.isxs) && !s.tendersOf(u).isEmpty()) {
            throw fail("新手专享，仅限未投资过的新用户");
        }
        if ("200".equals(l.cls) && amount.compareTo(restThisMonth(s, u)) > 0) {
            throw fail("每月众银宝限投金额" + Store.fmt(Store.MONTH_LIMIT_200) + "元，\n当前剩余限投金额为"
                    + Store.fmt(restThisMonth(s, u)) + "元.");
        }
        Store.Coupon hb = coupon(q, u, "hbid", "0", l, amount);
        Store.Coupon jx = coupon(q, u, "jxid", "5", l, amount);
        BigDecimal pay = hb == null ? amount : amount.subtract(hb.money).max(BigDecimal.ZERO);
        if (pay.compareTo(u.keti.add(u.buketi)) > 0) {
            throw fail("您账户余额不足，请充值");
        }
        // non-withdrawable money is spent first
        BigDecimal fromBuketi = pay.min(u.buketi);
        u.buketi = u.buketi.subtract(fromBuketi);
        u.keti = u.keti.subtract(pay.subtract(fromBuketi));
        Store.Tender t = new Store.Tender(s.next(), u, l, amount, jx == null ? BigDecimal.ZERO : jx.money);
        s.tenders.add(t);
        l.wait = l.wait.subtract(amount);
        for (Store.Coupon c : new Store.Coupon[]{hb, jx}) {
            if (c != null) {
                c.usedBy = t;
            }
        }
        return ok("投标成功", "tender_id", t.id);
    }

    private static Map<String, Object> tasteInfo(Req q) {
        Store.User u = q.visitor();
        boolean refused = u != null && (u.tasteAt != null || q.store.tasteDaysLeft(u) == 0);
        String money = Store.fmt(u == null ? new BigDecimal("5000.00") : u.tasteMoney);
        return ok("", "item", o("bid", Store.TASTE_BID, "name", "新手体验标", "isxs", "1", "is_vote", refused ? "1" : "0",
                "account", money, "borrow_apr", Store.plain(Store.TASTE_APR),
                "borrow_period", String.valueOf(Store.TASTE_DAYS), "tender_account_min", money,
                "borrow_stylename", "到期付息，体验金收回",
                "last_date", LocalDate.now().plusDays(Store.TASTE_DAYS).format(Store.DAY)));
    }

    private static Map<String, Object> taste(Req q) {
        Store.User u = q.user();
        if (!Store.TASTE_BID.equals(q.p("bid"))) {
            throw fail("项目不存在");
        }
        if (u.tasteAt != null) {
            throw fail("体验金专享，仅限新注册未投资用户");
        }
        if (q.store.tasteDaysLeft(u) == 0) {
            throw fail("体验金已过期");
        }
        if (q.amount("account", "投资金额有误").compareTo(u.tasteMoney) != 0) {
            throw fail("投资金额有误");
        }
        u.tasteAt = LocalDateTime.now();
        return ok("投资成功");
    }

    private static String rate(Store.Tender t) {
        return Store.plain(t.loan.apr.add(t.loan.bonus.movePointRight(2)).add(t.jx));
    }

    private static Map<String, Object> myTenders(Req q) {
        List<Object> rows = new ArrayList<>();
        for (Store.Tender t : q.store.tendersOf(q.user())) {
            rows.add(o("bid", t.loan.bid, "tender_id", t.id, "name", t.loan.name, "borrow_apr", rate(t),
                    "account", Store.fmt(t.account), "state", t.loan.open() ? "0" : "1",
                    "time_h", t.loan.periodText(), "endtime", t.time.format(Store.TIME),
                    "recover_account", Store.fmt(t.interest()), "btype", t.loan.style()));
        }
        return ok("", "total", rows.size(), "data", q.page(rows));
    }

    /** type 1: tenders waiting for repayment; type 2: wholly repaid ones. */
    private static Map<String, Object> recovering(Req q) {
        List<Object> rows = new ArrayList<>();
        for (Store.Tender t : q.store.tendersOf(q.user())) {
            if ("2".equals(q.p("type")) == (t.repaid == t.schedule().size())) {
                rows.add(o("bid", t.loan.bid, "tender_id", t.id, "name", t.loan.name, "account", Store.fmt(t.account),
                        "borrow_apr", rate(t), "borrow_period", String.valueOf(t.loan.period),
                        "days", t.loan.byDay ? String.valueOf(t.loan.period) : "0",
                        "addtime", t.time.format(Store.TIME), "recover_account", Store.fmt(t.interest())));
            }
        }
        return ok("", "total", rows.size(), "data", q.page(rows));
    }

    private static Store.Tender myTender(Req q, Store.User u) {
        for (Store.Tender t : q.store.tendersOf(u)) {
            if (t.id.equals(q.p("tender_id")) || q.p("tender_id").isEmpty() && t.loan.bid.equals(q.p("bid"))) {
                return t;
            }
        }
        throw fail("投资记录不存在");
    }

    private static Map<String, Object> tenderDetail(Req q) {
        Store.Tender t = myTender(q, q.user());
        List<Object> records = new ArrayList<>();
        for (Store.Tender.Record r : t.schedule()) {
            records.add(o("state", r.no <= t.repaid ? "已回款" : "待回款", "recover_time", r.due.format(Store.DAY), "recover_period", String.valueOf(r.no),
                    "borrow_period", String.valueOf(r.of), "recover_account", Store.fmt(r.principal.add(r.interest))));
        }
        return ok("", "data", o("tender_id", t.id, "bid", t.loan.bid, "name", t.loan.name, "account", Store.fmt(t.account),
                "borrow_apr", rate(t), "interest", Store.fmt(t.interest()), "records", records));
    }

    private static Map<String, Object> createTransfer(Req q) {
        Store.Tender t = myTender(q, q.user());
        for (Store.Transfer tr : q.store.transfers) {
            if (tr.tender == t && "0".equals(tr.status)) {
                throw fail("该投资已在转让中");
            }
        }
        Store.Transfer tr = new Store.Transfer(q.store.next(), t);
        q.store.transfers.add(tr);
        return ok("转让发布成功", "tid", tr.tid);
    }

    private static Map<String, Object> transfers(Req q) {
        Store.User u = q.user();
        List<Object> rows = new ArrayList<>();
        for (int i = q.store.transfers.size() - 1; i >= 0; i--) {
            Store.Transfer tr = q.store.transfers.get(i);
            if (tr.tender.user == u) {
                rows.add(o("tid", tr.tid, "tender_id", tr.tender.id, "bid", tr.tender.loan.bid, "name", tr.tender.loan.name,
                        "account", Store.fmt(tr.tender.account), "borrow_apr", rate(tr.tender), "status", tr.status,
                        "status_name", "0".equals(tr.status) ? "转让中" : "已撤销", "addtime", tr.time.format(Store.TIME)));
            }
        }
        return ok("", "total", rows.size(), "data", q.page(rows));
    }

    private static Map<String, Object> cancelTransfer(Req q) {
        Store.User u = q.user();
        for (Store.Transfer tr : q.store.transfers) {
            if (tr.tid.equals(q.p("tid")) && tr.tender.user == u) {
                if (!"0".equals(tr.status)) {
                    throw fail("该转让已撤销");
                }
                tr.status = "2";
                return ok("撤销成功");
            }
        }
        throw fail("转让记录不存在");
    }

    /** The user's 众银宝 (classify 200) holdings, the ones early redemption applies to. */
    private static Map<String, Object> redeemable(Req q) {
        List<Object> rows = new ArrayList<>();
        for (Store.Tender t : q.store.tendersOf(q.user())) {
            if ("200".equals(t.loan.cls)) {
                rows.add(o("tender_id", t.id, "bid", t.loan.bid, "name", t.loan.name, "account", Store.fmt(t.account),
                        "borrow_apr", rate(t), "addtime", t.time.format(Store.TIME), "status", "持有中"));
            }
        }
        return ok("", "total", rows.size(), "data", q.page(rows));
    }
}
