package com.sytezo.qiantuhao.activity;

public class RewardActivity3 extends BaseFragmentActivity {
}
