package com.sytezo.qiantuhao.activity;

public class TransferListActivity extends BaseFragmentActivity {

    public void cancel_transfer(String tid) {
    }
}
