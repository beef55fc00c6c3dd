package stubserver;

import java.math.BigDecimal;

/** What only tests do to the replacement server's state: money given, tenders made and moved in time. */
public final class TestStore {

    private TestStore() {
    }

    /** Adds money to a user's balance: keti is withdrawable, buketi not (as a paid recharge is). */
    public static void fund(Store s, String uid, String keti, String buketi) {
        synchronized (s) {
            Store.User u = s.users.get(uid);
            u.keti = u.keti.add(new BigDecimal(keti));
            u.buketi = u.buketi.add(new BigDecimal(buketi));
        }
    }

    /** The uid registered with this mobile, or null. */
    public static String uidOf(Store s, String mobile) {
        synchronized (s) {
            Store.User u = s.byMobile(mobile);
            return u == null ? null : u.uid;
        }
    }

    /** A tender of amount on loan bid, paid and counted as App/tender does once its checks pass; returns its id. */
    public static String tender(Store s, String uid, String bid, String amount) {
        synchronized (s) {
            Store.User u = s.users.get(uid);
            Store.Loan l = s.loan(bid);
            BigDecimal a = new BigDecimal(amount);
            BigDecimal fromBuketi = a.min(u.buketi);
            u.buketi = u.buketi.subtract(fromBuketi);
            u.keti = u.keti.subtract(a.subtract(fromBuketi));
            Store.Tender t = new Store.Tender(s.next(), u, l, a, BigDecimal.ZERO);
            s.tenders.add(t);
            l.wait = l.wait.subtract(a);
            return t.id;
        }
    }

    /** Puts the tender up for transfer, as App/create_transfer does; returns the tid. */
    public static String transfer(Store s, String tenderId) {
        synchronized (s) {
            Store.Transfer tr = new Store.Transfer(s.next(), tender(s, tenderId));
            s.transfers.add(tr);
            return tr.tid;
        }
    }

    /** Moves the tender's time the given days into the past, its repayment dates with it. */
    public static void age(Store s, String tenderId, int days) {
        synchronized (s) {
            Store.Tender t = tender(s, tenderId);
            t.time = t.time.minusDays(days);
        }
    }

    private static Store.Tender tender(Store s, String tenderId) {
        for (Store.Tender t : s.tenders) {
            if (t.id.equals(tenderId)) {
                return t;
            }
        }
        return null;
    }
}
