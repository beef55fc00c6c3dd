/*
 * Gates the recharge and withdraw screens behind an identity check and a bank-card lookup, and
 * gives subclasses a loading dialog and page tracking. check(flag) sends an authentication request
 * tagged with recharge or withdraw. Its reply runs through checkResult to checkBankInfo, which
 * loads the pay-channel list, the channel _sid and the channel card list when they are absent.
 * After a delay it fetches the user's own cards, and that reply picks the next screen. All replies
 * come back through the listener methods, which dispatch by URL, and the lists and _sid are kept
 * on the application object, so later checks reuse them.
 */
package com.sytezo.qiantuhao.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.activity.AuthenticationActivity;
import com.sytezo.qiantuhao.activity.DrawcashActivity;
import com.sytezo.qiantuhao.activity.RechargeNewActivity;
import com.sytezo.qiantuhao.base.qiantuhaoApplication;
import com.sytezo.qiantuhao.bean.PayChannelBankBean;
import com.sytezo.qiantuhao.bean.PayChannelBean;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.net.HttpUtil;
import com.sytezo.qiantuhao.net.LoadDataUtil;
import com.sytezo.qiantuhao.utils.DataParser;
import com.sytezo.qiantuhao.utils.Tools;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseFragment extends Fragment implements LoadDataUtil.HttpListener {

    /**
     * Obtained from LoadDataUtil.getInstance() in onCreate with this fragment set as its listener,
     * so replies to requests made here come back through the httpOn* methods below.
     */
    public LoadDataUtil loadDataUtil;
    /**
     * Passed as the flag to check; it rides as the request tag through every hop and is compared
     * only against withdraw, so any value other than withdraw leads to the recharge path.
     */
    protected int recharge = 1;// 充值
    protected int withdraw = 2;// 提现
    /**
     * Static and assigned in onAttach, so check and the channel requests work only after a
     * fragment has been attached.
     */
    public static qiantuhaoApplication myApplication;
    /**
     * Built in onAttach; check, checkBankInfo and the reply handlers call show or dismiss on it,
     * so they need onAttach to have run first.
     */
    private Dialog progressDialog;
    public Activity mActivity;
    /**
     * Created on the thread that constructs the fragment and used only for the delayed user-card
     * request, which lets onDestroy cancel it.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, which the support library calls after onAttach, so the dialog
        // and application fields already exist when replies arrive.
        loadDataUtil = LoadDataUtil.getInstance();
        loadDataUtil.setHttpListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        myApplication = (qiantuhaoApplication) getActivity().getApplication();
        // The dialog cannot be closed by touching outside it, so each path below that ends the
        // check has to dismiss it itself.
        progressDialog = new Dialog(getActivity(), R.style.progress_dialog);
        progressDialog.setContentView(R.layout.loading_progress);
        progressDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        TextView msg = (TextView) progressDialog
                .findViewById(R.id.id_tv_loadingmsg);
        msg.setText("卖力加载中");
        progressDialog.setCanceledOnTouchOutside(false);

        mActivity = getActivity();
    }

    /** support-v4 r7's Fragment has no getContext(); the fragments use the activity. */
    public Context getContext() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * check user identify
     */
    public void check(final int flag) {
        // The dialog stays up from here until one of the reply handlers or httpOnFailure dismisses
        // it.
        progressDialog.show();
        RequestParams params = new RequestParams();
        params.put("uid", myApplication.getUid());
        params.put("sid", myApplication.getSid());
        params.put("at", myApplication.getAccessToken());
        // This uses the tagged loadData, so the reply arrives at the four-argument httpOnSuccess
        // and reaches checkResult with the same flag.
        loadDataUtil.loadData(flag, URLConstants.authenticateUrl, params);
    }

    /**
     * Stores the name and person id on the application only when the check passes; otherwise it
     * closes the dialog and opens AuthenticationActivity.
     */
    private void checkResult(int tag, String url, int statusCode, JSONObject jsonObject) {
        try {
            JSONObject bean = jsonObject.getJSONObject("item");
            // Only the string "2" lets the flow continue. Any other value sends the user to
            // authentication, and a missing key throws JSONException into the catch below.
            if (bean.getString("real_status").equals("2")) {
                qiantuhaoApplication.auName = bean.getString("uname");
                qiantuhaoApplication.auPersonid = bean.getString("personid");
                checkBankInfo(tag);
            } else {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "请先实名认证", Toast.LENGTH_SHORT)
                        .show();
                Tools.gotoActivity(getActivity(), AuthenticationActivity.class,
                        true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply without item (an error or an ended session) ends the check with its msg.
            progressDialog.dismiss();
            Toast.makeText(getActivity(), HttpUtil.getMsg(jsonObject), Toast.LENGTH_SHORT).show();
        }
    }

    public void checkBankInfo(final int flag) {
        // The pay-channel and channel-card requests started here run unsynchronised; the fixed
        // 1500 ms delay below is the only thing ordering them before the user-card request, which
        // needs the _sid the pay-channel reply sets: without it by then the check stops and asks
        // the user to try again.
        if (qiantuhaoApplication._sid.equals("")) {
            getPayChannel();
        }
        if (myApplication.channelBankList == null
                || myApplication.channelBankList.size() == 0) {
            getChannelBankList();
        }
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (qiantuhaoApplication._sid.equals("")) {
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), "网络异常，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Shown again because a channel request that fails inside the delay goes through
                // httpOnFailure, which dismisses the dialog.
                progressDialog.show();
                getMyChannelBankList(flag);
            }
        }, 1500);
    }

    /**
     * 获取用户卡列表
     */
    public void getMyChannelBankList(int flag) {
        // Sends _sid as it stands when the delay ends, so it must already hold the value set by
        // getPayChannelResult.
        RequestParams params = new RequestParams();
        params.put("at", myApplication.getAccessToken());
        params.put("sid", myApplication.getSid());
        params.put("_sid", qiantuhaoApplication._sid);
        params.put("cardtype", "3");
        params.put("paytype", "3");
        loadDataUtil.loadData(flag, URLConstants.getMyChannelBankList, params);
    }

    /**
     * Has three outcomes. A non-empty card list opens a screen, an empty or absent list sends
     * recharge to an empty RechargeNewActivity and withdraw to a tip, and a reply that is not a
     * success shows its message.
     */
    private void getMyChannelBankListResult(int tag, String url, int statusCode,
            JSONObject jsonObject) {
        int result = HttpUtil.getR(jsonObject);
        try {
            if (result == 1) {
                // Each of the three tests guards the next. If bankList is a JSON null, get returns
                // the JSON null object, whose toString is "null", so {"bankList":null} takes the
                // no-card branch and getJSONArray is never reached.
                if (jsonObject.has("bankList")
                        && !jsonObject.get("bankList").toString().equals("null")
                        && jsonObject.getJSONArray("bankList").length() != 0) {
                    // For withdraw, DrawcashActivity opens with no extras, so that screen receives
                    // no card data from here.
                    if (tag == withdraw) {
                        Tools.gotoActivity(getActivity(), DrawcashActivity.class, true);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "1");
                        // Recharge prefills from the first card only. With two cards the account
                        // and name come from index 0, and type "1" marks that a card is supplied.
                        bundle.putString("account", ((JSONObject)jsonObject.getJSONArray("bankList").get(0))
                                .get("account").toString());
                        bundle.putString("name", ((JSONObject)jsonObject.getJSONArray("bankList").get(0))
                                .get("name").toString());
                        Tools.gotoActivity(getActivity(),
                                RechargeNewActivity.class, true, bundle);
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } else {
                    // With no card, withdraw stays on this screen and shows the tip, while
                    // recharge opens RechargeNewActivity without a bundle.
                    if (tag == withdraw) {
                        progressDialog.dismiss();
                        Tools.showTipDialog(getActivity(), "请通过充值绑定提现银行卡");
                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Tools.gotoActivity(getActivity(), RechargeNewActivity.class,
                                true);
                    }
                }
            } else {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), HttpUtil.getMsg(jsonObject), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // A malformed card entry, such as a first card with no account key, lands here and
            // only closes the dialog, so the user gets no message.
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    /**
     * 获取地区列表
     */
    public void getAreaList() {
        RequestParams params = new RequestParams();
        params.put("at", myApplication.getAccessToken());
        // This uses the untagged loadData; its reply matches the getAreaList branch in
        // httpOnSuccess, which does nothing with it.
        loadDataUtil.loadData(URLConstants.getAreaList, params);
    }

    /**
     * 获取支付通道列表
     */
    public void getPayChannel() {
        // Requests the channels only while none are cached, so repeated checks do not refetch them
        // once a non-empty list is stored.
        if (myApplication.channelList == null
                || myApplication.channelList.size() == 0) {
            RequestParams params = new RequestParams();
            params.put("at", myApplication.getAccessToken());
            params.put("paytype", "3");
            loadDataUtil.loadData(URLConstants.getPayChannel, params);
        }
    }

    /**
     * Parses the reply into PayChannelBean and stores its channel list on the application. It sets
     * _sid from the first channel whose name contains the marker text, and if none matches, _sid
     * keeps its earlier value.
     */
    private void getPayChannelResult(String url, int statusCode, JSONObject jsonObject) {
        int result = HttpUtil.getR(jsonObject);
        if (result == 1) {
            try {
                PayChannelBean bean = new PayChannelBean();
                DataParser.parseJSONObject(jsonObject, bean);
                myApplication.channelList = bean.getChannel();
                // If parsing throws before the assignment, channelList keeps its earlier value and
                // the size check after the try decides whether to chain on.
                for (PayChannelBean.ChannelDetailBean channelDetailBean : myApplication.channelList) {
                    if (channelDetailBean.getName().contains("连连")) {
                        qiantuhaoApplication._sid = channelDetailBean.getSid();
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A successful channel reply with channels chains the channel-card request, so the two
            // lists are filled in order; with none, getChannelBankList would ask for them again.
            if (myApplication.channelList != null && myApplication.channelList.size() != 0) {
                getChannelBankList();
            }
        }
    }

    /**
     * 获取支付通道卡列表
     */
    public void getChannelBankList() {
        // Sends _sid as it is now. When called straight from checkBankInfo after getPayChannel,
        // that can be the empty value set before the channel reply arrived.
        if (myApplication.channelList != null
                && myApplication.channelList.size() != 0) {
            RequestParams params = new RequestParams();
            params.put("at", myApplication.getAccessToken());
            params.put("paytype", "3");
            params.put("cardtype", "3");
            params.put("_sid", qiantuhaoApplication._sid);
            loadDataUtil.loadData(URLConstants.getChannelBankList, params);
        } else {
            // No channels yet: fetch them first; getPayChannelResult calls back into this method
            // once some arrive.
            getPayChannel();
        }
    }

    /**
     * Replaces the cached channel card list only on a success reply. Failure replies and parse
     * errors leave the earlier list untouched.
     */
    private void getChannelBankListResult(String url, int statusCode, JSONObject jsonObject) {
        int result = HttpUtil.getR(jsonObject);
        if (result == 1) {
            try {
                PayChannelBankBean bean = new PayChannelBankBean();
                DataParser.parseJSONObject(jsonObject, bean);
                myApplication.channelBankList = bean.getBankList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void httpOnStart(int tag, String url) {

    }

    @Override
    public void httpOnSuccess(String url, int statusCode, JSONObject jsonObject) {
        // The untagged overload receives replies to the channel and area requests. URLs are
        // compared by equals, so each request must use exactly the constant checked here.
        if (URLConstants.getPayChannel.equals(url)) {
            getPayChannelResult(url, statusCode, jsonObject);
        } else if (URLConstants.getChannelBankList.equals(url)) {
            getChannelBankListResult(url, statusCode, jsonObject);
        } else if (URLConstants.getAreaList.equals(url)) {
        }
    }

    @Override
    public void httpOnSuccess(int tag, String url, int statusCode, JSONObject jsonObject) {
        // The tagged overload receives only the authentication and user-card replies, and the tag
        // is the flag first given to check.
        if (URLConstants.getMyChannelBankList.equals(url)) {
            getMyChannelBankListResult(tag, url, statusCode, jsonObject);
        } else if (URLConstants.authenticateUrl.equals(url)) {
            checkResult(tag, url, statusCode, jsonObject);
        }
    }

    @Override
    public void httpOnFailure(int tag, String url, int statusCode, Throwable arg3) {
        // Any failed request closes the dialog. This includes the background channel requests,
        // which do not use the dialog themselves.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void httpOnFinish(int tag, String url) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every subclass reports the same page name, so the analytics tool cannot tell these
        // fragments apart.
        MobclickAgent.onPageStart("MainScreen"); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the onPageStart in onResume. The name must match for the page duration to be
        // recorded.
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A card request still waiting on its delay goes with the screen.
        mHandler.removeCallbacksAndMessages(null);
    }
}
