/*
 * Holds the getChannelBankList reply: the base reply fields and a list of banks, each a code and a
 * display name.
 */
package com.sytezo.qiantuhao.bean;

import java.util.ArrayList;
import java.util.List;

/** Reply of getChannelBankList: the banks a channel supports. */
public class PayChannelBankBean extends ResponseBaseBean {
    /**
     * The JSON key must be bankList exactly; it starts empty, so a missing list is never null.
     */
    private List<BankBean> bankList = new ArrayList<>();

    public List<BankBean> getBankList() { return bankList; }
    public void setBankList(List<BankBean> bankList) { this.bankList = bankList; }

    public static class BankBean {
        private String bankcode;
        private String bankname;

        public String getBankcode() { return bankcode; }
        public void setBankcode(String bankcode) { this.bankcode = bankcode; }
        public String getBankname() { return bankname; }
        public void setBankname(String bankname) { this.bankname = bankname; }
    }
}
