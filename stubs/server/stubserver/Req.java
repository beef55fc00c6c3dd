package stubserver;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/** One request: its params (query string and form body) and the checks the addresses share. */
final class Req {
    /** The r the app takes as "session over" (MyProfFragment). */
    static final int SESSION_OVER = -100010001;

    final Store store;
    private final Map<String, String> params;

    Req(Store store, Map<String, String> params) {
        this.store = store;
        this.params = params;
    }

    /** The param, trimmed; "" when absent. */
    String p(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    /** An access token the app sends must be one this server issued. */
    void token() {
        String at = p("at");
        if (!at.isEmpty() && !store.tokens.contains(at)) {
            throw StubServer.fail("access token无效");
        }
    }

    /** The logged-in user of sid (and uid when sent), its due repayments settled; a stale or missing sid ends the session. */
    Store.User user() {
        Store.User u = store.bySid(p("sid"));
        if (u == null || !(p("uid").isEmpty() || p("uid").equals(u.uid))) {
            throw new StubServer.Refused(SESSION_OVER, "登录已过期，请重新登录");
        }
        store.settle(u);
        return u;
    }

    /** The user of uid when given, else null: for addresses that also serve logged-out visitors. */
    Store.User visitor() {
        return store.users.get(p("uid"));
    }

    /** A positive amount in the param, or the refusal msg. */
    BigDecimal amount(String key, String msg) {
        try {
            BigDecimal v = new BigDecimal(p(key));
            if (v.signum() > 0) {
                return v;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw StubServer.fail(msg);
    }

    private int num(String key, int dflt) {
        try {
            int v = Integer.parseInt(p(key));
            return v > 0 ? v : dflt;
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** The page of rows that pageIndex (from 1) and pageSize (10 when absent) pick. */
    <T> List<T> page(List<T> rows) {
        int size = num("pageSize", 10);
        int from = Math.min(rows.size(), (num("pageIndex", 1) - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }
}
