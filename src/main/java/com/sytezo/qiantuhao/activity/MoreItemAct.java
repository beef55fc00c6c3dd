/*
 * Shows one of the More-section pages, chosen by the string extra type. For "2" it hides the web
 * view and fetches a notice list. For "13" it fetches version info and loads the returned url into
 * the web view. For the other known codes it sets a title and loads a fixed page. Both fetched
 * cases end in httpOnSuccess, which tells them apart only by request url: a get_version reply
 * loads its item url, and any other reply is treated as the notice list. Tapping a notice opens
 * WebViewActivity with that notice's url and title. An unknown or missing type leaves the title
 * and web view as they are.
 */
package com.sytezo.qiantuhao.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.constants.ProjectConfig;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.utils.AndroidUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/*
 * 更多里的各页，按 extra type：2 平台公告（art_list 列表），13 版本更新（get_version 的下载页），其余为网页
 */
public class MoreItemAct extends BaseFragmentActivity {
    /**
     * Base address for the pages of types 1 and 3; the page file name is appended to it.
     */
    private static final String H5 = "https://www.lendplatform.example/ind/app/h5/";
    private WebView webView;
    /**
     * Notice array from the last list reply. The click listener reads it by list position, so it
     * must stay in step with the titles given to the adapter.
     */
    private JSONArray notices = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_item);
        myApplication.addActivity(this);
        String type = getIntent().getStringExtra("type");
        webView = (WebView) findViewById(R.id.more_item_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        TextView title = (TextView) findViewById(R.id.nav_main_title);
        RequestParams params = new RequestParams();
        params.put("at", myApplication.getAccessToken());
        // Written as "2".equals(type), so a missing extra (null) falls through every branch
        // without an exception.
        if ("2".equals(type)) {
            title.setText("平台公告");
            // The notice list takes the place of the web view; the list itself is made visible in
            // httpOnSuccess.
            webView.setVisibility(View.GONE);
            loadDataUtil.loadData(URLConstants.art_list, params);
        } else if ("13".equals(type)) {
            title.setText("版本更新");
            // The version check also sends the platform name and the configured app id along with
            // the at value.
            params.put("os", "android");
            params.put("app_id", ProjectConfig.appid);
            loadDataUtil.loadData(URLConstants.get_version, params);
        } else if ("99".equals(type)) {
            show(title, "公司介绍", URLConstants.about);
        } else if ("1".equals(type)) {
            show(title, "活动平台", H5 + "activity.html");
        } else if ("3".equals(type)) {
            show(title, "媒体报道", H5 + "media.html");
        } else if ("4".equals(type)) {
            show(title, "合伙人计划", URLConstants.vip);
        } else if ("5".equals(type)) {
            show(title, "帮助中心", URLConstants.help);
        } else if ("6".equals(type)) {
            show(title, "安全保障", URLConstants.zjaq);
        } else if ("12".equals(type)) {
            show(title, "服务协议", URLConstants.service);
        }
    }

    /**
     * Shared by every web-page type: sets the header text, then loads the url.
     */
    private void show(TextView title, String text, String url) {
        title.setText(text);
        webView.loadUrl(url);
    }

    @Override
    public void httpOnSuccess(String url, int statusCode, JSONObject response) {
        // Only get_version is matched by url; every other success, which here can only come from
        // art_list, falls through to the notice branch.
        if (URLConstants.get_version.equals(url)) {
            webView.loadUrl(response.optJSONObject("item").optString("url"));
            return;
        }
        // Replaces the stored notices, so positions in the click listener match the titles built
        // below.
        notices = response.optJSONArray("data");
        ArrayList<String> titles = new ArrayList<String>();
        for (int i = 0; i < notices.length(); i++) {
            titles.add(notices.optJSONObject(i).optString("title"));
        }
        ListView listView = (ListView) findViewById(R.id.account_list);
        // Made visible here because only the notice type shows this list.
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes notices directly because titles was built from it in the same
                // order.
                bundle.putString("url", notices.optJSONObject(position).optString("url"));
                bundle.putString("title", notices.optJSONObject(position).optString("title"));
                AndroidUtils.gotoActivity(MoreItemAct.this, WebViewActivity.class, true, bundle);
            }
        });
    }
}
