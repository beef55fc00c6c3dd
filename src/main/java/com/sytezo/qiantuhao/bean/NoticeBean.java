/*
 * Holds one home-page notice: its id, title and the address it opens, each stored as the text the
 * server sends.
 */
package com.sytezo.qiantuhao.bean;

/** A platform notice shown on the home page. */
public class NoticeBean {
    private String aid;
    private String title;
    private String url;

    public String getAid() { return aid; }
    public void setAid(String aid) { this.aid = aid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
