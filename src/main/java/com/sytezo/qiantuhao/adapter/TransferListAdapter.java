package com.sytezo.qiantuhao.adapter;

/*
 * 转让列表 适配器: LoanListBaseFragment5 and 6 only declare a field of this type and never build
 * one, so it has no members.
 */
public class TransferListAdapter {
}
