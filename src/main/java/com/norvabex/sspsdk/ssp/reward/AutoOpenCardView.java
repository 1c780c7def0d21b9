/*
 * A RewardCardView subtype that adds nothing to its parent and exists so the card can be told
 * apart by its type.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.content.Context;

import com.norvabex.sspsdk.internal.model.AdCreative;
import com.norvabex.sspsdk.internal.model.AdItem;

/**
 * Stand-in for the SSP SDK's auto-open reward card: the reward card of an ad whose button is the
 * direct action (RewardView reports its clicks as DIRECT_ACTION_BTN).
 */
public class AutoOpenCardView extends RewardCardView {
    /**
     * Passes the ad item and creative straight to RewardCardView.
     */
    public AutoOpenCardView(Context context, AdItem adItem, AdCreative adCreative) {
        super(context, adItem, adCreative);
    }
}
