/*
 * Shows the withdrawal screen and runs a withdrawal in two requests. On each resume it loads the
 * bound bank card and the account info, which fill the balance, the non-withdrawable balance, the
 * fee tiers and the withdrawal counters. A watcher on the amount field limits the input and
 * previews the net amount and the fee. The next-step button checks the amount and opens a password
 * dialog. Confirming first fetches a salt from get_passed, then posts the hashed password and the
 * amount to withdraw_url. httpOnSuccess sends each response to its handler by URL, and the
 * handlers share state through the money, psd, account and strmoney fields.
 */
package com.sytezo.qiantuhao.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.base.qiantuhaoApplication;
import com.sytezo.qiantuhao.bean.AccInfoBean;
import com.sytezo.qiantuhao.bean.BankCardBean;
import com.sytezo.qiantuhao.bean.FeeFlInfo;
import com.sytezo.qiantuhao.bean.SedPassedBean;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.constants.UiUtils;
import com.sytezo.qiantuhao.utils.AndroidUtils;
import com.sytezo.qiantuhao.utils.DataParser;
import com.sytezo.qiantuhao.utils.MD5Util;
import com.sytezo.qiantuhao.utils.Utility;
import com.sytezo.qiantuhao.view.RozoDialog;
import com.socks.library.KLog;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONObject;

/*
 * 提现页面
 */
public class DrawcashActivity extends BaseFragmentActivity {

    private Context context;
    private TextView titleView;
    private ImageView backBtn, bankLogo;
    private TextView bankName;

    private TextView rightbt;
    private TextView drawcash1_bank_name;
    private TextView drawcash1_bank_card_num;
    private TextView drawcash1_drawcash_enable_money;
    private EditText drawcash1_drawcash_money;
    private Button drawcash1_next_step_btn;
    private Button btn_zhuanketi;

    private AlertDialog dlg;
    private AlertDialog dlg2;

    /**
     * Bank names loaded from resources. An index here picks the logo at the same index in ICONS.
     */
    private String[] NAMES;
    /**
     * Fee tiers. They start from the launching intent and are replaced by the accinfo data each
     * time the account info loads.
     */
    private ArrayList<FeeFlInfo> list;
    /**
     * Counters shown in tv_tx_ky and tv_tx_yy. ftimescur also decides whether the fee tiers apply:
     * they are used only when it equals "3".
     */
    private String ftimesall;
    private String ftimescur;

    private TextView tvSjMoney;
    private TextView tvShouxf;

    private TextView text_un_keti;
    private CheckBox service_agreement_cb;
    private TextView service_agreement_tv;

    private String unketi;  //不可提余额
    /**
     * Rate from accinfo, passed on unchanged to ZhuanKeTiActivity.
     */
    private String zkt_rate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        myApplication = (qiantuhaoApplication) getApplication();
        myApplication.addActivity(this);
        setContentView(R.layout.activity_drawcash);
        Intent intent = getIntent();
        ftimesall = intent.getStringExtra("ftimesall");
        ftimescur = intent.getStringExtra("ftimescur");
        // Intent extras are only first values; myinfoResulut overwrites ftimescur and list once
        // the account info arrives.
        list = (ArrayList<FeeFlInfo>) intent.getSerializableExtra("list");
        initView();

        // NAMES is read only in loadBankcardResulut, which runs after the request from onResume,
        // so loading it after initView is early enough.
        NAMES = getResources().getStringArray(R.array.bank_name);
    }

    /**
     * Reloading here, not in onCreate, refreshes the card and the balances whenever the user comes
     * back, for example from ZhuanKeTiActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Opens the trade password screen. The RozoDialog shown for users without a trade password is
     * given this activity.
     */
    public void sendData() {
        AndroidUtils.gotoActivity(this, ModifyTranPassActivity.class, true);
    }

    /**
     * Starts two independent requests: the bank card list with state "2" and the account info with
     * accinfo "1". Their replies come back through httpOnSuccess in either order.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("at", myApplication.getAccessToken());
        params.put("state", "2");
        params.put("uid", myApplication.getUid());
        params.put("sid", myApplication.getSid());
        loadDataUtil.loadData(URLConstants.load_bankcard, params);
        RequestParams myinfoParams = new RequestParams();
        myinfoParams.put("at", myApplication.getAccessToken());
        myinfoParams.put("uid", myApplication.getUid());
        myinfoParams.put("sid", myApplication.getSid());
        myinfoParams.put("accinfo", "1");
        loadDataUtil.loadData(URLConstants.myinfo, myinfoParams);
    }

    /**
     * Shows the first card in the response and keeps its full number in account for the success
     * dialog. A parse error is only printed, so the bean's r value decides which branch runs.
     */
    public void loadBankcardResulut(String url, int statusCode, JSONObject response) {
        BankCardBean cardBean = new BankCardBean();
        try {
            DataParser.parseJSONObject(response, cardBean);
        } catch (Exception e) {

            e.printStackTrace();
        }
        if (cardBean.getR() == 1) {
            String name = cardBean.getData().get(0).getBankname();
            String num = cardBean.getData().get(0).getAccount_hidden();
            account = cardBean.getData().get(0).getAccount();
            drawcash1_bank_name.setText(name);
            drawcash1_bank_card_num.setText(num);

            // Matches the bank name against NAMES. On a match it uses the icon at the same index.
            // If the last name also fails to match, it uses ICONS[9] (R.drawable.other). For
            // example, with 12 names and no match, the check at i == 11 sets the fallback.
            final int I = NAMES.length;
            for (int i = 0; i < I; i++) {
                if (NAMES[i].equals(name)) {
                    ((ImageView) findViewById(R.id.drawcash1_bank_logo)).setImageResource(ICONS[i]);
                    break;
                }

                if (i == I - 1) {
                    ((ImageView) findViewById(R.id.drawcash1_bank_logo)).setImageResource(ICONS[9]);
                }
            }

        } else {
            AndroidUtils.Toast(this, cardBean.getMsg());
        }
    }

    /**
     * Reads the "accinfo" object: keti becomes strmoney (the withdrawable balance), buketi becomes
     * unketi, and the handler also sets zkt_rate, ftimescur, the fee tiers and the ftimesall text.
     * Any exception, including a missing accinfo, is printed and the old values stay.
     */
    public void myinfoResulut(String url, int statusCode, JSONObject response) {
        try {
            if (response.get("r").toString().equals("1")) {
                strmoney = JSON.parseObject(response.optJSONObject("accinfo").toString(), AccInfoBean.class).getKeti();
                drawcash1_drawcash_enable_money.setText(strmoney);
                unketi = JSON.parseObject(response.optJSONObject("accinfo").toString(), AccInfoBean.class).getBuketi();
                text_un_keti.setText(unketi);
                zkt_rate = JSON.parseObject(response.optJSONObject("accinfo").toString(), AccInfoBean.class).getZkt_rate();
                ftimescur = JSON.parseObject(response.optJSONObject("accinfo").toString(), AccInfoBean.class).getFtimescur();
                list = JSON.parseObject(response.optJSONObject("accinfo").toString(), AccInfoBean.class).getFee_f1();
                ((TextView) findViewById(R.id.tv_tx_ky)).setText(JSON.parseObject(response.optJSONObject("accinfo").toString(), AccInfoBean.class).getFtimesall());
                ((TextView) findViewById(R.id.tv_tx_yy)).setText(ftimescur);
                KLog.e("----unketi--zkt_rate-----" + zkt_rate);
            } else {
                AndroidUtils.Toast(this, response.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the amount to at most two decimals and one dot, then updates the net amount and fee
     * previews on every change.
     */
    private void watchMoneyInput(final EditText rozoEditText) {
        rozoEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                int dotIndex = str.indexOf(".");
                if (str.contains(".")) {
                    // A leading dot becomes "0.", so ".5" is cut to "0." and the cursor moves to
                    // the end.
                    if (dotIndex == 0) {
                        str = "0.";
                        rozoEditText.setText(str);
                        rozoEditText.setSelection(str.length());
                    } else if (dotIndex + 3 < str.length()) {
                        str = str.substring(0, dotIndex + 3);
                        rozoEditText.setText(str);
                        rozoEditText.setSelection(str.length());
                    } else if (str.indexOf(".", str.indexOf(".") + 1) > 0) {
                        str = str.substring(0, str.indexOf(".", str.indexOf(".") + 1));
                        rozoEditText.setText(str);
                        rozoEditText.setSelection(str.length());
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // An empty field shows zero net amount and zero fee.
            public void afterTextChanged(Editable s) {
                String tmp = rozoEditText.getText().toString();

                if (!Utility.isEmpty(tmp)) {
                    float money = Float.parseFloat(tmp);

                    // With ftimescur "3", the first tier where qujian1 < amount <= qujian2 sets
                    // the preview and returns. For a tier (100, 1000] with feiyong 2, input "500"
                    // shows "498.0元" and "2.0元". An amount outside every tier leaves "0元" in both
                    // fields.
                    if ("3".equals(ftimescur)) {
                        for (int i = 0; i < list.size(); i++) {
                            FeeFlInfo feeFlInfo = list.get(i);
                            float qj1 = feeFlInfo.qujian1;
                            float qj2 = feeFlInfo.qujian2;
                            float fy = feeFlInfo.feiyong;

                            if (money > qj1 && money <= qj2) {
                                tvSjMoney.setText(new BigDecimal(tmp).subtract(new BigDecimal(String.valueOf(fy))) + "元");
                                tvShouxf.setText(fy + "元");
                                return;
                            } else {
                                tvSjMoney.setText("0元");
                                tvShouxf.setText("0元");
                            }
                        }
                    } else {
                        // Without tiers, 100 or more shows the full amount with no fee, and
                        // smaller amounts show zeros. This matches the 100 minimum checked on the
                        // next-step button.
                        if (money >= 100) {
                            tvSjMoney.setText(tmp + "元");
                            tvShouxf.setText("0元");
                        } else {
                            tvSjMoney.setText("0元");
                            tvShouxf.setText("0元");
                        }
                    }
                } else {
                    tvSjMoney.setText("0元");
                    tvShouxf.setText("0元");
                }
            }
        });
    }

    // 初始化视图
    private void initView() {
        // The click listeners below sit on the parents of the back image and the right title, so
        // the whole navigation area of each can be tapped.
        titleView = (TextView) findViewById(R.id.nav_main_title);
        titleView.setText(R.string.withdraw_title);
        backBtn = (ImageView) findViewById(R.id.nav_left_img);
        drawcash1_drawcash_money = (EditText) findViewById(R.id.drawcash1_drawcash_money);
        watchMoneyInput(drawcash1_drawcash_money);
        backBtn.setVisibility(View.VISIBLE);
        rightbt = (TextView) findViewById(R.id.nav_right_title);
        rightbt.setVisibility(View.VISIBLE);
        rightbt.setText("提现记录");
        drawcash1_next_step_btn = (Button) findViewById(R.id.drawcash1_next_step_btn);
        btn_zhuanketi = (Button) findViewById(R.id.btn_zhuanketi);
        drawcash1_bank_name = (TextView) findViewById(R.id.drawcash1_bank_name);
        drawcash1_bank_card_num = (TextView) findViewById(R.id.drawcash1_bank_card_num);
        drawcash1_drawcash_enable_money = (TextView) findViewById(R.id.drawcash1_drawcash_enable_money);
        text_un_keti = (TextView) findViewById(R.id.text_un_keti);

        service_agreement_tv = (TextView) findViewById(R.id.service_agreement);
        service_agreement_cb = (CheckBox) findViewById(R.id.activity_reg_step2_agreement);

        // 后退响应事件
        OnClickListener backClickListener = new OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        };

        // 响应事件
        ((View) backBtn.getParent()).setOnClickListener(backClickListener);
        ((View) rightbt.getParent()).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                //提现记录

                Intent intent = new Intent(DrawcashActivity.this, TransactionRecordAct.class);
                intent.putExtra("ptype", "1");
                intent.putExtra("tag", "10");

                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);


            }
        });

        service_agreement_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //服务协议
                Intent intent = new Intent(DrawcashActivity.this, MoreItemAct.class);
                intent.putExtra("type", "12");
                startActivity(intent);
            }
        });

        btn_zhuanketi.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Null, "", "0" and "0.00" all count as nothing to convert. Any other text opens
                // the conversion screen with the amount and the rate.
                if (unketi != null) {
                    if (unketi.equals("0.00") || unketi.equals("0") || unketi.equals("")) {
                        Toast.makeText(DrawcashActivity.this, "当前无需转可提", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(DrawcashActivity.this, ZhuanKeTiActivity.class);
                        intent.putExtra("unketi", unketi);
                        intent.putExtra("zkt_rate", zkt_rate);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(DrawcashActivity.this, "当前无需转可提", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Users whose is_defaultpaypass is "1" are asked to set a trade password first. Everyone
        // else goes through the amount checks in order: empty, above the balance, below 100,
        // agreement not ticked.
        drawcash1_next_step_btn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                qiantuhaoApplication myApplication = (qiantuhaoApplication) getApplication();
                String is_defaultpaypass = myApplication.getIs_defaultpaypass();
                if (is_defaultpaypass.equals("1")) {
                    RozoDialog dialog = new RozoDialog(context, 0, "交易提示", "您还未设置交易密码，是否设置？", "3", DrawcashActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.show();
                } else {
                    money = drawcash1_drawcash_money.getText().toString().trim();

                    if (money.equals("")) {
                        Toast.makeText(DrawcashActivity.this, "提现金额不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // strmoney starts as "0", so before the account info arrives, any positive
                    // amount is rejected as above the balance.
                    double usermoney = Double.parseDouble(strmoney);
                    double dbmoney = Double.parseDouble(money);

                    if (dbmoney > usermoney) {
                        Toast.makeText(DrawcashActivity.this, "提现金额超出可用余额", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (dbmoney < 100) {
                        Toast.makeText(DrawcashActivity.this, "提现金额不能低于100元", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (!service_agreement_cb.isChecked()){
                        Toast.makeText(DrawcashActivity.this, "请同意示例公司协议", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    // The dialog is shown before its window is set up: setLayout and
                    // setContentView act on the window of the dialog that is already showing.
                    dlg = new AlertDialog.Builder(DrawcashActivity.this).create();
                    dlg.show();
                    Window window = dlg.getWindow();
                    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    window.setLayout(params.width, params.height);
                    // Clearing FLAG_ALT_FOCUSABLE_IM lets the password EditText in an AlertDialog
                    // bring up the soft keyboard.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    window.setContentView(R.layout.alert_dialog_withdraw);
                    final EditText input_tran_psd = (EditText) window.findViewById(R.id.input_tran_psd);
                    TextView tx_money = (TextView) window.findViewById(R.id.tx_money);
                    tx_money.setText("¥" + money);
                    TextView tvForget = (TextView) window.findViewById(R.id.tv_forget);
                    tvForget.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    ImageView ivClear = (ImageView) window.findViewById(R.id.iv_clear);
                    ivClear.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //清除按钮
                            input_tran_psd.setText("");
                        }
                    });
                    Button btnConfirm = (Button) window.findViewById(R.id.btn_confirm);
                    btnConfirm.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //确定
                            psd = input_tran_psd.getText().toString().trim();
                            if (psd.equals("")) {
                                AndroidUtils.Toast(getApplicationContext(), "交易密码不能为空");
                            } else {
                                // Taps less than 2000 ms after the last accepted one are ignored,
                                // so a double tap sends a single get_passed request.
                                if ((System.currentTimeMillis() - exitTime) > 2000) {
                                    exitTime = System.currentTimeMillis();
                                    withdraw();
                                }
                            }
                        }
                    });
                    Button btnCancel = (Button) window.findViewById(R.id.btn_cancel);
                    btnCancel.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //取消按钮
                            if (dlg.isShowing()) {
                                dlg.cancel();
                            }
                        }
                    });

                }

            }
        });

        final TextView tvBuketi = (TextView) findViewById(R.id.tv_buketi);
        tvBuketi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                //不可提金额
                showPopup(tvBuketi);
            }
        });
        final TextView tvKeTi = (TextView) findViewById(R.id.tv_tx_ky);
        // Shows the counters from the intent until myinfoResulut replaces them.
        tvKeTi.setText(ftimesall);
        final TextView tvYY = (TextView) findViewById(R.id.tv_tx_yy);
        tvYY.setText(ftimescur);
        tvSjMoney = (TextView) findViewById(R.id.tv_sj_money);
        tvShouxf = (TextView) findViewById(R.id.tv_shouxf);
        findViewById(R.id.tv_rules).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //提现规则
                Intent intent = new Intent(DrawcashActivity.this, MoreItemAct.class);
                intent.putExtra("type", "12");
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the success dialog with the bank name, the amount and the fee from the server. The
     * card tail is set only when account is longer than 4 characters: "123456789" shows "尾号6789".
     */
    private void confirmOK(String free) {
        dlg2 = new AlertDialog.Builder(DrawcashActivity.this).create();
        dlg2.show();
        Window window = dlg2.getWindow();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        window.setLayout(params.width, params.height);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.alert_dialog_drawcash_ok);
        TextView tvBankName = (TextView) window.findViewById(R.id.tv_bankname);
        tvBankName.setText(drawcash1_bank_name.getText());
        if (account != null && account.length() > 4) {
            TextView tvAccount = (TextView) window.findViewById(R.id.tv_banknumber);
            tvAccount.setText("尾号" + account.substring(account.length() - 4));
        }

        TextView tvMoney = (TextView) window.findViewById(R.id.tv_money);
        tvMoney.setText(money);
        TextView tvFee = (TextView) window.findViewById(R.id.tv_money_sx);
        tvFee.setText("" + free);
        TextView tvRule = (TextView) window.findViewById(R.id.tv_rule);
        tvRule.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DrawcashActivity.this, MoreItemAct.class);
                intent.putExtra("type", "12");
                startActivity(intent);
            }
        });
        ImageView imageView = (ImageView) window.findViewById(R.id.image_know);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dlg2.isShowing()) {
                    dlg2.cancel();  //确定
                }
            }
        });
    }

    /**
     * First step of the withdrawal: asks for the salt. The amount and the password have already
     * been stored in money and psd.
     */
    private void withdraw() {
        RequestParams params = new RequestParams();
        params.put("at", myApplication.getAccessToken());
        params.put("uid", myApplication.getUid());
        params.put("sid", myApplication.getSid());
        loadDataUtil.loadData(URLConstants.get_passed, params);
    }

    /**
     * On r == 1 this starts the second step. On any other value it shows the message from the
     * parsed bean.
     */
    public void passedResulut(String url, int statusCode, JSONObject response) {
        try {
            if (response.get("r").toString().equals("1")) {
                SedPassedBean sed = new SedPassedBean();
                try {
                    DataParser.parseJSONObject(response, sed);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RequestParams params = new RequestParams();
                params.put("at", myApplication.getAccessToken());
                params.put("uid", myApplication.getUid());
                params.put("sid", myApplication.getSid());
                String pass = sed.getSedPassed();
                // The password is never sent in plain text: it is MD5-hashed, the salt is
                // appended, and the result is hashed again.
                params.put("paypass", MD5Util.MD5(MD5Util.MD5(psd) + pass));
                params.put("money", money);
                loadDataUtil.loadData(URLConstants.withdraw_url, params);

            } else {
                SedPassedBean sed = new SedPassedBean();
                try {
                    DataParser.parseJSONObject(response, sed);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AndroidUtils.Toast(this, sed.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success it clears the amount, closes the password dialog, shows the success dialog with
     * the returned fee, and reloads the balances through initData.
     */
    public void withdrawResulut(String url, int statusCode, JSONObject response) {
        try {
            if (response.get("r").toString().equals("1")) {
                AndroidUtils.Toast(this, response.optString("msg"));
                drawcash1_drawcash_money.setText("");
                if (dlg.isShowing()) {
                    dlg.cancel();
                }
                confirmOK(response.optString("fee"));
                initData();
            } else {
                AndroidUtils.Toast(this, response.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The URL, compared by equals against the URLConstants values, chooses the handler. Replies
     * for any other URL get only the base class handling.
     */
    @Override
    public void httpOnSuccess(String url, int statusCode, JSONObject response) {
        super.httpOnSuccess(url, statusCode, response);
        if (URLConstants.load_bankcard.equals(url)) {
            loadBankcardResulut(url, statusCode, response);
        } else if (URLConstants.myinfo.equals(url)) {
            myinfoResulut(url, statusCode, response);
        } else if (URLConstants.get_passed.equals(url)) {
            //获得随机加密因子
            passedResulut(url, statusCode, response);
        } else if (URLConstants.withdraw_url.equals(url)) {
            //提现
            withdrawResulut(url, statusCode, response);
        }
    }

    /**
     * The popup is built on first use and reused afterwards. It is focusable and has a background
     * set, and it is placed 48dp right and 55dp up from the anchor.
     */
    protected void showPopup(View parent) {
        if (mPopup == null) {
            View contentView = View.inflate(this, R.layout.popup_assets, null);
            TextView tv = (TextView) contentView.findViewById(R.id.popup_tv);
            tv.setText("转可提操作后自动转入可提账户");
            mPopup = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, true);
            mPopup.setBackgroundDrawable(new ColorDrawable());
        }
        mPopup.showAsDropDown(parent, UiUtils.dipToPx(this, 48), UiUtils.dipToPx(this, -55));
    }

    private PopupWindow mPopup;

    //共性属性
    private long exitTime = 0;
    /**
     * Amount string from the next-step check. withdraw_url sends it as is, and the success dialog
     * shows it.
     */
    private String money = "";
    /**
     * Password typed in the dialog, used when the salt arrives to build paypass.
     */
    private String psd = "";

    /**
     * Indexed in parallel with NAMES. Index 9 is the fallback for unknown banks.
     */
    private final int[] ICONS = { //银行图标
            R.drawable.abc, R.drawable.boc, R.drawable.ccb,
            R.drawable.ceb, R.drawable.citic, R.drawable.cmb,
            R.drawable.cmbc, R.drawable.gdb, R.drawable.icbc,
            R.drawable.other, R.drawable.pab, R.drawable.postgc};

    private qiantuhaoApplication myApplication;
    //银行卡账号
    private String account = "";
    /**
     * Withdrawable balance as text from accinfo. It is parsed as a double only when the next-step
     * button is tapped.
     */
    private String strmoney = "0";
}
