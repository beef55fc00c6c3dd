/*
 * Maps the home page reply into its parts: a vote flag, a platform figures item, and lists of
 * banners, notices, consumer-finance loans and loan cards. Every list starts empty, so a part that
 * is never set reads as an empty list. The item stays null until set. All nested values are kept
 * as raw strings for the screens to parse and format.
 */
package com.sytezo.qiantuhao.bean;

import java.util.ArrayList;
import java.util.List;

/** Reply of newindex: the home page. */
public class IndexBean extends ResponseBaseBean {
    /**
     * A raw string; LoanDetailBean.Item carries its own is_vote separately.
     */
    private String is_vote;
    /**
     * Null until set, so a check of hqb must first check that item exists.
     */
    private Item item;
    private List<Banner> banner = new ArrayList<>();
    /**
     * Notices use the separate NoticeBean type, unlike the other parts, which are nested here.
     */
    private List<NoticeBean> notice = new ArrayList<>();
    private List<Xfjr> xfjr = new ArrayList<>();
    /**
     * Named rows after its reply key, but each entry is a Second loan card.
     */
    private List<Second> rows = new ArrayList<>();

    public String getIs_vote() { return is_vote; }
    public void setIs_vote(String is_vote) { this.is_vote = is_vote; }
    public Item getItem() { return item; }
    public void setItem(Item item) { this.item = item; }
    public List<Banner> getBanner() { return banner; }
    public void setBanner(List<Banner> banner) { this.banner = banner; }
    public List<NoticeBean> getNotice() { return notice; }
    public void setNotice(List<NoticeBean> notice) { this.notice = notice; }
    public List<Xfjr> getXfjr() { return xfjr; }
    public void setXfjr(List<Xfjr> xfjr) { this.xfjr = xfjr; }
    public List<Second> getRows() { return rows; }
    /**
     * Stores the given list reference as is; a null here replaces the empty default.
     */
    public void setRows(List<Second> rows) { this.rows = rows; }

    /** Platform figures; hqb "1" shows the 随心约 block. */
    public static class Item {
        private String nums;
        private String v;
        private String no_yuqi;
        /**
         * Kept as a string, so the block check must compare against "1" as text, not as a number.
         */
        private String hqb;

        public String getNums() { return nums; }
        public void setNums(String nums) { this.nums = nums; }
        public String getV() { return v; }
        public void setV(String v) { this.v = v; }
        public String getNo_yuqi() { return no_yuqi; }
        public void setNo_yuqi(String no_yuqi) { this.no_yuqi = no_yuqi; }
        public String getHqb() { return hqb; }
        public void setHqb(String hqb) { this.hqb = hqb; }
    }

    /**
     * A banner entry with two separate address fields, img_url and url, plus a title. None of them
     * are checked or derived here.
     */
    public static class Banner {
        private String img_url;
        private String url;
        private String title;

        public String getImg_url() { return img_url; }
        public void setImg_url(String img_url) { this.img_url = img_url; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }

    /** A consumer-finance loan; url is its picture. */
    public static class Xfjr {
        private String bid;
        private String name;
        private String tender_account_d;
        /**
         * Unlike Banner, which has img_url for its picture, this entry's picture address is url
         * itself.
         */
        private String url;

        public String getBid() { return bid; }
        public void setBid(String bid) { this.bid = bid; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getTender_account_d() { return tender_account_d; }
        public void setTender_account_d(String tender_account_d) { this.tender_account_d = tender_account_d; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }

    /** A loan on a home card. */
    public static class Second {
        private String bid;
        private String name;
        private String classify;
        /**
         * Kept as a string, so a screen choosing a day or month label must parse it first.
         */
        private String days;
        private String account;
        private String borrow_apr;
        /**
         * Both this and borrow_apr come from the reply; the bean does not derive one from the
         * other.
         */
        private String borrow_apr_show;
        private String borrow_period;
        private String tender_account_min;
        /**
         * Kept as a raw string; any numeric use needs parsing first.
         */
        private String borrow_account_scale;

        public String getBid() { return bid; }
        public void setBid(String bid) { this.bid = bid; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getClassify() { return classify; }
        public void setClassify(String classify) { this.classify = classify; }
        public String getDays() { return days; }
        public void setDays(String days) { this.days = days; }
        public String getAccount() { return account; }
        public void setAccount(String account) { this.account = account; }
        public String getBorrow_apr() { return borrow_apr; }
        public void setBorrow_apr(String borrow_apr) { this.borrow_apr = borrow_apr; }
        public String getBorrow_apr_show() { return borrow_apr_show; }
        public void setBorrow_apr_show(String borrow_apr_show) { this.borrow_apr_show = borrow_apr_show; }
        public String getBorrow_period() { return borrow_period; }
        public void setBorrow_period(String borrow_period) { this.borrow_period = borrow_period; }
        public String getTender_account_min() { return tender_account_min; }
        public void setTender_account_min(String tender_account_min) { this.tender_account_min = tender_account_min; }
        public String getBorrow_account_scale() { return borrow_account_scale; }
        public void setBorrow_account_scale(String borrow_account_scale) { this.borrow_account_scale = borrow_account_scale; }
    }
}
