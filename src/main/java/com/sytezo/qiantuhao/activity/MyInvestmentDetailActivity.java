/*
 * Shows one investment's summary and its repayment schedule, identified by the bid and tender_id
 * extras. onCreate binds the adapter to the records list before it sends the vote_biddetail
 * request. httpOnSuccess writes the summary header from the raw data object. It then parses the
 * whole response into a MyInvestmentDetailBean, whose records are appended to that same list. The
 * empty view shows while no records are present.
 */
package com.sytezo.qiantuhao.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.adapter.MyInvestmentDetailAdapter;
import com.sytezo.qiantuhao.bean.MyInvestmentDetailBean;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.net.HttpUtil;
import com.sytezo.qiantuhao.utils.AndroidUtils;
import com.sytezo.qiantuhao.utils.DataParser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/*
 * 投资详情：extras bid、tender_id 的投资及其回款计划
 */
public class MyInvestmentDetailActivity extends BaseFragmentActivity {
    /**
     * List shared with the adapter. It is filled in place, so the adapter shows the new rows after
     * notifyDataSetChanged.
     */
    private List<MyInvestmentDetailBean.Data.Record> records = new ArrayList<MyInvestmentDetailBean.Data.Record>();
    private MyInvestmentDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_list);
        myApplication.addActivity(this);
        ((TextView) findViewById(R.id.nav_main_title)).setText("回款计划");
        ListView listView = (ListView) findViewById(R.id.account_list);
        // The adapter is built over records before any data arrives; later appends reach it
        // without a new adapter.
        adapter = new MyInvestmentDetailAdapter(this, records);
        listView.setAdapter(adapter);
        listView.setEmptyView(findViewById(R.id.account_list_empty));
        RequestParams params = new RequestParams();
        params.put("at", myApplication.getAccessToken());
        params.put("uid", myApplication.getUid());
        params.put("sid", myApplication.getSid());
        params.put("bid", getIntent().getStringExtra("bid"));
        params.put("tender_id", getIntent().getStringExtra("tender_id"));
        loadDataUtil.loadData(URLConstants.vote_biddetail, params);
    }

    @Override
    public void httpOnSuccess(String url, int statusCode, JSONObject response) {
        if (HttpUtil.getR(response) != 1) {
            AndroidUtils.Toast(this, HttpUtil.getMsg(response));
            return;
        }
        // Header fields are read from the raw JSON before the bean parse below, so they are
        // already set if that parse throws.
        JSONObject data = response.optJSONObject("data");
        ((TextView) findViewById(R.id.account_list_head)).setText(data.optString("name") + "\n投资金额："
                + data.optString("account") + "元  年化收益：" + data.optString("borrow_apr") + "%  预期收益："
                + data.optString("interest") + "元");
        MyInvestmentDetailBean bean = new MyInvestmentDetailBean();
        // A parse failure is only printed, and the code goes on to read the bean.
        try {
            DataParser.parseJSONObject(response, bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rows are appended to the list the adapter already holds, then the adapter is told to
        // redraw.
        records.addAll(bean.getData().getRecords());
        adapter.notifyDataSetChanged();
    }
}
