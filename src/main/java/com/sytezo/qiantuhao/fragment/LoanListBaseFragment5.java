/*
 * Shows one tab of bids, fetched page by page from blist_url with the filter cls "105", in a
 * pull-to-refresh list backed by list_san. Creating the view, showing the fragment again and
 * pulling down all call initSan, which goes back to page 1 and marks the next reply to replace the
 * list. Pulling up calls loadSan, which asks for the next page and marks the reply to be appended.
 * Replies come back through httpOnSuccess and are parsed into the shared bidsBean.
 * initSanDataReslut then merges them into list_san and has mHandler close the refresh indicator.
 * Tapping a row opens LoanDetailActivity for that bid.
 */
package com.sytezo.qiantuhao.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.activity.LoanDetailActivity;
import com.sytezo.qiantuhao.adapter.BasePagerAdapter;
import com.sytezo.qiantuhao.adapter.LoanListAdapter;
import com.sytezo.qiantuhao.adapter.TransferListAdapter;
import com.sytezo.qiantuhao.bean.BidsBean;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.utils.AndroidUtils;
import com.sytezo.qiantuhao.utils.DataParser;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The request methods write pageIndex_1, isClear_1 and pullUpCount, and the reply handler reads
 * them later, so each reply is handled in whatever mode was set last.
 */
@SuppressLint("ValidFragment")
public class LoanListBaseFragment5 extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    private List<View> views;
    private PullToRefreshListView sanbiaoRefreshListView;

    private ListView sanbiaoListView;
    private View sanbiaoNoDataView;
    private LoanListAdapter loanListAdapter;
    /**
     * Handed to loanListAdapter in initViews and changed in place, with notifyDataSetChanged after
     * each change, so it must never be swapped for a new list.
     */
    private ArrayList<BidsBean.BidBean> list_san = new ArrayList<>();
    /**
     * Parse target reused for every reply; after a parse it holds only the latest page, which
     * initSanDataReslut then copies into list_san.
     */
    BidsBean bidsBean = new BidsBean();

    /**
     * Page of the last request: 1 after initSan, one more for each loadSan, and one less when a
     * list request fails while above 1. For example, a reload followed by two pull-ups sends
     * pageIndex 1, 2 and 3.
     */
    private int pageIndex_1 = 1;
    private int pageIndex_2 = 1;
    private final int pageSize = 10;

    private ImageView tablineImg;
    private LinearLayout tabLineLayout;
    private BasePagerAdapter pagerAdapter;
    /**
     * True from initSan until a reply is applied. When true, list_san is emptied before the rows
     * are added, so a reload replaces the list instead of extending it.
     */
    private boolean isClear_1 = false;
    private boolean isClear_2 = false;

    private TransferListAdapter transferListAdapter;
    /**
     * Pull-ups since the last pull-down; while it is zero, an empty page gives no end-of-data
     * toast.
     */
    private int pullUpCount = 0;

    private View netErrorView;

    private LinearLayout noMoreView2;
    private LinearLayout noMoreView3;
    private int baseDistance;
    /**
     * Sent as the cls request parameter; the value "1" would send infonum instead.
     */
    private String cls = "105";

    public LoanListBaseFragment5() {
    }

    /**
     * Message 0 closes the refresh indicator; initSanDataReslut sends it 500 ms after it applies a
     * reply.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    sanbiaoRefreshListView.onRefreshComplete();
                    break;
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each new view also requests page 1, and that reply replaces whatever list_san still
        // held.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.sanbiao_layout, null);
        initViews(view);
        initDatas();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        KLog.e("----->" + hidden);

        // Becoming visible through show/hide reloads page 1, so the tab is refreshed each time it
        // is shown; hiding it requests nothing.
        if (!hidden) {
            initDatas();

        }

    }

    private void initViews(View view) {

        views = new ArrayList<>();
        // The adapter reads list_san directly, so rows added later appear once
        // notifyDataSetChanged is called.
        this.loanListAdapter = new LoanListAdapter(getActivity(), list_san);

        sanbiaoRefreshListView = (PullToRefreshListView) view.findViewById(R.id.sanbiao_listview);

        sanbiaoNoDataView = view.findViewById(R.id.sanbiao_record_no_data_layout);
        // Divider, empty view and adapter go on the inner ListView, not the pull-to-refresh
        // wrapper; the no-data layout shows whenever list_san has no rows.
        sanbiaoListView = sanbiaoRefreshListView.getRefreshableView();
        sanbiaoListView.setDividerHeight(0);
        sanbiaoListView.setEmptyView(sanbiaoNoDataView);
        sanbiaoListView.setAdapter(loanListAdapter);
        sanbiaoRefreshListView.setOnRefreshListener(this);

        sanbiaoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The detail screen gets the tapped bid's id as lid, along with its days and
                // status.
                Intent intent = new Intent(getActivity(), LoanDetailActivity.class);

                int max_num = bidsBean.getData().size();

                // position is shifted by one by the pull-to-refresh header
                intent.putExtra("lid", list_san.get(position - 1).getBid());
                intent.putExtra("days", list_san.get(position - 1).getDays());
                intent.putExtra("status", list_san.get(position - 1).getStatus());
                startActivity(intent);
            }
        });

        views.add(view);
        pagerAdapter = new BasePagerAdapter(views);

    }

    @Override
    public void onClick(View v) {

    }

    private void initDatas() {
        initSan();

    }

    private void initSan() {
        // Both are set before the request goes out, so the reply knows to replace the list and the
        // next pull-up asks for page 2.
        isClear_1 = true;
        pageIndex_1 = 1;
        RequestParams params = new RequestParams();
        // at carries the access token; pageIndex and pageSize go as strings.
        params.put("at", myApplication.getAccessToken());
        params.put("pageIndex", pageIndex_1 + "");
        params.put("pageSize", pageSize + "");

        if (cls.equals("1")) {
            params.put("infonum", "1");
        } else {
            params.put("cls", cls);
        }
        loadDataUtil.loadData(URLConstants.blist_url, params);

    }

    private void loadSan() {
        // The page is advanced before sending, and httpOnFailure steps it back if this request
        // fails.
        isClear_1 = false;
        pageIndex_1++;
        RequestParams params = new RequestParams();
        params.put("at", myApplication.getAccessToken());
        params.put("pageIndex", pageIndex_1 + "");
        params.put("pageSize", pageSize + "");

        if (cls.equals("1")) {
            params.put("infonum", "1");
        } else {
            params.put("cls", cls);
        }
        loadDataUtil.loadData(URLConstants.blist_url, params);

    }


    @Override
    public void httpOnSuccess(String url, int statusCode, JSONObject rootJson) {
        super.httpOnSuccess(url, statusCode, rootJson);
        // Only list replies are handled here; the base class still sees every reply first.
        if (URLConstants.blist_url.equals(url)) {
            initSanDataReslut(url, statusCode, rootJson);
        }
    }

    private void initSanDataReslut(String url, int statusCode, JSONObject rootJson) {

        // A reply that fails to parse is dropped: bidsBean still holds the previous page, which
        // must not be appended again.
        try {
            DataParser.parseJSONObject(rootJson, bidsBean);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Clearing waits until a parse has succeeded, so a reload that cannot be parsed leaves the
        // old rows on screen.
        if (isClear_1) {
            list_san.clear();
            isClear_1 = false;
        }

        int current_page_has_num = bidsBean.getData().size();

        // An empty page after a pull-up means the end was reached, so a toast shows and nothing is
        // added. An empty page with pullUpCount at zero goes to the loop, adds nothing, and leaves
        // a reloaded list empty with its no-data view.
        if (current_page_has_num == 0 && pullUpCount != 0) {

            AndroidUtils.Toast(getActivity(), "没有更多的数据了");
        }else {
            for (int i = 0; i < current_page_has_num; i++) {
                BidsBean.BidBean bidBean = bidsBean.getData().get(i);
                list_san.add(bidBean);
            }
        }

        // The adapter is told after every applied reply, even an empty one, and the indicator is
        // closed half a second later.
        loanListAdapter.notifyDataSetChanged();
        mHandler.sendEmptyMessageDelayed(0,500);

    }

    @Override
    public void httpOnFailure(int tag, String url, int statusCode, Throwable throwable) {
        super.httpOnFailure(tag, url, statusCode, throwable);
        // A failed pull-up steps its page back, so the next pull-up asks for it again.
        if (URLConstants.blist_url.equals(url) && pageIndex_1 > 1) {
            pageIndex_1--;
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Only the list with id sanbiao_listview is handled.
        switch (refreshView.getId()) {
            case R.id.sanbiao_listview:
                // Counted at once, before the delayed request, so the reply to this pull-up
                // already sees a nonzero count.
                pullUpCount++;

                // The request goes out 500 ms later and the indicator is closed right after
                // sending; mHandler closes it again once the reply has been applied.
                sanbiaoRefreshListView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        loadSan();
                        sanbiaoRefreshListView.onRefreshComplete();
                    }
                }, 500);
                break;
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        switch (refreshView.getId()) {
            case R.id.sanbiao_listview:
                // With the count back at zero, an empty first page shows the no-data view without
                // the end-of-data toast.
                pullUpCount = 0;
                sanbiaoRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sanbiaoListView.removeFooterView(noMoreView2);
                        initSan();
                        sanbiaoRefreshListView.onRefreshComplete();
                    }
                }, 500);
                break;
        }

    }
}
