package com.sytezo.qiantuhao.activity;

/*
 * 加息券：RewardActivity2 的列表，按打开时给的 ty（"5"）
 */
public class RewardActivity3 extends RewardActivity2 {
}
