package com.sytezo.qiantuhao.net;

import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Posts a request and hands its reply to this instance's listener, tagged with the caller's tag
 * (0 when none) and the code's own url. Each reply goes to both httpOnSuccess forms.
 */
public class LoadDataUtil {
    private HttpListener httpListener;

    /** A new instance each call, so every screen has its own listener. */
    public static LoadDataUtil getInstance() {
        return new LoadDataUtil();
    }

    public void setHttpListener(HttpListener httpListener) {
        this.httpListener = httpListener;
    }

    public void loadData(String url, RequestParams params) {
        loadData(0, url, params);
    }

    public void loadData(final int tag, final String url, RequestParams params) {
        HttpUtil.post(url, params, new JsonHttpResponse() {
            @Override
            public void onStart() {
                httpListener.httpOnStart(tag, url);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                httpListener.httpOnSuccess(url, statusCode, response);
                httpListener.httpOnSuccess(tag, url, statusCode, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                httpListener.httpOnFailure(tag, url, statusCode, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                httpListener.httpOnFailure(tag, url, statusCode, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                httpListener.httpOnFailure(tag, url, statusCode, throwable);
            }

            @Override
            public void onFinish() {
                httpListener.httpOnFinish(tag, url);
            }
        });
    }

    /** Receives the replies; statusCode is the HTTP status code. */
    public interface HttpListener {
        void httpOnStart(int tag, String url);

        void httpOnSuccess(String url, int statusCode, JSONObject jsonObject);

        void httpOnSuccess(int tag, String url, int statusCode, JSONObject jsonObject);

        void httpOnFailure(int tag, String url, int statusCode, Throwable throwable);

        void httpOnFinish(int tag, String url);
    }
}
