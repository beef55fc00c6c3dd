/*
 * Holds a recharge order as four text fields: order number, order time, amount and goods name. It
 * does not extend ResponseBaseBean, so it carries no r or msg.
 */
package com.sytezo.qiantuhao.bean;

/** A recharge order to hand to the pay service: the "data" of doApiPay. */
public class PayOrder {
    private String no_order;
    private String dt_order;
    private String money_order;
    private String name_goods;

    public String getNo_order() { return no_order; }
    public void setNo_order(String no_order) { this.no_order = no_order; }
    public String getDt_order() { return dt_order; }
    public void setDt_order(String dt_order) { this.dt_order = dt_order; }
    public String getMoney_order() { return money_order; }
    public void setMoney_order(String money_order) { this.money_order = money_order; }
    public String getName_goods() { return name_goods; }
    public void setName_goods(String name_goods) { this.name_goods = name_goods; }
}
