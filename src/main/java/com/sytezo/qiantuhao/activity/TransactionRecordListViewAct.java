/*
 * Lists the user's recharge records ten per page in a pull-to-refresh list, using the same paging
 * scheme as the withdrawal list but against rechargeList. initDate sends pageIndex with the stored
 * uid and sid. httpOnSuccess passes rechargeList replies to initDataReslut, which replaces
 * hongblist on page 1 and appends otherwise, then refreshes the adapter. Pull-down returns to page
 * 1, pull-up advances, and any failed request steps pageIndex back.
 */
package com.sytezo.qiantuhao.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.adapter.TransactionRechargeAdapter;
import com.sytezo.qiantuhao.bean.RechargeRecordBean;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.utils.AndroidUtils;
import com.sytezo.qiantuhao.utils.DataParser;
import com.socks.library.KLog;

import java.util.ArrayList;

import org.json.JSONObject;

public class TransactionRecordListViewAct extends BaseFragmentActivity {

    private PullToRefreshListView refreshListView;
    private ListView listView;
    private TransactionRechargeAdapter transactionRechargeAdapter;
    /**
     * The list handed to the adapter. It is changed in place, then notifyDataSetChanged is called.
     */
    private ArrayList<RechargeRecordBean.Red> hongblist = new ArrayList<RechargeRecordBean.Red>();
    private String sid = "";
    private String uid = "";
    private View noDataView, view1, view2;
    private final int HTTP_HB = 66;
    /**
     * One-based page of the most recent request. On page 1 the reply replaces all rows.
     */
    private int pageIndex = 1;
    @SuppressWarnings("unused")
    private String pageSize = "10";
    private Dialog progressDialog;
    private int pullUpCount = 0;
    String type = "";
    String statue = "";
    /**
     * In initView, "1" shows view1 and "2" shows view2. Any other value, including the default
     * "0", hides both.
     */
    private String accountType = "0";
    protected int recharge = 1;

    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transation_list);
        myApplication.addActivity(this);
        if (getIntent() != null) {
            if (getIntent().getStringExtra("accountType") != null) {
                accountType = getIntent().getStringExtra("accountType");
            }
            // Logs the raw tag extra, which may be null, before it is stored.
            KLog.e("-----tag11------" + getIntent().getStringExtra("tag"));
            if (getIntent().getStringExtra("tag") != null) {
                tag = getIntent().getStringExtra("tag");
            }
        }
        // initView runs before the dialog exists because it never touches progressDialog. The
        // dialog is still built and shown before the first request, so initDataReslut and
        // httpOnFailure find it set.
        initView();

        progressDialog = new Dialog(this, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.loading_progress);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("数据加载中");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        initDate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed on destroy so the dialog window does not outlive the activity.
        progressDialog.dismiss();
    }

    private void initDate() {
        // uid and sid are read again from stored values on every request.
        uid = AndroidUtils.getStringByKey(this, "uid");
        sid = AndroidUtils.getStringByKey(this, "sid");
        RequestParams params = new RequestParams();
        params.put("at", myApplication.getAccessToken());
        params.put("uid", uid);
        params.put("sid", sid);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", "10");
        // 充值记录
        loadDataUtil.loadData(URLConstants.rechargeList, params);
    }

    private void initView() {
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view1.setVisibility(View.INVISIBLE);
        view2.setVisibility(View.INVISIBLE);
        if (accountType.equals("1")) {
            view1.setVisibility(View.VISIBLE);
        } else if (accountType.equals("2")) {
            view2.setVisibility(View.VISIBLE);
        }

        refreshListView = (PullToRefreshListView) findViewById(R.id.my_reward_activities_listview);
        listView = refreshListView.getRefreshableView();
        // 数据为空视图
        noDataView = findViewById(R.id.reward_message_center_no_data_layout);
        ((ImageView) noDataView.findViewById(R.id.null_data_image)).setImageResource(R.drawable.recharge_record);
        ((TextView) noDataView.findViewById(R.id.null_data_des)).setText("您的百亿资产还在您银行卡里睡大觉呢");
        // 文案
        ((TextView) noDataView.findViewById(R.id.null_data_text)).setText("暂无充值记录");
        Button btnNoDate = (Button) noDataView.findViewById(R.id.btn_no_date);
        btnNoDate.setText("去充值");
        btnNoDate.setVisibility(View.VISIBLE);
        btnNoDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With tag "10", DrawcashActivity is closed too. Every other tag only closes this
                // screen.
                if ("10".equals(tag)) {
                    myApplication.finishActivity(DrawcashActivity.class);
                } else if ("11".equals(tag)) {
                }
                finish();
            }
        });

        // Same adapter class as the withdrawal list, given "0" instead of "1", together with
        // loadDataUtil.
        transactionRechargeAdapter = new TransactionRechargeAdapter(this, hongblist, "0", loadDataUtil);
        listView.setAdapter(transactionRechargeAdapter);
        // noDataView takes the list's place whenever hongblist is empty, for example after a
        // page-1 reply with no records.
        listView.setEmptyView(noDataView);
        // 拉动监听
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only resets paging. Old rows stay visible until the page-1 reply clears them in
                // initDataReslut.
                pullUpCount = 0;
                pageIndex = 1;
                listView.removeFooterView(noDataView);
                initDate();
                transactionRechargeAdapter.notifyDataSetChanged();
                refreshListView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUpCount++;
                // Advances even after a short page; an empty page then only produces the "no more
                // data" toast, and a failed request steps it back.
                pageIndex++;
                initDate();
                // Runs right after the request is issued, so the pull indicator closes without
                // waiting. The rows change only when initDataReslut runs.
                transactionRechargeAdapter.notifyDataSetChanged();
                refreshListView.onRefreshComplete();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

    }

    public void initDataReslut(String url, int statusCode, JSONObject response) {
        // A fresh local bean per reply. A parse failure is only printed, and the bean is then used
        // as it stands.
        RechargeRecordBean redBean = new RechargeRecordBean();
        try {
            DataParser.parseJSONObject(response, redBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For example, after a pull-down, 30 shown rows are dropped and replaced by the new first
        // page.
        if (pageIndex == 1) {
            hongblist.clear();
        }

        int size = redBean.getData().size();

        // Every record received is appended in both branches, and the split only adds the toast
        // for an empty page. A reply of 10 or 3 records is added in full; a reply of 0 shows "no
        // more data" and leaves the list unchanged, unless page 1 just cleared it.
        if (size < 10) {
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    RechargeRecordBean.Red bean = redBean.getData().get(i);
                    hongblist.add(bean);
                }
            } else {
                AndroidUtils.Toast(TransactionRecordListViewAct.this, "没有更多的数据了");
            }
        } else {
            for (int i = 0; i < size; i++) {
                RechargeRecordBean.Red bean = redBean.getData().get(i);
                hongblist.add(bean);
            }
        }
        // Closes the loading dialog from onCreate; later calls find it already hidden.
        progressDialog.dismiss();
        transactionRechargeAdapter.notifyDataSetChanged();
    }

    @Override
    public void httpOnFailure(int tag, String url, int statusCode, Throwable throwable) {
        // A failed pull-up gives its page back, so the next pull-up asks for it again.
        if (pageIndex > 1) {
            // No URL check here. A failed page-3 request leaves pageIndex at 2, and a failure on
            // page 1 leaves it at 1.
            pageIndex--;
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        AndroidUtils.Toast(this, "网络异常，请重试");
    }

    @Override
    public void httpOnSuccess(String url, int statusCode, JSONObject response) {
        super.httpOnSuccess(url, statusCode, response);
        // Only rechargeList replies get handling beyond the base class.
        if (URLConstants.rechargeList.equals(url)) {
            initDataReslut(url, statusCode, response);
        }
    }
}
