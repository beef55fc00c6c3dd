package com.sytezo.qiantuhao.activity;

public class WebViewActivity extends BaseFragmentActivity {
}
