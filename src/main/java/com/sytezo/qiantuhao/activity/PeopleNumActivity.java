package com.sytezo.qiantuhao.activity;

public class PeopleNumActivity extends BaseFragmentActivity {
}
