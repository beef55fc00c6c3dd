package com.sytezo.qiantuhao.activity;

public class ConsumerFinanceActivity extends BaseFragmentActivity {
}
