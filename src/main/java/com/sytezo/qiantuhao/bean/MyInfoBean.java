package com.sytezo.qiantuhao.bean;

/** Reply of myinfo; its "item" and "accinfo" are read as UserBean and AccInfoBean. */
public class MyInfoBean extends ResponseBaseBean {
}
