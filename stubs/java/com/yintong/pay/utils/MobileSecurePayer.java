// Stand-in for the LianLian pay service: takes no money and always answers that the payment was not completed.
package com.yintong.pay.utils;

import android.app.Activity;
import android.os.Handler;

public class MobileSecurePayer {

    /** Posts to handler, with the caller's what, the reply the pay service gives an unfinished payment. */
    public void pay(String content, Handler handler, int what, Activity activity, boolean isTestMode) {
        String reply = "{\"ret_code\":\"1006\",\"ret_msg\":\"支付未完成\",\"result_pay\":\"FAILURE\"}";
        handler.obtainMessage(what, reply).sendToTarget();
    }
}
