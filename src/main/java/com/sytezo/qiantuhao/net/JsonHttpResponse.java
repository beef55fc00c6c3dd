package com.sytezo.qiantuhao.net;

import com.loopj.android.http.JsonHttpResponseHandler;

/** The JSON reply handler for HttpUtil.post; callers override the callbacks they need. */
public class JsonHttpResponse extends JsonHttpResponseHandler {
}
