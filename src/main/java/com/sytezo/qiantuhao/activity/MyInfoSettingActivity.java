package com.sytezo.qiantuhao.activity;

public class MyInfoSettingActivity extends BaseFragmentActivity {
}
