/*
 * Lists the banks of one pay channel and lets the user pick one. onCreate requests
 * getChannelBankList, httpOnSuccess has DataParser fill bean and adds each bank name to the
 * adapter, and a tap reads that bank back from bean at the same position.
 */
package com.sytezo.qiantuhao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.base.qiantuhaoApplication;
import com.sytezo.qiantuhao.bean.PayChannelBankBean;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.utils.DataParser;

import org.json.JSONObject;

/** The banks of the pay channel (getChannelBankList); a tap returns result 200 with bankName and bankCode. */
public class BankListActivity extends BaseFragmentActivity {
    /**
     * Holds the parsed bank list; adapter positions index into getBankList because the names are
     * added in that same order.
     */
    private PayChannelBankBean bean = new PayChannelBankBean();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ListView listView = (ListView) findViewById(R.id.listview_bank);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // position is an adapter index, so it maps straight to the same bean entry for
                // both name and code.
                data.putExtra("bankName", bean.getBankList().get(position).getBankname());
                data.putExtra("bankCode", bean.getBankList().get(position).getBankcode());
                // The result code is 200, not RESULT_OK, so the calling screen has to check for
                // 200.
                setResult(200, data);
                finish();
            }
        });
        RequestParams params = new RequestParams();
        params.put("at", myApplication.getAccessToken());
        params.put("paytype", "3");
        params.put("cardtype", "3");
        params.put("_sid", qiantuhaoApplication._sid);
        loadDataUtil.loadData(URLConstants.getChannelBankList, params);
    }

    @Override
    public void httpOnSuccess(String url, int statusCode, JSONObject response) {
        try {
            // A parse failure is only logged; the loop below then lists whatever bean holds at
            // that point.
            DataParser.parseJSONObject(response, bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (PayChannelBankBean.BankBean bank : bean.getBankList()) {
            adapter.add(bank.getBankname());
        }
    }
}
