package com.sytezo.qiantuhao.activity;

public class MoreItemAct extends BaseFragmentActivity {
}
