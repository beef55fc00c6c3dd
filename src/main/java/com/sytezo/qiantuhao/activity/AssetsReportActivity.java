/*
 * Loads the account summary from accinfo and shows it two ways: a CircleView whose four arcs split
 * a half circle by each amount's share, and a text block with the raw amounts. onCreate sends the
 * request, and the reply comes back through the base class listener into httpOnSuccess.
 */
package com.sytezo.qiantuhao.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.net.HttpUtil;
import com.sytezo.qiantuhao.utils.AndroidUtils;
import com.sytezo.qiantuhao.view.CircleView;

import org.json.JSONObject;

/*
 * 资产报告：accinfo 的各项金额及其在半圆中的占比
 */
public class AssetsReportActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assets_report);
        myApplication.addActivity(this);
        // The at, uid and sid values from the application identify the session; the request is
        // sent once per creation of the screen.
        RequestParams params = new RequestParams();
        params.put("at", myApplication.getAccessToken());
        params.put("uid", myApplication.getUid());
        params.put("sid", myApplication.getSid());
        loadDataUtil.loadData(URLConstants.accinfo_url, params);
    }

    @Override
    public void httpOnSuccess(String url, int statusCode, JSONObject response) {
        if (HttpUtil.getR(response) != 1) {
            AndroidUtils.Toast(this, HttpUtil.getMsg(response));
            return;
        }
        JSONObject item = response.optJSONObject("item");
        // optDouble yields NaN for a missing or non-numeric field, which then makes total NaN as
        // well.
        double ky = item.optDouble("ky_account"), benjin = item.optDouble("v_twait_benjin");
        double lixi = item.optDouble("v_twait_lixi"), dj = item.optDouble("dj_account");
        double total = ky + benjin + lixi + dj;
        CircleView circle = (CircleView) findViewById(R.id.assets_circle);
        // Skips the arcs when total is zero or NaN, so there is never a division by zero. Example:
        // 100, 300, 50 and 50 give a total of 500 and arcs of 36, 108, 18 and 18 degrees, which
        // add up to 180.
        if (total > 0) {
            circle.setKyye((float) (ky / total * 180));
            circle.setDsbj((float) (benjin / total * 180));
            circle.setDxlx((float) (lixi / total * 180));
            circle.setTxdj((float) (dj / total * 180));
            circle.invalidate();
        }
        ((TextView) findViewById(R.id.page_text)).setText("总资产：" + item.optString("tot_account") + "元\n可用余额："
                + item.optString("ky_account") + "元\n待收本金：" + item.optString("v_twait_benjin") + "元\n待收利息："
                + item.optString("v_twait_lixi") + "元\n提现冻结：" + item.optString("dj_account") + "元");
    }
}
