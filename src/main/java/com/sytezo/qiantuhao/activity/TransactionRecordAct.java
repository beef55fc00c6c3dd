package com.sytezo.qiantuhao.activity;

public class TransactionRecordAct extends BaseFragmentActivity {
}
