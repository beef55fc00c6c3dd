package com.sytezo.qiantuhao.activity;

public class AssetsReportActivity extends BaseFragmentActivity {
}
