/*
 * Builds parameter maps for error reports and posts them to the error endpoint from DeviceUtils,
 * tagging each with the app id and device id from PhoneInfo.
 */
package com.evlavio.main.tn;

import com.evlavio.main.BaseFunction;
import com.evlavio.main.DeviceUtils;
import com.evlavio.main.PhoneInfo;

import java.util.HashMap;
import java.util.Map;

public class Functions {

	/**
	 * type is stored as given; callers here pass 5 for banner and 2 for interstitial failures. The
	 * message is error.toString().
	 */
	public static void collectError(MKError error, String key, String method, Integer type) {
		Map<String, Object> params = new HashMap<>();
		params.put("appid", PhoneInfo.getInstance().getAppid());
		params.put("placementId", key);
		params.put("deviceId", PhoneInfo.getInstance().getDeviceId());
		params.put("type", type);
		params.put("message", error.toString());
		params.put("errorMethod", method);
		BaseFunction.post(DeviceUtils.getErrorMessageRequest(), params);
	}

	/**
	 * Same fields as collectError, with type fixed at 4, plus userId; options is added only when
	 * non-null, while a null userId is still stored as a null entry.
	 */
	public static void collectRewardError(MKError error, String key, String method, String userId, String options) {
		Map<String, Object> params = new HashMap<>();
		params.put("appid", PhoneInfo.getInstance().getAppid());
		params.put("placementId", key);
		params.put("deviceId", PhoneInfo.getInstance().getDeviceId());
		params.put("type", 4);
		params.put("message", error.toString());
		params.put("errorMethod", method);
		params.put("userId", userId);
		if (options != null) {
			params.put("options", options);
		}
		BaseFunction.post(DeviceUtils.getErrorMessageRequest(), params);
	}
}
