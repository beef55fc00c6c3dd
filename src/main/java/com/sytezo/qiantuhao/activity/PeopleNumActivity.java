/*
 * Lists the investment records of the bid passed in the intent, ten per page, one line each with
 * username, amount and time. onCreate requests page 1. Each pull on the list bumps pageIndex and
 * requests the next page. httpOnSuccess ends the refresh animation and appends the rows to the
 * adapter, so earlier pages stay on screen.
 */
package com.sytezo.qiantuhao.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.constants.URLConstants;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 标的投资记录（bid），上拉加载下一页
 */
public class PeopleNumActivity extends BaseFragmentActivity {
    private PullToRefreshListView listView;
    private ArrayAdapter<String> adapter;
    /**
     * Page number sent with each request. It starts at 1 and only grows; for example, the second
     * pull asks for page 3.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_num);
        myApplication.addActivity(this);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        listView = (PullToRefreshListView) findViewById(R.id.people_listview);
        listView.getRefreshableView().setEmptyView(findViewById(R.id.people_empty));
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request, so the first pull loads page 2.
                pageIndex++;
                loadData();
            }
        });
        loadData();
    }

    private void loadData() {
        RequestParams params = new RequestParams();
        params.put("at", myApplication.getAccessToken());
        params.put("bid", getIntent().getStringExtra("bid"));
        // Sent as a string; pageSize stays fixed at 10.
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", "10");
        loadDataUtil.loadData(URLConstants.rblis, params);
    }

    @Override
    public void httpOnSuccess(String url, int statusCode, JSONObject response) {
        // Stops the pull indicator first, even when the reply carries no rows.
        listView.onRefreshComplete();
        JSONArray data = response.optJSONArray("data");
        // A missing data array adds nothing, because the loop condition checks for null on each
        // pass.
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject row = data.optJSONObject(i);
            adapter.add(row.optString("username") + "    " + row.optString("account") + "元    " + row.optString("addtime"));
        }
    }
}
