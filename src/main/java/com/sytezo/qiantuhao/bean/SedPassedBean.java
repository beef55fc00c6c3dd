package com.sytezo.qiantuhao.bean;

/** Reply of get_passed: the salt the trade password is hashed with. */
public class SedPassedBean extends ResponseBaseBean {
    private String sedPassed;

    public String getSedPassed() { return sedPassed; }
    public void setSedPassed(String sedPassed) { this.sedPassed = sedPassed; }
}
