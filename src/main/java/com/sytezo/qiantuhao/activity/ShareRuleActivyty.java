package com.sytezo.qiantuhao.activity;

public class ShareRuleActivyty extends BaseFragmentActivity {
}
