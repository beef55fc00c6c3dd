/*
 * Holds one tender of the vote_list reply as plain text fields, matched to JSON keys by name.
 * MyInvestmentBean keeps a list of these as its data.
 */
package com.sytezo.qiantuhao.bean;

/** A tender in the vote_list reply. */
public class MyTouzilistBean {
    /**
     * All ten fields are String, so a number sent by the server arrives as its text, for example
     * 8.5 as "8.5", and an absent key leaves null.
     */
    private String bid;
    private String tender_id;
    private String name;
    private String borrow_apr;
    private String account;
    private String state;
    private String time_h;
    private String endtime;
    private String recover_account;
    private String btype;

    /**
     * Accessor names are get or set plus the key with its first letter raised, which is the setter
     * DataParser looks for; without a matching setter DataParser sets the field directly.
     */
    public String getBid() { return bid; }
    public void setBid(String bid) { this.bid = bid; }
    public String getTender_id() { return tender_id; }
    public void setTender_id(String tender_id) { this.tender_id = tender_id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getBorrow_apr() { return borrow_apr; }
    public void setBorrow_apr(String borrow_apr) { this.borrow_apr = borrow_apr; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getTime_h() { return time_h; }
    public void setTime_h(String time_h) { this.time_h = time_h; }
    public String getEndtime() { return endtime; }
    public void setEndtime(String endtime) { this.endtime = endtime; }
    public String getRecover_account() { return recover_account; }
    public void setRecover_account(String recover_account) { this.recover_account = recover_account; }
    public String getBtype() { return btype; }
    public void setBtype(String btype) { this.btype = btype; }
}
