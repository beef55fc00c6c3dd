package com.sytezo.qiantuhao.activity;

public class ModifyTranPassActivity extends BaseFragmentActivity {
}
