package com.sytezo.qiantuhao.bean;

/** A reply about repayments; the code only declares it. */
public class RepaylistBean extends ResponseBaseBean {
}
