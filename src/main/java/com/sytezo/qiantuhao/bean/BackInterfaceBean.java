/*
 * Adds a PayOrder data field on top of ResponseBaseBean for the pay reply.
 */
package com.sytezo.qiantuhao.bean;

/** Reply of doApiPay. */
public class BackInterfaceBean extends ResponseBaseBean {
    private PayOrder data;

    public PayOrder getData() { return data; }
    public void setData(PayOrder data) { this.data = data; }
}
