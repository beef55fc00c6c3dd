/*
 * Opens a page from the intent's bundle extra: the header comes from its title and the address
 * from its url, which is what MoreItemAct sends for a tapped notice.
 */
package com.sytezo.qiantuhao.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sytezo.qiantuhao.R;

/*
 * 网页：打开 bundle 里的 url，标题为 title
 */
public class WebViewActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        ((TextView) findViewById(R.id.webview_title)).setText(bundle.getString("title"));
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript is on, and a plain WebViewClient keeps navigation inside this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(bundle.getString("url"));
    }
}
