package com.sytezo.qiantuhao.activity;

public class BankListActivity extends BaseFragmentActivity {
}
