/*
 * Carries an account's figures exactly as they arrive, plus a list of withdrawal fee steps. Its
 * getters and setters only pass values through, with no parsing, rounding or checks. Callers
 * convert the strings themselves before doing any arithmetic.
 */
package com.sytezo.qiantuhao.bean;

import java.util.ArrayList;

/** Account figures: the "item" of accinfo_url and the "accinfo" of myinfo. */
public class AccInfoBean {
    /**
     * Every amount and rate here is a raw string, so arithmetic needs parsing first and a
     * non-numeric value fails at that point.
     */
    private String ky_account;
    private String keti;
    private String buketi;
    private String zkt_rate;
    private String tot_account;
    private String v_twait_benjinlixi;
    private String v_twait_lixi;
    private String v_tcur_lixi;
    private String ftimesall;
    private String ftimescur;
    /**
     * Starts as an empty list, so a bean whose fee steps are never set still iterates safely as
     * zero steps.
     */
    private ArrayList<FeeFlInfo> fee_f1 = new ArrayList<>();

    public String getKy_account() { return ky_account; }
    public void setKy_account(String ky_account) { this.ky_account = ky_account; }
    public String getKeti() { return keti; }
    public void setKeti(String keti) { this.keti = keti; }
    public String getBuketi() { return buketi; }
    public void setBuketi(String buketi) { this.buketi = buketi; }
    public String getZkt_rate() { return zkt_rate; }
    public void setZkt_rate(String zkt_rate) { this.zkt_rate = zkt_rate; }
    public String getTot_account() { return tot_account; }
    public void setTot_account(String tot_account) { this.tot_account = tot_account; }
    public String getV_twait_benjinlixi() { return v_twait_benjinlixi; }
    public void setV_twait_benjinlixi(String v_twait_benjinlixi) { this.v_twait_benjinlixi = v_twait_benjinlixi; }
    public String getV_twait_lixi() { return v_twait_lixi; }
    public void setV_twait_lixi(String v_twait_lixi) { this.v_twait_lixi = v_twait_lixi; }
    public String getV_tcur_lixi() { return v_tcur_lixi; }
    public void setV_tcur_lixi(String v_tcur_lixi) { this.v_tcur_lixi = v_tcur_lixi; }
    public String getFtimesall() { return ftimesall; }
    public void setFtimesall(String ftimesall) { this.ftimesall = ftimesall; }
    public String getFtimescur() { return ftimescur; }
    public void setFtimescur(String ftimescur) { this.ftimescur = ftimescur; }
    public ArrayList<FeeFlInfo> getFee_f1() { return fee_f1; }
    /**
     * Stores the given list reference as is, so null or a later change by the caller shows through
     * the getter.
     */
    public void setFee_f1(ArrayList<FeeFlInfo> fee_f1) { this.fee_f1 = fee_f1; }
}
