package com.sytezo.qiantuhao.activity;

public class NewRedListViewAct extends BaseFragmentActivity {
}
