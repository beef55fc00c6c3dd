package com.sytezo.qiantuhao.activity;

public class InvestmentSucceedActivity extends BaseFragmentActivity {
}
