/*
 * Holds the share_gconfig reply: the base reply fields and a cfg object with the share address,
 * title, text and icon.
 */
package com.sytezo.qiantuhao.bean;

/** Reply of share_gconfig: the share settings. */
public class ShareWebBean extends ResponseBaseBean {
    /**
     * Null when the reply has no cfg object, so check it before reading the share settings.
     */
    private Cfg cfg;

    public Cfg getCfg() { return cfg; }
    public void setCfg(Cfg cfg) { this.cfg = cfg; }

    /** ShareContent holds two "#": the user's name, then the invite code. */
    public static class Cfg {
        /**
         * The capitalised names must equal the JSON keys exactly, since DataParser looks fields up
         * by name and case counts.
         */
        private String ShareUrl;
        private String ShareTitle;
        private String ShareContent;
        private String ShareIcon;

        public String getShareUrl() { return ShareUrl; }
        public void setShareUrl(String ShareUrl) { this.ShareUrl = ShareUrl; }
        public String getShareTitle() { return ShareTitle; }
        public void setShareTitle(String ShareTitle) { this.ShareTitle = ShareTitle; }
        public String getShareContent() { return ShareContent; }
        public void setShareContent(String ShareContent) { this.ShareContent = ShareContent; }
        public String getShareIcon() { return ShareIcon; }
        public void setShareIcon(String ShareIcon) { this.ShareIcon = ShareIcon; }
    }
}
