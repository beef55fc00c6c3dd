/*
 * Lists the user's redeemable holdings, up to 100 rows from a single request. Each row shows two
 * lines: name and status, then amount, rate and add time. The adapter is built over the rows list;
 * httpOnSuccess appends to that list and then notifies the adapter. The empty view shows until
 * then, or if no rows come back. A result code other than 1 only shows the server message.
 */
package com.sytezo.qiantuhao.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.net.HttpUtil;
import com.sytezo.qiantuhao.utils.AndroidUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/*
 * 提前赎回：持有中的众银宝
 */
public class RedeemListActivity extends BaseFragmentActivity {
    /**
     * Backing list of the adapter; rows are added here rather than to the adapter.
     */
    private ArrayList<String> rows = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_list);
        myApplication.addActivity(this);
        ((TextView) findViewById(R.id.nav_main_title)).setText("提前赎回");
        ListView listView = (ListView) findViewById(R.id.account_list);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setEmptyView(findViewById(R.id.account_list_empty));
        RequestParams params = new RequestParams();
        params.put("at", myApplication.getAccessToken());
        params.put("uid", myApplication.getUid());
        params.put("sid", myApplication.getSid());
        // No page index is sent, so one request returns at most 100 rows.
        params.put("pageSize", "100");
        loadDataUtil.loadData(URLConstants.redeem_url, params);
    }

    @Override
    public void httpOnSuccess(String url, int statusCode, JSONObject response) {
        if (HttpUtil.getR(response) != 1) {
            AndroidUtils.Toast(this, HttpUtil.getMsg(response));
            return;
        }
        JSONArray data = response.optJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject row = data.optJSONObject(i);
            // Example: name A, status S, account 1000, borrow_apr 8 give "A  S" on the first line
            // and "1000元  8%  " plus the add time on the second.
            rows.add(row.optString("name") + "  " + row.optString("status") + "\n" + row.optString("account")
                    + "元  " + row.optString("borrow_apr") + "%  " + row.optString("addtime"));
        }
        adapter.notifyDataSetChanged();
    }
}
