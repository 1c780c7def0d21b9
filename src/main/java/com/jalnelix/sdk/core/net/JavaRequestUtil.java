/*
 * Builds the text that requests are signed with and hashes it through Md5Coder. Each field is
 * joined by CRLF, with the secret key always last.
 */
package com.jalnelix.sdk.core.net;

import com.jalnelix.sdk.systemrom.SystemParm;

import java.util.HashMap;

import util.CommonUtils;

public class JavaRequestUtil {

    /**
     *  签名数据
     */
    public static String mapJsonString(HashMap<String, String> paramsMap) {
        return String.format("%s\r\n%s\r\n%s",
                SystemParm.instance().getGuId(),
                CommonUtils.gson().toJson(paramsMap),
                SystemParm.instance().getJalneLixSecretkey());

    }

    /**
     * Used by HttpInterceptor. For timestamp "123" and body "{}", the result is 123, the GUID, {}
     * and the secret key, joined by CRLF.
     */
    public static String mapJsonString(String paramsJson, String timestamp) {
        return String.format("%s\r\n%s\r\n%s\r\n%s",
                timestamp,
                SystemParm.instance().getGuId(),
                paramsJson,
                SystemParm.instance().getJalneLixSecretkey());

    }

    public static String md5Sign(String mapStringHandle) {
        return Md5Coder.md5(mapStringHandle);
    }
}
