package com.sytezo.qiantuhao.activity;

public class RegistActivity extends BaseFragmentActivity {
}
