package com.sytezo.qiantuhao.fragment;

import android.annotation.SuppressLint;

/**
 * The loan list tab of LoanListBaseFragment6 for the given cls ("1": 精选, sent as infonum and special).
 */
@SuppressLint("ValidFragment")
public class LoanListBaseFragment extends LoanListBaseFragment6 {

    public LoanListBaseFragment(String cls) {
        super(cls);
    }
}
