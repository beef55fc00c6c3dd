package com.sytezo.qiantuhao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sytezo.qiantuhao.R;

/**
 * 交易记录: opens the recharge or the withdraw records, handing on the caller's tag, and steps
 * aside; ptype "1" (from the withdraw screen) opens the withdraw records at once.
 */
public class TransactionRecordAct extends BaseFragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_record);
        findViewById(R.id.btn_recharge_record).setOnClickListener(this);
        findViewById(R.id.btn_withdraw_record).setOnClickListener(this);
        if ("1".equals(getIntent().getStringExtra("ptype"))) {
            open(TransactionRecordDrawcashListViewAct.class);
        }
    }

    @Override
    public void onClick(View v) {
        open(v.getId() == R.id.btn_recharge_record ? TransactionRecordListViewAct.class
                : TransactionRecordDrawcashListViewAct.class);
    }

    private void open(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("tag", getIntent().getStringExtra("tag"));
        startActivity(intent);
        finish();
    }
}
