package com.sytezo.qiantuhao.utils;

public class StringUtil {
    /** Experience gold is whole yuan: "5000.00" shows as "5000". */
    public static String getTasteMoney(String money) {
        int dot = money.indexOf('.');
        return dot < 0 ? money : money.substring(0, dot);
    }
}
