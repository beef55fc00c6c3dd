/*
 * Holds the myinfo user as text fields plus one int day count and a nested TybInfo with the
 * experience-gold amount.
 */
package com.sytezo.qiantuhao.bean;

/** The user: the "item" of myinfo. */
public class UserBean {
    private String un;
    private String uname;
    private String hb_new;
    private String jxq_new;
    private String is_defaultpaypass;
    private String tyb_state;
    /**
     * The only number here: with DataParser a missing, null or empty value leaves 0, and "3.7"
     * becomes 3 because BigDecimal.intValue drops the fraction.
     */
    private int tyb_days;
    /**
     * Null when myinfo has no tybinfo object, so check it before calling getMoney.
     */
    private TybInfo tybinfo;

    public String getUn() { return un; }
    public void setUn(String un) { this.un = un; }
    public String getUname() { return uname; }
    public void setUname(String uname) { this.uname = uname; }
    public String getHb_new() { return hb_new; }
    public void setHb_new(String hb_new) { this.hb_new = hb_new; }
    public String getJxq_new() { return jxq_new; }
    public void setJxq_new(String jxq_new) { this.jxq_new = jxq_new; }
    public String getIs_defaultpaypass() { return is_defaultpaypass; }
    public void setIs_defaultpaypass(String is_defaultpaypass) { this.is_defaultpaypass = is_defaultpaypass; }
    public String getTyb_state() { return tyb_state; }
    public void setTyb_state(String tyb_state) { this.tyb_state = tyb_state; }
    public int getTyb_days() { return tyb_days; }
    public void setTyb_days(int tyb_days) { this.tyb_days = tyb_days; }
    public TybInfo getTybinfo() { return tybinfo; }
    public void setTybinfo(TybInfo tybinfo) { this.tybinfo = tybinfo; }

    /** The user's experience gold. */
    public static class TybInfo {
        /**
         * Kept as text such as "5000.00"; StringUtil.getTasteMoney turns that into "5000".
         */
        private String money;

        public String getMoney() { return money; }
        public void setMoney(String money) { this.money = money; }
    }
}
