/*
 * Holds the floating-icon settings parsed from a trigger response, together with an error code and
 * message that report how parsing went.
 */
package com.ixderex.automk.bean;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ixderex.automk.image.SdkLog;

import java.lang.ref.SoftReference;

import org.json.JSONException;
import org.json.JSONObject;

public class SSYAutomationSDKBean {
    public boolean iconAutoHidden;
    public boolean iconAutoPullOver;
    public boolean iconAutoTransparent;
    public int width;
    public int height;
    /**
     * The bitmap is held softly, so the system may reclaim it under memory pressure and readers
     * must handle get() returning null.
     */
    public SoftReference<Bitmap> bitmapSoftReference;
    public String screen;
    public String icon_size;//图标大小
    public int icon_top;//图标距离顶部高度
    public int icon_right;//图标距离右边宽度
    public int icon_stay;//图标停留时间
    public String icon;//图标地址
    public String action;//图标点击地址
    public int errorCode;
    public String errorMessage;
    /**
     * hidden, transparent and beside start at 2, and parseJson never changes them.
     */
    public int hidden = 2;
    public int transparent = 2;
    public int beside = 2;
    public String imgType;

    /**
     * Always returns a new bean, never null. Code 200 with data fills action and, when an image
     * object exists, size (default "s"), top and right (default 20), stay (default 0) and src. Any
     * other code is kept along with the msg text. Empty input sets 444, and a JSON error also sets
     * 444 with the raw text as the message.
     */
    public synchronized static SSYAutomationSDKBean parseJson(String jsonStr) {
        SSYAutomationSDKBean sdkBean = new SSYAutomationSDKBean();
        try {
            SdkLog.logDebug("trigger resul=>", "" + jsonStr);
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONObject object = new JSONObject(jsonStr);
                sdkBean.errorCode = object.getInt("code");
                if (sdkBean.errorCode == 200) {
                    JSONObject dataObj = object.getJSONObject("data");
                    if (dataObj != null) {
                        JSONObject img = dataObj.optJSONObject("image");
                        sdkBean.action = dataObj.optString("url");
                        String debug = dataObj.optString("debug");
                        if (!TextUtils.isEmpty(debug)) {
                            SdkLog.logDebug("trigger match rules==>", debug);
                        }
                        if (img != null) {
                            sdkBean.icon_size = img.optString("size", "s");
                            sdkBean.icon_top = img.optInt("top", 20);
                            sdkBean.icon_right = img.optInt("right", 20);
                            sdkBean.icon_stay = img.optInt("stay", 0);
                            sdkBean.icon = img.optString("src");
                            if (!TextUtils.isEmpty(sdkBean.icon)) {
                                if (sdkBean.icon.contains(".")) {
                                    // imgType is the text after the last dot of src, e.g.
                                    // "a.b/icon.png" gives "png"; an src with no dot leaves it
                                    // null.
                                    sdkBean.imgType = sdkBean.icon.substring(sdkBean.icon.lastIndexOf(".") + 1, sdkBean.icon.length());
                                }
                            }
                        }
                    } else {
                        sdkBean.errorCode = 404;
                        sdkBean.errorMessage = object.optString("msg");
                    }
                } else {
                    sdkBean.errorMessage = object.optString("msg");
                }
            } else {
                sdkBean.errorCode = 444;
                sdkBean.errorMessage = "请求失败，请检查当前网络设置";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sdkBean.errorCode = 444;
            sdkBean.errorMessage = jsonStr;
        }
        return sdkBean;
    }
}
