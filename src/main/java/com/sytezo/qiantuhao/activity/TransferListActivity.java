/*
 * Lists the user's transfers and allows cancelling one that is still in status "0". Tapping such a
 * row opens a RozoDialog, which is given this activity and the row's tid; the public
 * cancel_transfer sends the cancel request for a tid. List and cancel requests share one
 * httpOnSuccess. It toasts on any failure or any cancel reply, reloads the list after a cancel,
 * and otherwise hands the data array to the adapter.
 */
package com.sytezo.qiantuhao.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.adapter.TransferListAdapter;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.net.HttpUtil;
import com.sytezo.qiantuhao.utils.AndroidUtils;
import com.sytezo.qiantuhao.view.RozoDialog;

import org.json.JSONObject;

/*
 * 债权转让：我的转让列表，点转让中的一条经 RozoDialog 撤销
 */
public class TransferListActivity extends BaseFragmentActivity {
    /**
     * Holds the raw JSON rows; the click handler reads them back as JSONObject by position.
     */
    private TransferListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_list);
        myApplication.addActivity(this);
        ((TextView) findViewById(R.id.nav_main_title)).setText("债权转让");
        ListView listView = (ListView) findViewById(R.id.account_list);
        adapter = new TransferListAdapter(this);
        listView.setAdapter(adapter);
        listView.setEmptyView(findViewById(R.id.account_list_empty));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject row = (JSONObject) adapter.getItem(position);
                // Only rows with status "0" react to a tap; others do nothing.
                if ("0".equals(row.optString("status"))) {
                    RozoDialog dialog = new RozoDialog(TransferListActivity.this, 0, "撤销转让",
                            "确定撤销该债权转让吗？", "1", TransferListActivity.this, row.optString("tid"));
                    // The title bar is dropped before show(), since a window feature has to be
                    // requested before the dialog's content is set up.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.show();
                }
            }
        });
        loadList();
    }

    /**
     * Session values that every request here needs; callers add their own keys.
     */
    private RequestParams sessionParams() {
        RequestParams params = new RequestParams();
        params.put("at", myApplication.getAccessToken());
        params.put("uid", myApplication.getUid());
        params.put("sid", myApplication.getSid());
        return params;
    }

    private void loadList() {
        RequestParams params = sessionParams();
        params.put("pageSize", "100");
        loadDataUtil.loadData(URLConstants.my_transferlist, params);
    }

    public void cancel_transfer(String tid) {
        RequestParams params = sessionParams();
        params.put("tid", tid);
        loadDataUtil.loadData(URLConstants.cancel_transfer, params);
    }

    @Override
    public void httpOnSuccess(String url, int statusCode, JSONObject response) {
        // Cancel replies always toast, whether they succeed or not; list replies toast only on
        // failure.
        if (HttpUtil.getR(response) != 1 || URLConstants.cancel_transfer.equals(url)) {
            AndroidUtils.Toast(this, HttpUtil.getMsg(response));
        }
        if (URLConstants.cancel_transfer.equals(url)) {
            // The list is reloaded after any cancel reply, whatever its result code.
            loadList();
        } else if (HttpUtil.getR(response) == 1) {
            // A failed list reply leaves the old rows in place.
            adapter.setData(response.optJSONArray("data"));
        }
    }
}
