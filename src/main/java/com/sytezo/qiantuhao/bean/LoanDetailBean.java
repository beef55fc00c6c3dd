/*
 * Wraps the loan detail reply around one Item. The Item holds a loan's terms, progress and bonus
 * data as raw strings, with the bonus in the same Jiangli type the loan list uses. Screens must
 * parse days, flag and the amounts themselves, because nothing here validates or converts them.
 */
package com.sytezo.qiantuhao.bean;

/** Reply of binfo_url_new: a loan's details. */
public class LoanDetailBean extends ResponseBaseBean {
    /**
     * Null until set, and every read of the loan goes through it, so callers must check it first.
     */
    private Item item;

    public Item getItem() { return item; }
    public void setItem(Item item) { this.item = item; }

    /** days > 0: borrow_period counts days, else months; flag "8": interest from the tender. */
    public static class Item {
        private String name;
        private String account;
        private String borrow_contents;
        private String borrow_account_scale;
        private String borrow_account_wait;
        private String borrow_apr;
        /**
         * Its unit depends on days. For example, borrow_period "30" with days "1" reads as 30
         * days, and with days "0" as 30 months.
         */
        private String borrow_period;
        /**
         * A string, so the days-or-months choice needs it parsed as a number first.
         */
        private String days;
        private String lefttime;
        private String last_date;
        private String tender_account_min;
        /**
         * Held as a string next to tender_account_min; the bean does not compare the two.
         */
        private String tender_account_max;
        private String borrow_style;
        /**
         * Set separately from borrow_style; the bean does not keep the two in step.
         */
        private String borrow_stylename;
        private String tender_num;
        private String bimg;
        /**
         * A plain string, set independently of the jiangli object below; the two may disagree.
         */
        private String borrow_jiangli;
        /**
         * Compared as text, so "8" must match exactly; the bean gives no meaning to any other
         * value.
         */
        private String flag;
        private String group;
        private String isxs;
        /**
         * Separate from the is_vote on the home page reply; each reply sets its own.
         */
        private String is_vote;
        /**
         * Reuses BidsBean.Jiangli, so s is read the same way as on the list; for example, "0.01"
         * shows as 1%. It stays null until set.
         */
        private BidsBean.Jiangli jiangli;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getAccount() { return account; }
        public void setAccount(String account) { this.account = account; }
        public String getBorrow_contents() { return borrow_contents; }
        public void setBorrow_contents(String borrow_contents) { this.borrow_contents = borrow_contents; }
        public String getBorrow_account_scale() { return borrow_account_scale; }
        public void setBorrow_account_scale(String borrow_account_scale) { this.borrow_account_scale = borrow_account_scale; }
        public String getBorrow_account_wait() { return borrow_account_wait; }
        public void setBorrow_account_wait(String borrow_account_wait) { this.borrow_account_wait = borrow_account_wait; }
        public String getBorrow_apr() { return borrow_apr; }
        public void setBorrow_apr(String borrow_apr) { this.borrow_apr = borrow_apr; }
        public String getBorrow_period() { return borrow_period; }
        public void setBorrow_period(String borrow_period) { this.borrow_period = borrow_period; }
        public String getDays() { return days; }
        public void setDays(String days) { this.days = days; }
        public String getLefttime() { return lefttime; }
        public void setLefttime(String lefttime) { this.lefttime = lefttime; }
        public String getLast_date() { return last_date; }
        public void setLast_date(String last_date) { this.last_date = last_date; }
        public String getTender_account_min() { return tender_account_min; }
        public void setTender_account_min(String tender_account_min) { this.tender_account_min = tender_account_min; }
        public String getTender_account_max() { return tender_account_max; }
        public void setTender_account_max(String tender_account_max) { this.tender_account_max = tender_account_max; }
        public String getBorrow_style() { return borrow_style; }
        public void setBorrow_style(String borrow_style) { this.borrow_style = borrow_style; }
        public String getBorrow_stylename() { return borrow_stylename; }
        public void setBorrow_stylename(String borrow_stylename) { this.borrow_stylename = borrow_stylename; }
        public String getTender_num() { return tender_num; }
        public void setTender_num(String tender_num) { this.tender_num = tender_num; }
        public String getBimg() { return bimg; }
        public void setBimg(String bimg) { this.bimg = bimg; }
        public String getBorrow_jiangli() { return borrow_jiangli; }
        public void setBorrow_jiangli(String borrow_jiangli) { this.borrow_jiangli = borrow_jiangli; }
        public String getFlag() { return flag; }
        public void setFlag(String flag) { this.flag = flag; }
        public String getGroup() { return group; }
        public void setGroup(String group) { this.group = group; }
        public String getIsxs() { return isxs; }
        public void setIsxs(String isxs) { this.isxs = isxs; }
        public String getIs_vote() { return is_vote; }
        public void setIs_vote(String is_vote) { this.is_vote = is_vote; }
        public BidsBean.Jiangli getJiangli() { return jiangli; }
        public void setJiangli(BidsBean.Jiangli jiangli) { this.jiangli = jiangli; }
    }
}
