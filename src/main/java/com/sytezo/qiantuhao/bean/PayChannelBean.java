/*
 * Holds the getPayChannel reply: the base reply fields and the list of channels, each an sid and a
 * name.
 */
package com.sytezo.qiantuhao.bean;

import java.util.ArrayList;
import java.util.List;

/** Reply of getPayChannel: the pay channels. */
public class PayChannelBean extends ResponseBaseBean {
    /**
     * Read from the key channel; it starts empty, so no channels means an empty list, not null.
     */
    private List<ChannelDetailBean> channel = new ArrayList<>();

    public List<ChannelDetailBean> getChannel() { return channel; }
    public void setChannel(List<ChannelDetailBean> channel) { this.channel = channel; }

    public static class ChannelDetailBean {
        private String sid;
        private String name;

        public String getSid() { return sid; }
        public void setSid(String sid) { this.sid = sid; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
