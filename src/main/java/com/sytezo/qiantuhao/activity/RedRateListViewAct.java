package com.sytezo.qiantuhao.activity;

public class RedRateListViewAct extends BaseFragmentActivity {
}
