/*
 * Holds the get_version reply: the base reply fields and an item with the version name as text.
 */
package com.sytezo.qiantuhao.bean;

/** Reply of get_version. */
public class VersionBean extends ResponseBaseBean {
    private Item item;

    public Item getItem() { return item; }
    public void setItem(Item item) { this.item = item; }

    public static class Item {
        private String versionName;

        public String getVersionName() { return versionName; }
        public void setVersionName(String versionName) { this.versionName = versionName; }
    }
}
