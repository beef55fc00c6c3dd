package com.sytezo.qiantuhao.activity;

public class MyInvestmentDetailActivity extends BaseFragmentActivity {
}
