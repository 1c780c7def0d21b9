/*
 * Request parameter map that turns keys and values into strings when they are added through put,
 * and on construction adds the shared static token under "token" when that token is non-empty.
 */
package com.lordavo.mobile.model;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * <p>
 * Description: 自定义的Map，包装了一层，用来将基本数据类型转换为String类型
 */
public class BshBaseMapPars extends HashMap {

    public static String token = "";
    public static int tokenType;

    public BshBaseMapPars() {

        if (!TextUtils.isEmpty(token)) {
            put("token", token);
        }
    }
    @Override
    public BshBaseMapPars put(Object key, Object value) {
        // String.valueOf turns a null value into the text "null".
        super.put(String.valueOf(key), String.valueOf(value));
        return this;
    }

    public static String token_send_pic_code = "";
    public static String token_send_verify_code = "";
    public static String token_check_third_failed = "";

}
