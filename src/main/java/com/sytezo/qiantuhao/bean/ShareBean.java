package com.sytezo.qiantuhao.bean;

/** Reply of share_frd. */
public class ShareBean extends ResponseBaseBean {
}
