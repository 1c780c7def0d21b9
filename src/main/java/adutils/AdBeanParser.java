/*
 * Builds one Bean from a JSON object; a null object yields an empty Bean, never null.
 */
package adutils;

import org.json.JSONObject;

import cj.mobile.ad.supply.Bean;

/**
 * Reads one supply ad from the "data" object of the ad server's answer.
 */
public abstract class AdBeanParser {

    public static Bean parse(JSONObject data) {
        Bean bean = new Bean();
        if (data != null) {
            // optString and optInt turn missing keys into empty strings and 0 instead of throwing.
            bean.setUid(data.optString("uid"));
            bean.setUrl(data.optString("url"));
            bean.setT_url(data.optString("t_url"));
            bean.setTp(data.optInt("tp"));
        }
        return bean;
    }
}
