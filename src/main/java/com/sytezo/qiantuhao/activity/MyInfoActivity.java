package com.sytezo.qiantuhao.activity;

public class MyInfoActivity extends BaseFragmentActivity {
}
