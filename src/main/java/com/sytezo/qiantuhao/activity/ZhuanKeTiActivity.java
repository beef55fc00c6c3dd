package com.sytezo.qiantuhao.activity;

public class ZhuanKeTiActivity extends BaseFragmentActivity {
}
