/*
 * Holds the vote_biddetail reply as a tree: the base reply fields, then data, then a list of
 * per-period records whose values are all kept as text. DataParser fills beans by key name, so
 * each field name must equal its JSON key.
 */
package com.sytezo.qiantuhao.bean;

import java.util.ArrayList;
import java.util.List;

/** Reply of vote_biddetail: the repayment plan of a tender. */
public class MyInvestmentDetailBean extends ResponseBaseBean {
    /**
     * With DataParser this stays null when the reply has no data object or sends a JSON null, so
     * callers must check it before reading records.
     */
    private Data data;

    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }

    public static class Data {
        /**
         * Starts empty, so a reply without records gives an empty list rather than null.
         */
        private List<Record> records = new ArrayList<>();

        public List<Record> getRecords() { return records; }
        public void setRecords(List<Record> records) { this.records = records; }

        /** One period; state is shown as it is ("待回款" is highlighted). */
        public static class Record {
            private String state;
            private String recover_time;
            private String recover_period;
            private String borrow_period;
            private String recover_account;

            public String getState() { return state; }
            public void setState(String state) { this.state = state; }
            public String getRecover_time() { return recover_time; }
            public void setRecover_time(String recover_time) { this.recover_time = recover_time; }
            public String getRecover_period() { return recover_period; }
            public void setRecover_period(String recover_period) { this.recover_period = recover_period; }
            public String getBorrow_period() { return borrow_period; }
            public void setBorrow_period(String borrow_period) { this.borrow_period = borrow_period; }
            public String getRecover_account() { return recover_account; }
            public void setRecover_account(String recover_account) { this.recover_account = recover_account; }
        }
    }
}
