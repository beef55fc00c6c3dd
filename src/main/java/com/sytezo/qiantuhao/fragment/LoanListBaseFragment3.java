package com.sytezo.qiantuhao.fragment;

import android.annotation.SuppressLint;

/**
 * The loan list tab of LoanListBaseFragment6 for cls "103" (众金宝: 消费金融, where the home page's "more" leads).
 */
@SuppressLint("ValidFragment")
public class LoanListBaseFragment3 extends LoanListBaseFragment6 {

    public LoanListBaseFragment3() {
        super("103");
    }
}
