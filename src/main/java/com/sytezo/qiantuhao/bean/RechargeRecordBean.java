/*
 * Holds one page of recharge or withdrawal records: the base reply fields and a list of records
 * with id, amount, time, bank name and status, all as text.
 */
package com.sytezo.qiantuhao.bean;

import java.util.ArrayList;
import java.util.List;

/** Reply of rechargeList and withdrawList: one page of records. */
public class RechargeRecordBean extends ResponseBaseBean {
    /**
     * Starts empty, so a page with no records gives an empty list rather than null.
     */
    private List<Red> data = new ArrayList<>();

    public List<Red> getData() { return data; }
    public void setData(List<Red> data) { this.data = data; }

    /** A record; status: 0 pending (a withdrawal can be cancelled), 1 done, 2 failed, 3 cancelled. */
    public static class Red {
        private String id;
        private String money;
        private String addtime;
        private String bankname;
        /**
         * Kept as text, so compare it with "0", "1" and so on as strings, not with numbers.
         */
        private String status;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getMoney() { return money; }
        public void setMoney(String money) { this.money = money; }
        public String getAddtime() { return addtime; }
        public void setAddtime(String addtime) { this.addtime = addtime; }
        public String getBankname() { return bankname; }
        public void setBankname(String bankname) { this.bankname = bankname; }
        public String getStatus() { return status; }
        public void setStatus(String status) { this.status = status; }
    }
}
