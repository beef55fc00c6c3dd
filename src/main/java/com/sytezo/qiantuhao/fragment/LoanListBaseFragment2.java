package com.sytezo.qiantuhao.fragment;

import android.annotation.SuppressLint;

/**
 * The loan list tab of LoanListBaseFragment6 for cls "101" (众淘宝).
 */
@SuppressLint("ValidFragment")
public class LoanListBaseFragment2 extends LoanListBaseFragment6 {

    public LoanListBaseFragment2() {
        super("101");
    }
}
