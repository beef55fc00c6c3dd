/*
 * Shows the user's investment records in three swipeable tabs: all investments, repaying, and
 * finished repayments. A RadioGroup and a ViewPager keep each other in step. Choosing a tab resets
 * pageIndex to 1 and requests that tab's first page through loadDataUtil. Replies arrive in
 * httpOnSuccess, which routes them by URL and tag and appends rows to list1, list2 or list3 behind
 * the matching adapter. Pull-down reloads page 1, and pull-up asks for the next page until the
 * list size reaches the server's total. One pageIndex is shared by all three tabs, so every tab
 * switch or pull-down restarts paging.
 */
package com.sytezo.qiantuhao.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.adapter.BasePagerAdapter;
import com.sytezo.qiantuhao.adapter.MyInvestmentOneAdapter;
import com.sytezo.qiantuhao.adapter.MyInvestmentThreeAdapter;
import com.sytezo.qiantuhao.adapter.MyInvestmentTwoAdapter;
import com.sytezo.qiantuhao.base.qiantuhaoApplication;
import com.sytezo.qiantuhao.bean.MyInvestmentBean;
import com.sytezo.qiantuhao.bean.MyInvestmentNew2Bean;
import com.sytezo.qiantuhao.bean.MyTouzilistBean;
import com.sytezo.qiantuhao.bean.RepaylistBean;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.utils.AndroidUtils;
import com.sytezo.qiantuhao.utils.DataParser;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own listener for clicks, page changes, radio checks and both pull directions, so the
 * callbacks below tell their sources apart by position or view id.
 */
public class MyInvestmentActivity extends BaseFragmentActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Page numbers start at 1 and are sent as the "pageIndex" parameter. A reply that arrives
     * while this is 1 replaces the tab's list instead of appending to it.
     */
    private int pageIndex = 1;// 当前页面
    /**
     * Kept as a string so it can be sent as is. It is parsed with Integer.valueOf when a reply is
     * checked, and a reply with more rows than this is not added.
     */
    private String pageSize = "10";// 每页个数
    /**
     * Used by the delayed pull-up runnables to show toasts from inside their anonymous classes.
     */
    private Context context = this;
    /**
     * Rows for the invested tab, one HashMap per record, keyed "tb_bid", "tb_name" and the other
     * tb_ names filled in httpOnSuccess.
     */
    private ArrayList<HashMap<String, Object>> list1 = new ArrayList<HashMap<String, Object>>();
    /**
     * Server-reported count for the invested tab, read with optInt, which yields 0 when "total" is
     * absent. Pull-up stops asking once list1 holds this many rows.
     */
    private int total1;
    /**
     * The repayment tabs hold parsed beans directly, with no map copy.
     */
    private ArrayList<MyInvestmentNew2Bean.Invesment> list2 = new ArrayList<MyInvestmentNew2Bean.Invesment>();
    private int total2;
    private ArrayList<MyInvestmentNew2Bean.Invesment> list3 = new ArrayList<MyInvestmentNew2Bean.Invesment>();
    private int total3;

    private ListView listView1;
    private View nodataView1;
    private LinearLayout noMoreView1;
    private PullToRefreshListView pullToRefreshListView1;
    private ListView listView2;
    private View nodataView2;
    private LinearLayout noMoreView2;
    private PullToRefreshListView pullToRefreshListView2;
    private ListView listView3;
    private View nodataView3;
    private LinearLayout noMoreView3;
    private PullToRefreshListView pullToRefreshListView3;

    /**
     * Scratch values that are overwritten for each row of a vote_list reply and copied straight
     * into that row's map.
     */
    private String tb_bid;
    private String tb_name;
    private String tb_borrow_apr;
    private String tb_account;
    private String tb_state = "";
    private String tb_time_h;
    private String tb_endtime;
    private String tb_tender_id;

    /**
     * Replaced by a fresh fastjson parse on every vote_list reply.
     */
    private MyInvestmentBean myInvestmentModel;

    private MyTouzilistBean myTouzilist;

    private RadioGroup topRG;
    private RadioButton leftRB; // 左端RadioButton
    private RadioButton midRB; // 中部RadioButton
    private RadioButton rightRB; // 右端RadioButton

    private ViewPager viewPager;
    private BasePagerAdapter pagerAdapter;
    private List<View> views;
    private MyInvestmentOneAdapter myInvestmentAdapter1;
    private MyInvestmentTwoAdapter myInvestmentAdapter2;
    private MyInvestmentThreeAdapter myInvestmentAdapter3;

    private LinearLayout tabLineLayout; // 页卡线
    private ImageView tablineImg; // 页卡线
    /**
     * One third of the screen width, rounded, used as the width of the tab line. For example, a
     * 1080 px screen gives 360.
     */
    private int baseDistance;

    private RepaylistBean repaylist;

    /**
     * Shared by both repayment tabs. DataParser fills it in place on every recover_list reply, and
     * its rows are copied out right after parsing.
     */
    MyInvestmentNew2Bean investmentNew2Bean = new MyInvestmentNew2Bean();
    private String tb_recover_account;
    private String tb_btype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before the first request, because the reply writes into the adapters
        // and lists that initView creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinvest);
        myApplication = (qiantuhaoApplication) getApplication();
        // Registers this activity with the application object held in the base class's
        // myApplication field.
        myApplication.addActivity(this);
        initView();
        getMyInvestmentList();
    }

    private void initView() {

        ((TextView) findViewById(R.id.nav_main_title)).setText("投资记录");

        // The navigation bar's left area acts as a back button that closes this screen.
        RelativeLayout leftLayout = (RelativeLayout) findViewById(R.id.nav_left_layout);
        leftLayout.setClickable(true);
        ((ImageView) findViewById(R.id.nav_left_img)).setVisibility(View.VISIBLE);

        tabLineLayout = (LinearLayout) findViewById(R.id.loan_list_tab_line_layout);
        tablineImg = (ImageView) findViewById(R.id.loan_list_tab_line_img);

        View.OnClickListener backListener = new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                MyInvestmentActivity.this.finish();
            }
        };
        leftLayout.setOnClickListener(backListener);

        topRG = (RadioGroup) findViewById(R.id.myinvest_rg);
        topRG.setOnCheckedChangeListener(this);
        leftRB = (RadioButton) this.findViewById(R.id.myinvest_invested_btn);
        midRB = (RadioButton) this.findViewById(R.id.myinvest_repaying_btn);
        rightRB = (RadioButton) this.findViewById(R.id.myinvest_finished_btn);

        // Each list gets its own footer instance, because one view can have only one parent.
        noMoreView1 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_no_more, null);
        noMoreView2 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_no_more, null);
        noMoreView3 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_no_more, null);

        noMoreView1.setOnClickListener(this);
        noMoreView2.setOnClickListener(this);
        noMoreView3.setOnClickListener(this);

        // For example, 1000 px / 3.0 = 333.33, which rounds to 333.
        baseDistance = (int) Math.round(this.getResources().getDisplayMetrics().widthPixels / 3.0);
        tablineImg.setScaleType(ImageView.ScaleType.FIT_XY);
        tablineImg.getLayoutParams().width = baseDistance;
        // Padding is in raw pixels, not dp.
        tabLineLayout.setPadding(10, 0, 10, 0);

        viewPager = (ViewPager) findViewById(R.id.my_invest_record_list_viewflipper);
        views = new ArrayList<View>();
        // Page order in views is 0 invested, 1 repaying, 2 completed. The switch in onPageSelected
        // and the setCurrentItem calls rely on this order.
        View convertView1 = getLayoutInflater().inflate(R.layout.vp_invested_list, null);
        views.add(convertView1);

        pullToRefreshListView1 = (PullToRefreshListView) convertView1.findViewById(R.id.myinvest_invested_list);
        listView1 = pullToRefreshListView1.getRefreshableView();
        nodataView1 = convertView1.findViewById(R.id.myinvest_invested_record_no_data_layout);
        ((ImageView) nodataView1.findViewById(R.id.null_data_image)).setImageResource(R.drawable.no_invest);
        ((TextView) nodataView1.findViewById(R.id.null_data_des)).setText("春种一粒粟，秋收万颗子");
        ((TextView) nodataView1.findViewById(R.id.null_data_text)).setText("暂无投资记录");
        Button btn_no_date = (Button) nodataView1.findViewById(R.id.btn_no_date);
        btn_no_date.setText("去投资");
        btn_no_date.setVisibility(View.VISIBLE);
        btn_no_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // finish() only schedules the close, so the static flag on MainActivity is still
                // set. The other two tabs' buttons do the same.
                finish();
                MainActivity.investH5 = true;
            }
        });

        myInvestmentAdapter1 = new MyInvestmentOneAdapter(this, list1);
        listView1.setAdapter(myInvestmentAdapter1);
        // The no-data layout shows whenever the adapter has no rows, including before the first
        // reply arrives.
        listView1.setEmptyView(nodataView1);
        // Both pull directions call back into this activity, and the handlers tell the three lists
        // apart by view id.
        pullToRefreshListView1.setOnRefreshListener(this);

        View convertView2 = getLayoutInflater().inflate(R.layout.vp_repaying_list, null);
        views.add(convertView2);

        pullToRefreshListView2 = (PullToRefreshListView) convertView2.findViewById(R.id.myinvest_repaying_list);
        listView2 = pullToRefreshListView2.getRefreshableView();
        nodataView2 = convertView2.findViewById(R.id.myinvest_repaying_record_no_data_layout);
        ((ImageView) nodataView2.findViewById(R.id.null_data_image)).setImageResource(R.drawable.no_invest);
        ((TextView) nodataView2.findViewById(R.id.null_data_des)).setText("春种一粒粟，秋收万颗子");
        ((TextView) nodataView2.findViewById(R.id.null_data_text)).setText("暂无待回款记录");
        Button btn_no_huikuan = (Button) nodataView2.findViewById(R.id.btn_no_date);
        btn_no_huikuan.setText("去投资");
        btn_no_huikuan.setVisibility(View.VISIBLE);
        btn_no_huikuan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                MainActivity.investH5 = true;
            }
        });

        myInvestmentAdapter2 = new MyInvestmentTwoAdapter(this, list2);
        listView2.setAdapter(myInvestmentAdapter2);
        listView2.setEmptyView(nodataView2);
        pullToRefreshListView2.setOnRefreshListener(this);

        View convertView3 = getLayoutInflater().inflate(R.layout.vp_completed_list, null);
        views.add(convertView3);

        pullToRefreshListView3 = (PullToRefreshListView) convertView3.findViewById(R.id.myinvest_completed_list);
        listView3 = pullToRefreshListView3.getRefreshableView();
        nodataView3 = convertView3.findViewById(R.id.myinvest_completed_record_no_data_layout);
        ((ImageView) nodataView3.findViewById(R.id.null_data_image)).setImageResource(R.drawable.no_huikuang);
        ((TextView) nodataView3.findViewById(R.id.null_data_des)).setText("尚无回款记录，离回款只差一步，去投资吧！");
        ((TextView) nodataView3.findViewById(R.id.null_data_text)).setText("暂无回款记录");

        Button btn_no_money = (Button) nodataView3.findViewById(R.id.btn_no_date);
        btn_no_money.setText("去投资");
        btn_no_money.setVisibility(View.VISIBLE);
        btn_no_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                MainActivity.investH5 = true;
            }
        });
        myInvestmentAdapter3 = new MyInvestmentThreeAdapter(this, list3);
        listView3.setAdapter(myInvestmentAdapter3);
        listView3.setEmptyView(nodataView3);
        pullToRefreshListView3.setOnRefreshListener(this);

        pagerAdapter = new BasePagerAdapter(views);
        // The pager shows the three inflated pages held in views, in list order.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The line follows the finger. For example, with baseDistance 360, moving from page 1
        // halfway to page 2 gives 1*360 + round(360*0.5) = 540.
        int tabLineLeftMarginValue = (position * baseDistance) + Math.round(baseDistance * positionOffset);
        // A negative x scroll shifts the layout's content to the right, so the line slides right
        // by the computed margin.
        tabLineLayout.scrollTo(-tabLineLeftMarginValue, 0);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Checking a button that was not already checked fires onCheckedChanged, which loads page
        // 1 of that tab. A swipe therefore reloads the tab it lands on.
        switch (position) {
            case 0:
                leftRB.setChecked(true);
                pageIndex = 1;
                break;
            case 1:
                midRB.setChecked(true);
                pageIndex = 1;
                break;
            case 2:
                rightRB.setChecked(true);
                pageIndex = 1;
                break;
        }
    }

    /**
     * Selects the recover_list tab: "1" is repaying and "2" is finished. It goes with the request
     * as its tag, and the response is routed by that tag, so a tab switched in the meantime keeps
     * its own list. It stays at "0" until a repayment tab is chosen.
     */
    private String type = "0";

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // pageIndex and type must be set before the request method runs, because both are read
        // when the parameters are built.
        switch (checkedId) {
            case R.id.myinvest_invested_btn:
                // After a swipe the pager is already on this page, so the call only matters when
                // the user taps a radio button.
                viewPager.setCurrentItem(0, true);
                pageIndex = 1;
                getMyInvestmentList();
                break;
            case R.id.myinvest_repaying_btn:
                viewPager.setCurrentItem(1, true);
                pageIndex = 1;
                type = "1";
                getMydsblist();
                break;
            case R.id.myinvest_finished_btn:
                viewPager.setCurrentItem(2, true);
                pageIndex = 1;
                type = "2";
                getMydsblist();
                break;
        }
    }

    /**
     * Requests one page of recover_list for the tab chosen by type. Because type is parsed with
     * Integer.parseInt to form the tag, it must hold a numeric string by the time this runs.
     */
    private void getMydsblist() {
        String pageIndexstr = String.valueOf(pageIndex);
        RequestParams params = new RequestParams();
        // Access token, uid and sid come from the application object, and the same three are sent
        // with vote_list.
        params.put("at", myApplication.getAccessToken());
        params.put("uid", myApplication.getUid());
        params.put("sid", myApplication.getSid());
        params.put("type", type);
        params.put("pageIndex", pageIndexstr);
        params.put("pageSize", pageSize);
        loadDataUtil.loadData(Integer.parseInt(type), URLConstants.recover_list, params);
    }

    // 加载投资记录列表
    private void getMyInvestmentList() {
        String pageIndexstr = String.valueOf(pageIndex);
        RequestParams params = new RequestParams();
        params.put("at", myApplication.getAccessToken());
        params.put("sid", myApplication.getSid());
        params.put("uid", myApplication.getUid());
        params.put("pageIndex", pageIndexstr);
        params.put("pageSize", pageSize);

        // No tag is passed, so httpOnSuccess recognises this reply by its URL alone.
        loadDataUtil.loadData(URLConstants.vote_list, params);
    }

    @Override
    public void httpOnSuccess(int tag, String url, int statusCode, JSONObject response) {
        super.httpOnSuccess(tag, url, statusCode, response);
        KLog.e("-----url----" + url);
        // Responses are routed by request URL. For recover_list, the request's type tag then picks
        // the target tab.
        if (URLConstants.vote_list.equals(url)) {
            KLog.e("-----url----" + true);
            listView1.removeFooterView(nodataView1);
            // The whole reply is parsed into MyInvestmentBean, and its data list supplies the
            // rows.
            myInvestmentModel = JSON.parseObject(response.toString(), MyInvestmentBean.class);
            // The count is taken from the top-level "total" field of the reply, not from the bean.
            total1 = response.optInt("total");
            // On page 1 the old rows are dropped first, so a reload does not duplicate them.
            if (pageIndex == 1) {
                list1.clear();
            }
            int size = myInvestmentModel.getData().size();
            // Only a reply with at most pageSize rows (10) is used. An empty reply shows a toast,
            // even on page 1, where list1 has just been cleared.
            if (size <= Integer.valueOf(pageSize)) {
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        // Each row gets a new map, so the rows already in list1 are not
                        // overwritten by later ones.
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        tb_bid = myInvestmentModel.getData().get(i).getBid();
                        tb_borrow_apr = myInvestmentModel.getData().get(i).getBorrow_apr();
                        tb_account = myInvestmentModel.getData().get(i).getAccount();
                        tb_name = myInvestmentModel.getData().get(i).getName();
                        tb_state = myInvestmentModel.getData().get(i).getState();
                        tb_time_h = myInvestmentModel.getData().get(i).getTime_h();
                        tb_endtime = myInvestmentModel.getData().get(i).getEndtime();
                        tb_recover_account = myInvestmentModel.getData().get(i).getRecover_account();
                        tb_btype = myInvestmentModel.getData().get(i).getBtype();
                        tb_tender_id = myInvestmentModel.getData().get(i).getTender_id();
                        map.put("tb_bid", tb_bid);
                        map.put("tb_name", tb_name);
                        map.put("tb_borrow_apr", tb_borrow_apr);
                        map.put("tb_account", tb_account);
                        map.put("tb_state", tb_state);
                        map.put("tb_time_h", tb_time_h);
                        map.put("tb_endtime", tb_endtime);
                        map.put("tb_recover_account", tb_recover_account);
                        map.put("tb_btype", tb_btype);
                        map.put("tb_tender_id", tb_tender_id);

                        list1.add(map);
                        // The adapter is notified after every appended row, not once after the
                        // loop.
                        myInvestmentAdapter1.notifyDataSetChanged();
                    }
                } else {
                    AndroidUtils.Toast(this, "没有更多的数据了");
                }
            }
        } else if (URLConstants.recover_list.equals(url)) {
            // Tag 1 is the repaying tab and fills list2. Tag 2 below fills list3 in the same way.
            if (tag == 1) {
                listView2.removeFooterView(nodataView2);
                try {
                    // A reply that fails to parse is dropped, so the shared bean's previous
                    // rows are not added again.
                    DataParser.parseJSONObject(response, investmentNew2Bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Read only after a successful parse, so a failed parse leaves total2 and list2 as
                // they were.
                total2 = response.optInt("total");
                if (pageIndex == 1) {
                    list2.clear();
                }
                int size = investmentNew2Bean.getData().size();
                KLog.e("-----size------" + size);
                // The same pageSize rule applies as for vote_list. A reply with 11 or more rows
                // adds nothing and shows no toast.
                if (size <= Integer.valueOf(pageSize)) {
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            // The bean objects themselves are added, with no copy. A later parse
                            // into investmentNew2Bean replaces its data list rather than these
                            // rows, as far as this code reads it.
                            MyInvestmentNew2Bean.Invesment bean = investmentNew2Bean.getData().get(i);
                            list2.add(bean);
                            myInvestmentAdapter2.notifyDataSetChanged();
                        }
                    } else {
                        AndroidUtils.Toast(this, "没有更多的数据了");
                    }
                }
            } else if (tag == 2) {
                // Mirrors the tag 1 branch for the finished tab, writing list3 and total3.
                listView3.removeFooterView(nodataView3);
                try {
                    DataParser.parseJSONObject(response, investmentNew2Bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                total3 = response.optInt("total");
                if (pageIndex == 1) {
                    list3.clear();
                }
                int size = investmentNew2Bean.getData().size();
                KLog.e("-----size------" + size);
                if (size <= Integer.valueOf(pageSize)) {
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            MyInvestmentNew2Bean.Invesment bean = investmentNew2Bean.getData().get(i);
                            list3.add(bean);
                            myInvestmentAdapter3.notifyDataSetChanged();
                        }
                    } else {
                        AndroidUtils.Toast(this, "没有更多的数据了");
                    }
                }
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The reset happens at once, before the 500 ms delay, and applies to whichever tab is
        // being pulled.
        pageIndex = 1;
        switch (refreshView.getId()) {
            case R.id.myinvest_invested_list:
                // After a 500 ms delay the request is sent and the spinner is stopped straight
                // away, so the spinner closes before the reply arrives.
                pullToRefreshListView1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView1.removeFooterView(noMoreView1);
                        getMyInvestmentList();
                        pullToRefreshListView1.onRefreshComplete();
                    }
                }, 500);
                break;
            case R.id.myinvest_completed_list:
                pullToRefreshListView3.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView3.removeFooterView(noMoreView3);
                        // type is set again inside the runnable, because a tab switch since the
                        // last request may have changed it, and it decides both the request and
                        // the reply's tag.
                        type = "2";
                        getMydsblist();
                        pullToRefreshListView3.onRefreshComplete();
                    }
                }, 500);
                break;
            case R.id.myinvest_repaying_list:
                pullToRefreshListView2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView2.removeFooterView(noMoreView2);
                        type = "1";
                        getMydsblist();
                        pullToRefreshListView2.onRefreshComplete();
                    }
                }, 500);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up compares the loaded count with the last reported total before asking for another
        // page.
        switch (refreshView.getId()) {
            case R.id.myinvest_invested_list:
                pullToRefreshListView1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For example, with total1 = 23 and two pages loaded, list1 holds 20 rows,
                        // so page 3 is requested. Once it holds 23, the toast shows instead. When
                        // total1 and list1 are both 0, the refresh just ends quietly.
                        if (list1.size() == total1) {
                            if (list1.size() != 0) {
                                AndroidUtils.Toast(context, "没有更多了");
                            }
                            pullToRefreshListView1.onRefreshComplete();
                        } else {
                            // pageIndex is incremented before the call, because
                            // getMyInvestmentList reads it to build the request.
                            pageIndex++;
                            getMyInvestmentList();
                            pullToRefreshListView1.onRefreshComplete();
                        }
                    }
                }, 500);
                break;
            case R.id.myinvest_completed_list:
                pullToRefreshListView3.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (list3.size() == total3) {
                            if (list3.size() != 0) {
                                AndroidUtils.Toast(context, "没有更多了");
                            }
                            pullToRefreshListView3.onRefreshComplete();
                        } else {
                            // Increments the shared counter, so its value depends on the last
                            // reset by any tab, not only this one.
                            pageIndex++;
                            type = "2";
                            getMydsblist();
                            pullToRefreshListView3.onRefreshComplete();
                        }
                    }
                }, 500);
                break;
            case R.id.myinvest_repaying_list:
                pullToRefreshListView2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same stop rule as the invested tab, using list2 and total2 for the
                        // repaying list.
                        if (list2.size() == total2) {
                            if (list2.size() != 0) {
                                AndroidUtils.Toast(context, "没有更多了");
                            }
                            pullToRefreshListView2.onRefreshComplete();
                        } else {
                            pageIndex++;
                            // type is set to "1" so that the reply is tagged for list2 even if the
                            // finished tab was used last.
                            type = "1";
                            getMydsblist();
                            pullToRefreshListView2.onRefreshComplete();
                        }
                    }
                }, 500);
        }
    }
}
