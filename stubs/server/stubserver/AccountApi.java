/*
 * Registers the account routes on StubServer and answers them from the shared in-memory Store,
 * building each reply with ok and o and rejecting bad input by throwing what fail returns.
 * Registration checks the mobile number and password length, gives the new user five coupons and
 * opens a session, and login and registration both issue a fresh sid. A trade password check needs
 * a salt from App/passsed and uses that salt up, so a second check needs a new salt; LoanApi calls
 * checkTradePassword when tendering. Real-name data, auto-bid settings, coupons filtered by type
 * and use state, and the friends a user invited are read from or written to the Store's user and
 * coupon records.
 */
package stubserver;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.o;
import static stubserver.StubServer.ok;

/** Users, sessions, token, real name, trade password, my info, coupons, auto-bid, share, version. */
final class AccountApi {

    static void routes(StubServer s) {
        s.on("Auth/accessToken", AccountApi::accessToken);
        s.on("App/register", AccountApi::register);
        s.on("App/login", AccountApi::login);
        s.on("App/personidInfo", q -> ok("", "item", realName(q.user())));
        s.on("App/personid", AccountApi::authenticate);
        s.on("App/passsed", AccountApi::salt);
        s.on("App/cppasswd", AccountApi::tradePassword);
        s.on("NewApp/tyb_myinfo", AccountApi::myinfo);
        s.on("App/myinfo", AccountApi::myinfo);
        s.on("App/accinfo", q -> ok("", "item", q.store.accinfo(q.user())));
        s.on("App/autocfg", q -> ok("", "item", q.user().auto));
        s.on("App/autocfgsave", AccountApi::autoSave);
        s.on("NewApp/myTenderHongBao", AccountApi::coupons);
        s.on("App/myTenderHongBao", AccountApi::coupons);
        s.on("NewApp/getNewRedList", AccountApi::coupons);
        s.on("App/gconfig", q -> ok("", "cfg", o("ShareUrl", "https://www.lendplatform.example/ind/app/reg.html",
                "ShareTitle", "注册即送红包和体验金",
                "ShareContent", "#邀请您一起理财，邀请码#，注册即送红包和5000元体验金", "ShareIcon", "")));
        s.on("App/sharetjr", AccountApi::friends);
        s.on("App/version", q -> ok("", "item", o("versionName", q.store.version,
                "url", "https://www.lendplatform.example/down.html")));
    }

    private static Map<String, Object> accessToken(Req q) {
        String at = q.store.randomHex(16);
        q.store.tokens.add(at);
        return ok("", "at", at, "expires", "7200", "start", String.valueOf(System.currentTimeMillis() / 1000));
    }

    private static Map<String, Object> register(Req q) {
        Store s = q.store;
        String mobile = q.p("mobile");
        String password = q.p("password");
        if (!mobile.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号码");
        }
        if (password.length() < 6 || password.length() > 16) {
            throw fail("密码长度为6-16位");
        }
        if (s.byMobile(mobile) != null) {
            throw fail("该手机号已注册");
        }
        String inviter = s.users.containsKey(q.p("tjr")) ? q.p("tjr") : "";
        Store.User u = new Store.User(String.valueOf(10001 + s.users.size()), mobile, password, inviter);
        s.users.put(u.uid, u);
        s.coupons.add(new Store.Coupon(s.next(), u, "0", "10", 1000, "", ""));
        s.coupons.add(new Store.Coupon(s.next(), u, "0", "20", 2000, "", ""));
        s.coupons.add(new Store.Coupon(s.next(), u, "0", "50", 5000, "", ""));
        s.coupons.add(new Store.Coupon(s.next(), u, "5", "1.0", 100, "", ""));
        s.coupons.add(new Store.Coupon(s.next(), u, "5", "1.5", 1000, "30", ""));
        return session(q, u, "注册成功");
    }

    private static Map<String, Object> login(Req q) {
        Store.User u = q.store.byMobile(q.p("mobile"));
        if (u == null || !u.password.equals(q.p("password"))) {
            throw fail("手机号或密码错误");
        }
        return session(q, u, "登录成功");
    }

    /** A new sid for the user; the one before it goes stale. */
    private static Map<String, Object> session(Req q, Store.User u, String msg) {
        u.sid = q.store.randomHex(16);
        return ok(msg, "uid", u.uid, "sid", u.sid, "username", u.mobile, "mobile", u.mobile,
                "is_defaultpaypass", u.payPass == null ? "1" : "0", "real_status", u.realName.isEmpty() ? "0" : "2");
    }

    private static Map<String, Object> realName(Store.User u) {
        return o("real_status", u.realName.isEmpty() ? "0" : "2", "uname", u.realName, "personid", u.personId);
    }

    private static Map<String, Object> authenticate(Req q) {
        Store.User u = q.user();
        String name = q.p("uname");
        String id = q.p("personid").toUpperCase();
        if (!u.realName.isEmpty()) {
            throw fail("您已完成实名认证");
        }
        if (name.length() < 2) {
            throw fail("请输入真实姓名");
        }
        if (!id.matches("\\d{17}[\\dX]")) {
            throw fail("身份证号码格式不正确");
        }
        for (Store.User other : q.store.users.values()) {
            if (id.equals(other.personId)) {
                throw fail("该身份证号已被认证");
            }
        }
        u.realName = name;
        u.personId = id;
        return ok("实名认证成功", "item", realName(u));
    }

    private static Map<String, Object> salt(Req q) {
        Store.User u = q.user();
        u.salt = q.store.randomHex(8);
        return ok("", "sedPassed", u.salt);
    }

    /**
     * Checks paypass = MD5(MD5(trade password) + the salt get_passed gave last), MD5 in hex of
     * either case; the salt serves one check.
     */
    static void checkTradePassword(Store.User u, String paypass) {
        if (u.payPass == null) {
            throw fail("当前密码为默认交易密码,请修改密码后继续操作");
        }
        String salt = u.salt;
        u.salt = null;
        if (salt == null || !(paypass.equalsIgnoreCase(Store.md5(u.payPass + salt))
                || paypass.equalsIgnoreCase(Store.md5(u.payPass.toUpperCase() + salt)))) {
            throw fail("交易密码错误");
        }
    }

    private static Map<String, Object> tradePassword(Req q) {
        Store.User u = q.user();
        String pass = q.p("paypass");
        boolean set = u.payPass != null;
        if (set && !Store.md5(q.p("oldpaypass")).equals(u.payPass)) {
            throw fail("原交易密码错误");
        }
        if (pass.length() < 6 || pass.length() > 16) {
            throw fail("交易密码长度为6-16位");
        }
        u.payPass = Store.md5(pass);
        return ok(set ? "交易密码修改成功" : "交易密码设置成功");
    }

    private static Map<String, Object> myinfo(Req q) {
        Store s = q.store;
        Store.User u = q.user();
        boolean hb = false;
        boolean jxq = false;
        for (Store.Coupon c : s.coupons) {
            hb |= c.user == u && c.usable() && "0".equals(c.ty);
            jxq |= c.user == u && c.usable() && "5".equals(c.ty);
        }
        int days = u.tasteAt == null ? s.tasteDaysLeft(u) : 0;
        String state = u.tasteAt != null ? "1" : days > 0 ? "-1" : "0";
        Map<String, Object> item = o("uid", u.uid, "un", u.mobile, "mobile", u.mobile, "uname", u.realName,
                "real_status", u.realName.isEmpty() ? "0" : "2",
                "personid", u.personId.isEmpty() ? "" : u.personId.substring(0, 4) + "**********" + u.personId.substring(14),
                "bankname", u.bankname == null ? "" : u.bankname,
                "account_hidden", u.cardNo == null ? "" : hidden(u.cardNo),
                "is_defaultpaypass", u.payPass == null ? "1" : "0", "hb_new", hb ? "1" : "0", "jxq_new", jxq ? "1" : "0",
                "tyb_days", days, "tyb_state", state, "tybinfo", o("money", Store.fmt(u.tasteMoney)));
        Map<String, Object> answer = ok("", "item", item);
        if ("1".equals(q.p("accinfo"))) {
            answer.put("accinfo", s.accinfo(u));
        }
        return answer;
    }

    static String hidden(String cardNo) {
        return cardNo.substring(0, 4) + " **** **** " + cardNo.substring(cardNo.length() - 4);
    }

    private static Map<String, Object> autoSave(Req q) {
        Store.User u = q.user();
        String status = q.p("status");
        if (!"0".equals(status) && !"1".equals(status)) {
            throw fail("请选择是否开启自动投标");
        }
        if (!q.p("account").matches("[1-9]\\d*00")) {
            throw fail("每次投标金额须为100的整数倍");
        }
        if (!q.p("apr_min").matches("\\d+(\\.\\d+)?")) {
            throw fail("请输入最低年化收益率");
        }
        if (!q.p("period_max").matches("[1-9]\\d*")) {
            throw fail("请输入最长期限（月）");
        }
        for (String k : new String[]{"status", "account", "apr_min", "period_max"}) {
            u.auto.put(k, q.p(k));
        }
        return ok("保存成功", "item", u.auto);
    }

    /**
     * The user's coupons: ty ("0" red packets, "5" interest coupons), is_used ("0" usable, "1" used). bid does not
     * filter: BidActivity itself refuses a coupon whose period does not fit the loan.
     */
    private static Map<String, Object> coupons(Req q) {
        Store.User u = q.user();
        List<Object> rows = new ArrayList<>();
        for (Store.Coupon c : q.store.coupons) {
            boolean used = "0".equals(q.p("is_used")) ? c.usable() : !"1".equals(q.p("is_used")) || c.usedBy != null;
            if (c.user == u && used && (q.p("ty").isEmpty() || q.p("ty").equals(c.ty))) {
                rows.add(red(c));
            }
        }
        return ok("", "total", rows.size(), "data", q.page(rows));
    }

    private static Map<String, Object> red(Store.Coupon c) {
        long left = Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), c.end));
        return o("hbid", c.hbid, "uid", c.user.uid, "hongbao_type", c.ty,
                "money", "0".equals(c.ty) ? Store.fmt(c.money) : Store.plain(c.money), "use_v", String.valueOf(c.useV),
                "note", c.note(), "actname", "新手注册礼", "day_set", c.daySet, "period_set", c.periodSet,
                "time_h", c.issued.format(Store.TIME), "time_end", c.end.format(Store.DAY),
                "time_use", c.usedBy == null ? "" : c.usedBy.time.format(Store.TIME),
                "ispay", c.usedBy == null ? "0" : "1", "ss", c.usedBy != null ? "1" : c.usable() ? "0" : "2",
                "day", String.valueOf(left));
    }

    private static Map<String, Object> friends(Req q) {
        Store.User u = q.user();
        List<Object> rows = new ArrayList<>();
        for (Store.User f : q.store.users.values()) {
            if (u.uid.equals(f.inviter)) {
                rows.add(o("username", Store.mask(f.mobile), "addtime", f.reg.format(Store.TIME)));
            }
        }
        return ok("", "num", rows.size(), "data", rows);
    }
}
