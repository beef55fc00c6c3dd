/*
 * Reuses RewardActivity2's card list with its own title and the newhongbao endpoint; ty is sent
 * only if the intent gives one.
 */
package com.sytezo.qiantuhao.activity;

import com.sytezo.qiantuhao.constants.URLConstants;

/*
 * 新手红包：RewardActivity2 的列表，取 newhongbao 的全部卡券
 */
public class NewRedListViewAct extends RewardActivity2 {

    @Override
    protected String title() {
        return "新手红包";
    }

    @Override
    protected String url() {
        return URLConstants.newhongbao;
    }
}
