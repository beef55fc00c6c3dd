/*
 * Holds the binfo_url_new_taste reply: the base reply fields and one item describing the
 * experience-gold loan, with its id, flags, amount, rate, period, minimum tender, repayment style
 * name and last date, all as text.
 */
package com.sytezo.qiantuhao.bean;

/** Reply of binfo_url_new_taste: the experience-gold loan. */
public class TasteExclusiveBean extends ResponseBaseBean {
    /**
     * Null when the reply has no item, so callers check it before reading the loan.
     */
    private Item item;

    public Item getItem() { return item; }
    public void setItem(Item item) { this.item = item; }

    public static class Item {
        private String bid;
        /**
         * isxs and is_vote arrive as text, so a JSON 1 or true is stored as "1" or "true"; compare
         * them as strings.
         */
        private String isxs;
        private String is_vote;
        private String account;
        private String borrow_apr;
        private String borrow_period;
        /**
         * A minimum tender sent as 100 is stored as "100"; turning it into a number is left to the
         * caller.
         */
        private String tender_account_min;
        private String borrow_stylename;
        private String last_date;

        public String getBid() { return bid; }
        public void setBid(String bid) { this.bid = bid; }
        public String getIsxs() { return isxs; }
        public void setIsxs(String isxs) { this.isxs = isxs; }
        public String getIs_vote() { return is_vote; }
        public void setIs_vote(String is_vote) { this.is_vote = is_vote; }
        public String getAccount() { return account; }
        public void setAccount(String account) { this.account = account; }
        public String getBorrow_apr() { return borrow_apr; }
        public void setBorrow_apr(String borrow_apr) { this.borrow_apr = borrow_apr; }
        public String getBorrow_period() { return borrow_period; }
        public void setBorrow_period(String borrow_period) { this.borrow_period = borrow_period; }
        public String getTender_account_min() { return tender_account_min; }
        public void setTender_account_min(String tender_account_min) { this.tender_account_min = tender_account_min; }
        public String getBorrow_stylename() { return borrow_stylename; }
        public void setBorrow_stylename(String borrow_stylename) { this.borrow_stylename = borrow_stylename; }
        public String getLast_date() { return last_date; }
        public void setLast_date(String last_date) { this.last_date = last_date; }
    }
}
