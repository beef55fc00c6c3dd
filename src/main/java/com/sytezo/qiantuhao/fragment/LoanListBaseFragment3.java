package com.sytezo.qiantuhao.fragment;

import android.annotation.SuppressLint;

/**
 * The loan list tab of LoanListBaseFragment6 for cls "101" (众金宝).
 */
@SuppressLint("ValidFragment")
public class LoanListBaseFragment3 extends LoanListBaseFragment6 {

    public LoanListBaseFragment3() {
        super("101");
    }
}
