package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.o;

/** The server's state: users, sessions, loans and everything done with them. Per server instance. */
public class Store {
    /** The new-user experience bid (TasteExclusiveActivity asks for this bid). */
    static final String TASTE_BID = "10000";
    static final BigDecimal TASTE_APR = new BigDecimal("8.00");
    static final int TASTE_DAYS = 3;
    /** Days a new user has to use the experience gold. */
    static final int TASTE_VALID_DAYS = 7;
    /** Monthly limit per user for classify 200 (众银宝). */
    static final BigDecimal MONTH_LIMIT_200 = new BigDecimal("50000.00");
    /** Free withdrawals a month; after them the fee ranges apply. */
    static final int FREE_TIMES = 3;
    /** Withdrawal fee ranges: amount above [0] and up to [1] pays [2]. */
    static final int[][] FEES = {{0, 20000, 2}, {20000, 50000, 5}, {50000, 1000000, 10}};
    /** Fee of 转可提 in percent of the amount. */
    static final BigDecimal ZKT_RATE = new BigDecimal("0.5");
    static final LocalDate LAUNCH = LocalDate.of(2015, 6, 1);
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[][] BANKS = {{"01030000", "中国农业银行"}, {"01040000", "中国银行"},
            {"01050000", "中国建设银行"}, {"03030000", "中国光大银行"}, {"03020000", "中信银行"},
            {"03080000", "招商银行"}, {"03050000", "中国民生银行"}, {"03060000", "广发银行"},
            {"01020000", "中国工商银行"}, {"03070000", "平安银行"}, {"01000000", "中国邮政储蓄银行"}};

    /** The version get_version publishes (the app's own is 1.0); tests may change it. */
    public volatile String version = "1.0";
    /** The seeded loans; tests may remove some (e.g. to empty a cls). */
    public final List<Loan> loans = new ArrayList<>();

    final Set<String> tokens = new HashSet<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final List<Tender> tenders = new ArrayList<>();
    final List<Coupon> coupons = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<Transfer> transfers = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 100;

    Store() {
        loan("1", "精选-稳盈30天", "8.5", "0.01", true, 30, 200000, 100, 0);
        loan("1", "新手专享15天", "12.0", "0", true, 15, 100000, 100, 10000).isxs = "1";
        loan("1", "精选-月月盈3个月", "10.0", "0", false, 3, 500000, 100, 50000);
        loan("1", "精选-稳盈7天", "7.0", "0", true, 7, 5000, 100, 0);
        for (int i = 1; i <= 10; i++) {
            loan("1", "精选-季季盈" + i + "期", "9.5", "0", false, 3 * (1 + i % 3), 300000, 100, 0);
        }
        loan("101", "众淘宝-6个月", "11.0", "0", false, 6, 1000000, 100, 0).flag = "1";
        loan("101", "众淘宝-12个月", "12.5", "0.005", false, 12, 2000000, 100, 0).flag = "1";
        loan("200", "众银宝-随存随取", "6.5", "0", true, 30, 1000000, 100, 0).group =
                "持有满30天后可随时申请赎回，T+1日到账";
        loan("105", "众惠宝-90天", "9.8", "0.005", true, 90, 300000, 100, 0);
        loan("105", "众惠宝-180天", "10.5", "0", true, 180, 500000, 100, 0);
        loan("103", "消费金融-手机贷", "10.0", "0", false, 1, 50000, 100, 0).giftAt = "5000.00";
        loan("103", "消费金融-家电贷", "10.5", "0", false, 3, 100000, 100, 0).giftAt = "10000.00";
        loan("103", "消费金融-旅游贷", "11.0", "0", false, 6, 200000, 100, 0).giftAt = "20000.00";
    }

    private Loan loan(String cls, String name, String apr, String bonus, boolean byDay, int period,
                      int account, int min, int max) {
        Loan l = new Loan(String.valueOf(seq++), cls, name, new BigDecimal(apr), new BigDecimal(bonus), byDay,
                period, new BigDecimal(account), new BigDecimal(min), new BigDecimal(max));
        loans.add(l);
        return l;
    }

    // ------------------------------------------------------------------ look-ups and helpers

    String next() {
        return String.valueOf(seq++);
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    User bySid(String sid) {
        for (User u : users.values()) {
            if (!sid.isEmpty() && sid.equals(u.sid)) {
                return u;
            }
        }
        return null;
    }

    User byMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    Loan loan(String bid) {
        for (Loan l : loans) {
            if (l.bid.equals(bid)) {
                return l;
            }
        }
        return null;
    }

    List<Tender> tendersOf(User u) {
        List<Tender> list = new ArrayList<>();
        for (int i = tenders.size() - 1; i >= 0; i--) {
            if (tenders.get(i).user == u) {
                list.add(tenders.get(i));
            }
        }
        return list;
    }

    int tenderCount(Loan l) {
        int n = 0;
        for (Tender t : tenders) {
            n += t.loan == l ? 1 : 0;
        }
        return n;
    }

    static String fmt(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String plain(BigDecimal v) {
        return v.stripTrailingZeros().toPlainString();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String mask(String mobile) {
        return mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * Repays, once each, u's repayment records whose due date has passed, principal and interest to the
     * withdrawable balance, and the experience bid's interest after its maturity (360 days a year, as
     * TenderConfirmActivity counts it; the experience gold itself goes back).
     */
    void settle(User u) {
        LocalDate today = LocalDate.now();
        for (Tender t : tendersOf(u)) {
            List<Tender.Record> records = t.schedule();
            while (t.repaid < records.size() && records.get(t.repaid).due.isBefore(today)) {
                Tender.Record r = records.get(t.repaid++);
                u.keti = u.keti.add(r.principal).add(r.interest);
            }
        }
        if (u.tasteAt != null && !u.tastePaid && u.tasteAt.toLocalDate().plusDays(TASTE_DAYS).isBefore(today)) {
            u.tastePaid = true;
            u.keti = u.keti.add(u.tasteMoney.multiply(TASTE_APR).multiply(new BigDecimal(TASTE_DAYS))
                    .divide(new BigDecimal(36000), 2, RoundingMode.DOWN));
        }
    }

    /** Account figures as AccInfoBean reads them. */
    Map<String, Object> accinfo(User u) {
        BigDecimal ky = u.keti.add(u.buketi);
        BigDecimal waitPrincipal = BigDecimal.ZERO;
        BigDecimal waitInterest = BigDecimal.ZERO;
        for (Tender t : tendersOf(u)) {
            for (Tender.Record r : t.schedule().subList(t.repaid, t.schedule().size())) {
                waitPrincipal = waitPrincipal.add(r.principal);
                waitInterest = waitInterest.add(r.interest);
            }
        }
        List<Object> fees = new ArrayList<>();
        for (int[] f : FEES) {
            fees.add(o("qujian1", f[0], "qujian2", f[1], "feiyong", f[2]));
        }
        BigDecimal waitAll = waitPrincipal.add(waitInterest);
        return o("ky_account", fmt(ky), "keti", fmt(u.keti), "buketi", fmt(u.buketi), "dj_account", fmt(u.frozen),
                "zkt_rate", plain(ZKT_RATE), "tot_account", fmt(ky.add(u.frozen).add(waitAll)),
                "v_twait_benjin", fmt(waitPrincipal), "v_twait_lixi", fmt(waitInterest),
                "v_twait_benjinlixi", fmt(waitAll), "v_tcur_lixi", fmt(BigDecimal.ZERO),
                "ftimesall", String.valueOf(FREE_TIMES), "ftimescur", String.valueOf(withdrawalsThisMonth(u)),
                "fee_f1", fees);
    }

    /** This month's withdrawals that were not cancelled, counted up to FREE_TIMES. */
    int withdrawalsThisMonth(User u) {
        int n = 0;
        LocalDate now = LocalDate.now();
        for (Withdrawal w : withdrawals) {
            if (w.user == u && !"3".equals(w.status) && w.time.getMonth() == now.getMonth()
                    && w.time.getYear() == now.getYear()) {
                n++;
            }
        }
        return Math.min(n, FREE_TIMES);
    }

    /** Days left to use the experience gold (0 when over). */
    int tasteDaysLeft(User u) {
        long used = ChronoUnit.DAYS.between(u.reg.toLocalDate(), LocalDate.now());
        return (int) Math.max(0, TASTE_VALID_DAYS - used);
    }

    // ------------------------------------------------------------------ the records

    static class User {
        final String uid;
        final String mobile;
        final String password;
        final LocalDateTime reg = LocalDateTime.now();
        final String inviter;
        String sid = "";
        String realName = "";
        String personId = "";
        /** MD5 (hex, lower case) of the trade password; null until one is set. */
        String payPass;
        /** The salt get_passed gave last; a trade password check uses it once. */
        String salt;
        BigDecimal keti = BigDecimal.ZERO;
        BigDecimal buketi = BigDecimal.ZERO;
        BigDecimal frozen = BigDecimal.ZERO;
        /** Experience gold and the time it was bid (null: not yet). */
        final BigDecimal tasteMoney = new BigDecimal("5000.00");
        LocalDateTime tasteAt;
        /** Whether the experience bid's interest has been paid. */
        boolean tastePaid;
        String cardNo;
        String bankcode;
        String bankname;
        final Map<String, String> auto = new LinkedHashMap<>();

        User(String uid, String mobile, String password, String inviter) {
            this.uid = uid;
            this.mobile = mobile;
            this.password = password;
            this.inviter = inviter;
            auto.put("status", "0");
            auto.put("account", "1000");
            auto.put("apr_min", "8");
            auto.put("period_max", "12");
        }
    }

    public static class Loan {
        public final String bid;
        public final String cls;
        public final String name;
        final BigDecimal apr;
        /** Extra reward as a fraction of a year ("0.01" = +1%). */
        final BigDecimal bonus;
        final boolean byDay;
        final int period;
        final BigDecimal account;
        final BigDecimal min;
        /** Per-person maximum; 0 = none. */
        final BigDecimal max;
        BigDecimal wait;
        String isxs = "0";
        String flag = "8";
        String group = "";
        /** Consumer-finance gift threshold (cls 103). */
        String giftAt = "";
        final LocalDate end = LocalDate.now().plusDays(20);

        Loan(String bid, String cls, String name, BigDecimal apr, BigDecimal bonus, boolean byDay, int period,
             BigDecimal account, BigDecimal min, BigDecimal max) {
            this.bid = bid;
            this.cls = cls;
            this.name = name;
            this.apr = apr;
            this.bonus = bonus;
            this.byDay = byDay;
            this.period = period;
            this.account = account;
            this.min = min;
            this.max = max;
            this.wait = account;
        }

        boolean open() {
            return wait.signum() > 0;
        }

        String scale() {
            BigDecimal done = account.subtract(wait).multiply(new BigDecimal(100));
            return plain(done.divide(account, 2, RoundingMode.DOWN));
        }

        String aprShow() {
            return plain(apr) + "%" + (bonus.signum() > 0 ? "+" + plain(bonus.movePointRight(2)) + "%" : "");
        }

        String periodText() {
            return period + (byDay ? "天" : "个月");
        }

        String style() {
            return byDay ? "到期还本付息" : "按月付息，到期还本";
        }

        /** Maturity counted from today, as a tender made now would run ("" for classify 200). */
        String lastDate() {
            if ("200".equals(cls)) {
                return "";
            }
            LocalDate d = byDay ? LocalDate.now().plusDays(period) : LocalDate.now().plusMonths(period);
            return d.format(DAY);
        }
    }

    static class Tender {
        final String id;
        final User user;
        final Loan loan;
        final BigDecimal account;
        /** Interest-coupon rate added, in percent. */
        final BigDecimal jx;
        /** When it was made; tests move it into the past. */
        LocalDateTime time = LocalDateTime.now();
        /** How many of its schedule's records have been repaid (settle). */
        int repaid;

        Tender(String id, User user, Loan loan, BigDecimal account, BigDecimal jx) {
            this.id = id;
            this.user = user;
            this.loan = loan;
            this.account = account;
            this.jx = jx;
        }

        /** Whole interest: loan rate, reward and coupon over the period (days / 365, months / 12). */
        BigDecimal interest() {
            BigDecimal rate = loan.apr.add(loan.bonus.movePointRight(2)).add(jx);
            BigDecimal total = account.multiply(rate).multiply(new BigDecimal(loan.period));
            return total.divide(new BigDecimal(loan.byDay ? 36500 : 1200), 2, RoundingMode.DOWN);
        }

        /** Repayments: one at maturity for a day loan, monthly interest with the principal last for months. */
        List<Record> schedule() {
            List<Record> list = new ArrayList<>();
            int n = loan.byDay ? 1 : loan.period;
            BigDecimal all = interest();
            BigDecimal each = all.divide(new BigDecimal(n), 2, RoundingMode.DOWN);
            for (int i = 1; i <= n; i++) {
                LocalDate due = loan.byDay ? time.toLocalDate().plusDays(loan.period) : time.toLocalDate().plusMonths(i);
                BigDecimal in = i < n ? each : all.subtract(each.multiply(new BigDecimal(n - 1)));
                list.add(new Record(i, n, due, i < n ? BigDecimal.ZERO : account, in));
            }
            return list;
        }

        static class Record {
            final int no;
            final int of;
            final LocalDate due;
            final BigDecimal principal;
            final BigDecimal interest;

            Record(int no, int of, LocalDate due, BigDecimal principal, BigDecimal interest) {
                this.no = no;
                this.of = of;
                this.due = due;
                this.principal = principal;
                this.interest = interest;
            }
        }
    }

    static class Coupon {
        final String hbid;
        final User user;
        /** "0" red packet (money off the payment), "5" interest coupon (money = rate in percent). */
        final String ty;
        final BigDecimal money;
        /** Least tender amount the coupon needs. */
        final int useV;
        /** Period the loan must have: days (daySet) or months (periodSet); "" = any. */
        final String daySet;
        final String periodSet;
        final LocalDateTime issued = LocalDateTime.now();
        final LocalDate end = LocalDate.now().plusDays(30);
        Tender usedBy;

        Coupon(String hbid, User user, String ty, String money, int useV, String daySet, String periodSet) {
            this.hbid = hbid;
            this.user = user;
            this.ty = ty;
            this.money = new BigDecimal(money);
            this.useV = useV;
            this.daySet = daySet;
            this.periodSet = periodSet;
        }

        boolean usable() {
            return usedBy == null && !LocalDate.now().isAfter(end);
        }

        boolean fits(Loan l) {
            return (daySet.isEmpty() || l.byDay && daySet.equals(String.valueOf(l.period)))
                    && (periodSet.isEmpty() || !l.byDay && periodSet.equals(String.valueOf(l.period)));
        }

        String note() {
            String what = "0".equals(ty) ? plain(money) + "元红包" : "加息" + plain(money) + "%";
            String period = !daySet.isEmpty() ? "，限" + daySet + "天项目" : !periodSet.isEmpty() ? "，限" + periodSet + "个月项目" : "";
            return what + "，投资满" + useV + "元可用" + period;
        }
    }

    static class Order {
        final String no;
        final User user;
        final BigDecimal money;
        final String bankname;
        final LocalDateTime time = LocalDateTime.now();
        /** "0" unpaid: nothing here pays an order. */
        final String status = "0";

        Order(String no, User user, BigDecimal money, String bankname) {
            this.no = no;
            this.user = user;
            this.money = money;
            this.bankname = bankname;
        }
    }

    static class Withdrawal {
        final String id;
        final User user;
        final BigDecimal money;
        final BigDecimal fee;
        final String bankname;
        final LocalDateTime time = LocalDateTime.now();
        /** "0" pending (frozen), "3" cancelled. */
        String status = "0";

        Withdrawal(String id, User user, BigDecimal money, BigDecimal fee, String bankname) {
            this.id = id;
            this.user = user;
            this.money = money;
            this.fee = fee;
            this.bankname = bankname;
        }
    }

    static class Transfer {
        final String tid;
        final Tender tender;
        final LocalDateTime time = LocalDateTime.now();
        /** "0" on sale, "2" cancelled. */
        String status = "0";

        Transfer(String tid, Tender tender) {
            this.tid = tid;
            this.tender = tender;
        }
    }
}
