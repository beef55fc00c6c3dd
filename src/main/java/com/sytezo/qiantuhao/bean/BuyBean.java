package com.sytezo.qiantuhao.bean;

/** Reply of tender_url: r 1 or 2 means the tender went through. */
public class BuyBean extends ResponseBaseBean {
}
