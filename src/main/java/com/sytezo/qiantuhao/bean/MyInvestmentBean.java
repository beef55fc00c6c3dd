package com.sytezo.qiantuhao.bean;

import java.util.ArrayList;
import java.util.List;

/** Reply of vote_list: one page of the user's tenders. */
public class MyInvestmentBean extends ResponseBaseBean {
    private List<MyTouzilistBean> data = new ArrayList<>();

    public List<MyTouzilistBean> getData() { return data; }
    public void setData(List<MyTouzilistBean> data) { this.data = data; }
}
