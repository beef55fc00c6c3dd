// Stand-in for the LianLian pay helper: JSON text to and from the payer.
package com.yintong.pay.utils;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseHelper {

    public static String toJSONString(Object obj) {
        return JSON.toJSONString(obj);
    }

    public static JSONObject string2JSON(String str) {
        try {
            return new JSONObject(str);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
