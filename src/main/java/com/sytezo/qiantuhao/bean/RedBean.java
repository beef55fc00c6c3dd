/*
 * Models a response that carries a list of Red entries, each a flat record of string fields with a
 * matching getter and setter and no other behavior. The outer class adds only the data list to
 * whatever ResponseBaseBean provides. Red holds no checks, defaults or conversions, so every field
 * stays null until its setter is called. Any numeric or time value it carries reaches callers as
 * raw text that they must parse themselves, and fields can be set and read in any order.
 */
package com.sytezo.qiantuhao.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper whose only own state is the list below; any inherited fields or methods come
 * from ResponseBaseBean.
 */
public class RedBean extends ResponseBaseBean
{
    /**
     * Starts as an empty, mutable list, so getData on a new bean returns a list of size zero
     * instead of null, and entries can be added to it directly.
     */
    private List<Red> data = new ArrayList();

    /**
     * Non-static inner class, so every Red is tied to an enclosing RedBean instance: outside
     * RedBean it must be built as outerBean.new Red(), and plain new Red() compiles only in
     * RedBean's instance code.
     */
    public class Red
    {
        /**
         * All fields are Strings with no initial value, so each reads as null until set; an empty
         * string and an unset value stay distinct, and no field is checked for format.
         */
        private String actid;
        private String actname;
        private String allow_zhuanketi;
        private String borrow_period;
        private String day;
        private String day_set;
        private String ext_fields;
        private String fidtype;
        private String flag;
        private String hbid;
        private String hongbao_type;
        private String ispay;
        private String money;
        private String money_ty;
        private String note;
        private String period_set;
        private String ss;
        private String time_end;
        private String time_h;
        private String time_use;
        private String tofid;
        private String uid;
        private String use_rule;
        private String use_v;
        private String use_verify;
        private String v;
        private String wait_tiyan_shouhui;

        /**
         * Leaves every field null; as an inner-class constructor it also receives the enclosing
         * RedBean, which the compiler passes implicitly.
         */
        public Red()
        {
        }

        /**
         * Getters return the stored reference unchanged, including null, with no trimming or
         * conversion.
         */
        public String getActid()
        {
            return this.actid;
        }

        public String getActname()
        {
            return this.actname;
        }

        public String getAllow_zhuanketi()
        {
            return this.allow_zhuanketi;
        }

        public String getBorrow_period()
        {
            return this.borrow_period;
        }

        public String getDay()
        {
            return this.day;
        }

        public String getDay_set()
        {
            return this.day_set;
        }

        public String getExt_fields()
        {
            return this.ext_fields;
        }

        public String getFidtype()
        {
            return this.fidtype;
        }

        public String getFlag()
        {
            return this.flag;
        }

        public String getHbid()
        {
            return this.hbid;
        }

        public String getHongbao_type()
        {
            return this.hongbao_type;
        }

        public String getIspay()
        {
            return this.ispay;
        }

        /**
         * Returns the value exactly as it was set; nothing here parses it, so text such as "10.50"
         * must be converted by the caller, and a non-numeric string passes through untouched.
         */
        public String getMoney()
        {
            return this.money;
        }

        public String getMoney_ty()
        {
            return this.money_ty;
        }

        public String getNote()
        {
            return this.note;
        }

        public String getPeriod_set()
        {
            return this.period_set;
        }

        public String getSs()
        {
            return this.ss;
        }

        public String getTime_end()
        {
            return this.time_end;
        }

        public String getTime_h()
        {
            return this.time_h;
        }

        public String getTime_use()
        {
            return this.time_use;
        }

        public String getTofid()
        {
            return this.tofid;
        }

        public String getUid()
        {
            return this.uid;
        }

        public String getUse_rule()
        {
            return this.use_rule;
        }

        public String getUse_v()
        {
            return this.use_v;
        }

        public String getUse_verify()
        {
            return this.use_verify;
        }

        public String getV()
        {
            return this.v;
        }

        public String getWait_tiyan_shouhui()
        {
            return this.wait_tiyan_shouhui;
        }

        /**
         * Setters store the argument as given, accept null and never validate, so a later getter
         * returns exactly what was passed last.
         */
        public void setActid(String actid)
        {
            this.actid = actid;
        }

        public void setActname(String actname)
        {
            this.actname = actname;
        }

        public void setAllow_zhuanketi(String allow_zhuanketi)
        {
            this.allow_zhuanketi = allow_zhuanketi;
        }

        public void setBorrow_period(String borrow_period)
        {
            this.borrow_period = borrow_period;
        }

        public void setDay(String day)
        {
            this.day = day;
        }

        public void setDay_set(String day_set)
        {
            this.day_set = day_set;
        }

        public void setExt_fields(String ext_fields)
        {
            this.ext_fields = ext_fields;
        }

        public void setFidtype(String fidtype)
        {
            this.fidtype = fidtype;
        }

        public void setFlag(String flag)
        {
            this.flag = flag;
        }

        public void setHbid(String hbid)
        {
            this.hbid = hbid;
        }

        public void setHongbao_type(String hongbao_type)
        {
            this.hongbao_type = hongbao_type;
        }

        public void setIspay(String ispay)
        {
            this.ispay = ispay;
        }

        public void setMoney(String money)
        {
            this.money = money;
        }

        public void setMoney_ty(String money_ty)
        {
            this.money_ty = money_ty;
        }

        public void setNote(String note)
        {
            this.note = note;
        }

        public void setPeriod_set(String period_set)
        {
            this.period_set = period_set;
        }

        public void setSs(String ss)
        {
            this.ss = ss;
        }

        public void setTime_end(String time_end)
        {
            this.time_end = time_end;
        }

        public void setTime_h(String time_h)
        {
            this.time_h = time_h;
        }

        public void setTime_use(String time_use)
        {
            this.time_use = time_use;
        }

        public void setTofid(String tofid)
        {
            this.tofid = tofid;
        }

        public void setUid(String uid)
        {
            this.uid = uid;
        }

        public void setUse_rule(String use_rule)
        {
            this.use_rule = use_rule;
        }

        public void setUse_v(String use_v)
        {
            this.use_v = use_v;
        }

        public void setUse_verify(String use_verify)
        {
            this.use_verify = use_verify;
        }

        public void setV(String v)
        {
            this.v = v;
        }

        public void setWait_tiyan_shouhui(String wait_tiyan_shouhui)
        {
            this.wait_tiyan_shouhui = wait_tiyan_shouhui;
        }
    }

    /**
     * Returns the held list itself, not a copy, so callers that add or remove entries change this
     * bean's contents.
     */
    public List<Red> getData()
    {
        return this.data;
    }

    /**
     * Replaces the list reference wholesale and accepts null; after setData(null), getData returns
     * null, so the empty-list default no longer protects callers.
     */
    public void setData(List<Red> data)
    {
        this.data = data;
    }
}
