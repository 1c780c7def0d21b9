/*
 * Rewarded-video ad that attaches the static userId and customData to every display as a JSON show
 * extension.
 */
package com.evlavio.main.tn;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATShowConfig;
import com.anythink.rewardvideo.api.ATRewardVideoAd;

import java.util.HashMap;

import org.json.JSONObject;

public class MKRewardAd extends ATRewardVideoAd {
    /**
     * Static and shared by all instances; read at show time and by RewardAdListener's error
     * reports, so set them before showing.
     */
    public static String userId = "";
    public static String customData = "";

    public MKRewardAd(Context context, String s) {
        super(context, s);
    }

    @Override
    public void show(Activity activity) {
        try {
            ATShowConfig.Builder builder = new ATShowConfig.Builder();
            HashMap<String, String> map = new HashMap<>();
            map.put("userid", userId);
            map.put("userdata", customData);
            // Produces an object with keys userid and userdata; with the defaults, both values are
            // empty strings.
            JSONObject jsonObject = new JSONObject(map);
            String jsonStr = jsonObject.toString();
            builder.showCustomExt(jsonStr);
            // Any exception while building or showing is caught and ignored, so show gives no
            // signal on failure.
            super.show(activity, builder.build());
        } catch (Exception e) {

        }
    }
}
