/*
 * Maps one page of the loan list onto BidBean entries. Each entry carries a loan's terms as raw
 * strings and an optional Jiangli bonus object. Screens read the rate, period, days and bonus
 * fraction separately and must parse each one themselves, since nothing here converts or checks
 * them.
 */
package com.sytezo.qiantuhao.bean;

import java.util.ArrayList;
import java.util.List;

/** Reply of blist_url: one page of loans. */
public class BidsBean extends ResponseBaseBean {
    /**
     * Starts empty, so a page that is never filled returns an empty list.
     */
    private List<BidBean> data = new ArrayList<>();

    public List<BidBean> getData() { return data; }
    public void setData(List<BidBean> data) { this.data = data; }

    public static class BidBean {
        private String bid;
        private String name;
        private String isxs;
        private String classify;
        /**
         * Kept as a string, so code that chooses between a day and a month period must parse it
         * first.
         */
        private String days;
        private String status;
        private String borrow_apr;
        private String borrow_period;
        private String tender_account_min;
        private String borrow_account_scale;
        /**
         * Not initialised, so it stays null until set and must be checked before reading s.
         */
        private Jiangli jiangli;

        public String getBid() { return bid; }
        public void setBid(String bid) { this.bid = bid; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getIsxs() { return isxs; }
        public void setIsxs(String isxs) { this.isxs = isxs; }
        public String getClassify() { return classify; }
        public void setClassify(String classify) { this.classify = classify; }
        public String getDays() { return days; }
        public void setDays(String days) { this.days = days; }
        public String getStatus() { return status; }
        public void setStatus(String status) { this.status = status; }
        public String getBorrow_apr() { return borrow_apr; }
        public void setBorrow_apr(String borrow_apr) { this.borrow_apr = borrow_apr; }
        public String getBorrow_period() { return borrow_period; }
        public void setBorrow_period(String borrow_period) { this.borrow_period = borrow_period; }
        public String getTender_account_min() { return tender_account_min; }
        public void setTender_account_min(String tender_account_min) { this.tender_account_min = tender_account_min; }
        public String getBorrow_account_scale() { return borrow_account_scale; }
        public void setBorrow_account_scale(String borrow_account_scale) { this.borrow_account_scale = borrow_account_scale; }
        public Jiangli getJiangli() { return jiangli; }
        public void setJiangli(Jiangli jiangli) { this.jiangli = jiangli; }
    }

    /** Bonus rate of a loan: s is a fraction (0.02 = 2%), "0" or empty for none. */
    public static class Jiangli {
        /**
         * A percent display needs s scaled by 100; for example, "0.015" becomes 1.5%.
         */
        private String s;

        public String getS() { return s; }
        public void setS(String s) { this.s = s; }
    }
}
