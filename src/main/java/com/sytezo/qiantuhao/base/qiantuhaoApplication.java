package com.sytezo.qiantuhao.base;

import android.app.Activity;
import android.app.Application;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sytezo.qiantuhao.bean.PayChannelBankBean;
import com.sytezo.qiantuhao.bean.PayChannelBean;
import com.sytezo.qiantuhao.constants.Constants;
import com.sytezo.qiantuhao.constants.ProjectConfig;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.lock.GestureDBAdapter;
import com.sytezo.qiantuhao.net.HttpUtil;
import com.sytezo.qiantuhao.net.JsonHttpResponse;
import com.sytezo.qiantuhao.utils.AndroidUtils;

import org.apache.http.Header;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The login data (uid, sid, mobile, loginState, ...) lives in the preferences that login writes
 * through AndroidUtils; the getters read it from there. The access token is requested at start
 * and kept there too.
 */
public class qiantuhaoApplication extends Application {
    /** The pay channel's sid (the LianLian channel), "" until the channels are loaded. */
    public static String _sid = "";
    /** Real name and person id from the identity check. */
    public static String auName = "";
    public static String auPersonid = "";
    public String mobile;
    public List<PayChannelBean.ChannelDetailBean> channelList;
    public List<PayChannelBankBean.BankBean> channelBankList;
    private List<Activity> activities = new ArrayList<Activity>();
    private DisplayImageOptions options;

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        mobile = AndroidUtils.getStringByKey(this, Constants.Config.SEND_MRCODE_NUM);
        requestAccessToken();
    }

    /** Asks for a token; the reply's at, expires and start are stored under the SHP_TOKEN keys. */
    private void requestAccessToken() {
        RequestParams params = new RequestParams();
        params.put("app_id", ProjectConfig.appid);
        HttpUtil.post(URLConstants.get_accessToken, params, new JsonHttpResponse() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (HttpUtil.getR(response) == 1) {
                    AndroidUtils.saveStringByKey(qiantuhaoApplication.this, Constants.Config.SHP_TOKEN, response.optString("at"));
                    AndroidUtils.saveStringByKey(qiantuhaoApplication.this, Constants.Config.SHP_TOKEN_EXPIRES, response.optString("expires"));
                    AndroidUtils.saveStringByKey(qiantuhaoApplication.this, Constants.Config.SHP_TOKEN_START, response.optString("start"));
                }
            }
        });
    }

    public String getAccessToken() {
        return AndroidUtils.getStringByKey(this, Constants.Config.SHP_TOKEN);
    }

    public String getUid() {
        return AndroidUtils.getStringByKey(this, Constants.Config.SHP_UID);
    }

    public String getSid() {
        return AndroidUtils.getStringByKey(this, Constants.Config.SHP_SID);
    }

    /** "1" (or nothing stored) means the trade password is still the default one. */
    public String getIs_defaultpaypass() {
        return AndroidUtils.getStringByKey(this, "is_defaultpaypass");
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** Finishes every open screen of the class. */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    public DisplayImageOptions getOptions() {
        if (options == null) {
            options = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(Constants.Config.IMG_FOR_EMPTYURI)
                    .showImageOnFail(Constants.Config.IMG_ON_FAIL)
                    .showImageOnLoading(Constants.Config.IMG_ON_LOADING)
                    .cacheInMemory(true)
                    .build();
        }
        return options;
    }

    public GestureDBAdapter getGestureDBAdapter() {
        return new GestureDBAdapter(this);
    }
}
