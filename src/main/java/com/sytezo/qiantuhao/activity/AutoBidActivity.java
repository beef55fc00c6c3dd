package com.sytezo.qiantuhao.activity;

public class AutoBidActivity extends BaseFragmentActivity {
}
