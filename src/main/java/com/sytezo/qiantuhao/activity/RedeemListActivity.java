package com.sytezo.qiantuhao.activity;

public class RedeemListActivity extends BaseFragmentActivity {
}
