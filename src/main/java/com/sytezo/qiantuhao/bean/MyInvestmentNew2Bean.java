/*
 * Holds one page of the recover_list reply: the base reply fields plus a list of tenders with
 * their loan, amounts, rate, period and times. Field names equal the JSON keys, which is how
 * DataParser finds each field and its set-plus-key setter, for example tender_id to setTender_id.
 */
package com.sytezo.qiantuhao.bean;

import java.util.ArrayList;
import java.util.List;

/** Reply of recover_list: one page of repaying (type 1) or finished (type 2) tenders. */
public class MyInvestmentNew2Bean extends ResponseBaseBean {
    /**
     * Starts empty, so a missing or null data key leaves an empty page rather than null.
     */
    private List<Invesment> data = new ArrayList<>();

    public List<Invesment> getData() { return data; }
    public void setData(List<Invesment> data) { this.data = data; }

    /**
     * Static nested class, so DataParser can build it with its no-argument constructor and needs
     * no enclosing bean.
     */
    public static class Invesment {
        /**
         * Every field is a String, so DataParser stores the text of any JSON value: a number 1000
         * becomes "1000", and parsing it is left to the caller.
         */
        private String bid;
        private String tender_id;
        private String name;
        private String account;
        private String borrow_apr;
        private String borrow_period;
        private String days;
        private String addtime;
        private String recover_account;

        public String getBid() { return bid; }
        public void setBid(String bid) { this.bid = bid; }
        public String getTender_id() { return tender_id; }
        public void setTender_id(String tender_id) { this.tender_id = tender_id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getAccount() { return account; }
        public void setAccount(String account) { this.account = account; }
        public String getBorrow_apr() { return borrow_apr; }
        public void setBorrow_apr(String borrow_apr) { this.borrow_apr = borrow_apr; }
        public String getBorrow_period() { return borrow_period; }
        public void setBorrow_period(String borrow_period) { this.borrow_period = borrow_period; }
        public String getDays() { return days; }
        public void setDays(String days) { this.days = days; }
        public String getAddtime() { return addtime; }
        public void setAddtime(String addtime) { this.addtime = addtime; }
        public String getRecover_account() { return recover_account; }
        public void setRecover_account(String recover_account) { this.recover_account = recover_account; }
    }
}
