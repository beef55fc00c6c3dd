/*
 * Maps the card list reply onto Card objects, each holding a bank name, an account and a separate
 * hidden account string.
 */
package com.sytezo.qiantuhao.bean;

import java.util.ArrayList;
import java.util.List;

/** Reply of load_bankcard: the user's withdrawal cards. */
public class BankCardBean extends ResponseBaseBean {
    /**
     * Starts empty, so a bean whose data is never set returns an empty list rather than null.
     */
    private List<Card> data = new ArrayList<>();

    public List<Card> getData() { return data; }
    public void setData(List<Card> data) { this.data = data; }

    public static class Card {
        private String bankname;
        private String account;
        /**
         * Stored apart from account; the bean does not derive one from the other.
         */
        private String account_hidden;

        public String getBankname() { return bankname; }
        public void setBankname(String bankname) { this.bankname = bankname; }
        public String getAccount() { return account; }
        public void setAccount(String account) { this.account = account; }
        public String getAccount_hidden() { return account_hidden; }
        public void setAccount_hidden(String account_hidden) { this.account_hidden = account_hidden; }
    }
}
