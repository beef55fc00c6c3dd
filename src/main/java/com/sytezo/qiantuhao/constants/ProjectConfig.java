package com.sytezo.qiantuhao.constants;

/** Build-wide settings: the app id sent with requests and whether the share screen offers sharing. */
public class ProjectConfig {
    public static final String appid = "qiantuhao";
    public static final boolean isShare = true;
}
