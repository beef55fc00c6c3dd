package com.sytezo.qiantuhao.activity;

public class AuthenticationActivity extends BaseFragmentActivity {
}
