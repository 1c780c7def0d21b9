/*
 * Wraps the AnyThink auto-loading interstitial API behind app-level placement keys, which are
 * translated to SDK placement ids through the JSON object held in Global.placement. load registers
 * the translated ids with the SDK. Each later auto-load callback may show an ad again, using the
 * activity and key stored by the last showAd or isAdReady call. showAd bumps a persisted display
 * counter and refreshes a persisted gap, and show() combines the two to decide whether that
 * follow-up display happens.
 */
package com.evlavio.main.tn;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.interstitial.api.ATInterstitialAutoEventListener;
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener;
import com.evlavio.main.BaseFunction;
import com.evlavio.main.DeviceUtils;
import com.evlavio.main.Global;

import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialAutoLoad {
    /**
     * In-memory copy of the persisted counter, reloaded and incremented by addCount on every
     * showAd call; the initial 2 matters only if show() runs before any showAd, when gap is still
     * 0 anyway.
     */
    private static Integer count = 2;
    /**
     * In-memory copy of the persisted gap; 0 disables follow-up displays in show().
     */
    private static Integer gap = 0;
    /**
     * Assigned by showAd from the activity's "gap" preferences file; initGap and addCount read it,
     * so they only work after that assignment.
     */
    private static SharedPreferences sharedPreferences;

    /**
     * 初始化插屏广告
     *
     * @param placementIds 在 Global.placement 中映射的广告位键
     */
    public static void load(Context context, String[] placementIds) {
        // A null Global.placement, or a key it lacks (getString throws), leaves the matching slot
        // null in the array handed to the SDK.
        String[] array = new String[placementIds.length];
        for (int i = 0; i < placementIds.length; i++) {
            try {
                if (Global.placement != null) {
                    JSONObject jsonObject = new JSONObject(Global.placement);
                    String pTpId = jsonObject.getString(placementIds[i]);
                    array[i] = pTpId;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ATInterstitialAutoLoadListener listener = new ATInterstitialAutoLoadListener() {

            @Override
            public void onInterstitialAutoLoaded(String placementId) {
                // Follow-up display for the key and activity stored by the last showAd or
                // isAdReady call; it goes through showAd, so it also increments the counter.
                if (show()) {
                    showAd(Global.interstitialActivity, Global.interstitialPlacementId, null);
                }
            }

            @Override
            public void onInterstitialAutoLoadFail(String placementId, AdError adError) {

            }
        };
        ATInterstitialAutoAd.init(context, array, listener);
    }

    /**
     * 插屏展示判断
     */
    public static Boolean isAdReady(String placementId) {
        try {
            // Stored before the lookup, so a later auto-load callback targets this key even if the
            // lookup fails.
            Global.interstitialPlacementId = placementId;
            if (Global.placement != null) {
                JSONObject jsonObject = new JSONObject(Global.placement);
                String pTpId = jsonObject.getString(placementId);
                return ATInterstitialAutoAd.isAdReady(pTpId);
            }
        } catch (JSONException e) {
            // A key missing from Global.placement makes getString throw and is reported as not
            // ready.
            return false;
        }
        return false;
    }

    /**
     * 显示插屏广告
     */
    public static void showAd(Activity activity, String placementId, ATInterstitialAutoEventListener listener) {
        // Rebinding on each call ties the preferences to the current activity; this must precede
        // initGap, which reads them.
        sharedPreferences = activity.getSharedPreferences("gap", Context.MODE_PRIVATE);
        initGap();
        try {
            Global.interstitialActivity = activity;
            Global.interstitialPlacementId = placementId;
            if (Global.placement != null) {
                JSONObject jsonObject = new JSONObject(Global.placement);
                String pTpId = jsonObject.getString(placementId);
                ATInterstitialAutoAd.show(activity, pTpId, "", listener);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void initGap() {
        addCount();
        // With no stored expiry the default 0 is always in the past, so the first call fetches the
        // gap from the server.
        Long expireTime = sharedPreferences.getLong(DeviceUtils.windmillCpExpire, 0);
        if (System.currentTimeMillis() > expireTime) {
            BaseFunction.get(DeviceUtils.getCpGap() + Global.aid, sharedPreferences);
        }
        // Reads whatever gap is stored at this moment, defaulting to 0.
        gap = sharedPreferences.getInt(DeviceUtils.windmillCpGap, 0);
    }

    private static void addCount() {
        // A missing counter defaults to 1, so the first showAd stores 2; commit writes
        // synchronously.
        count = sharedPreferences.getInt(DeviceUtils.windmillCpCount, 1);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        count = count + 1;
        editor.putInt(DeviceUtils.windmillCpCount, count);
        editor.commit();
    }

    public static Boolean show() {
        // Returning early for gap 0 also avoids count % 1, which would be true on every call.
        if (gap == 0) return false;
        // With gap 2, displays follow when count is a multiple of 3, for example counts 3, 6 and
        // 9.
        if (count % (gap + 1) == 0) {
            return true;
        } else {
            return false;
        }
    }
}
