package com.sytezo.qiantuhao.net;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * Posts to the server. When the system property qiantuhao.server holds a base address
 * (http://127.0.0.1:PORT), the path of the code's own address is sent there instead; the handler
 * is not told.
 */
public class HttpUtil {
    private static AsyncHttpClient client = new AsyncHttpClient();

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client.post(address(url), params, handler);
    }

    private static String address(String url) {
        String server = System.getProperty("qiantuhao.server");
        if (server == null) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server + (path < 0 ? "" : url.substring(path));
    }

    /** The reply's "r", sent as a number or as text; 0 when missing. */
    public static int getR(JSONObject json) {
        return json.optInt("r");
    }

    public static String getMsg(JSONObject json) {
        return json.optString("msg");
    }
}
