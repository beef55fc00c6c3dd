package com.sytezo.qiantuhao.activity;

public class RewardActivity2 extends BaseFragmentActivity {
}
