/*
 * Key-slot ad from the Lindao SDK for a slot id given at construction. It builds a key ad view
 * with no margins or title, picks the click event by slot, and forwards show calls to that view.
 */
package com.lordavo.mobile.business.ad.source;

import android.content.Context;
import android.content.res.Resources;

import com.lordavo.mobile.base.R;
import com.dravovex.adview.BaseAdView;
import com.dravovex.adview.KeyAdView;

import adview.AdViewFactory;

import business.EventTracker;

public class LindaoKeyAd extends AbsLindaoAd {
    private Context mContext;
    private String slotId;

    public LindaoKeyAd(Context context, String slotId) {
        mContext = context;
        this.slotId = slotId;
    }

    @Override
    public void clickDataAction() {
        // Only the exact slot id app_key_multi logs the key-case event; any other id, null
        // included, logs the open-door event.
        if ("app_key_multi".equals(slotId)) {
            EventTracker.onEvent("home_keycase_clicked_adImage");
        }else{
            EventTracker.onEvent("intelligentControl_openDoor_clicked_ad");
        }
    }

    @Override
    public BaseAdView createAdView() {
        KeyAdView adView = null;
        adView = AdViewFactory.createKeyAdView(mContext, slotId, width, height);
        adView.setDefaultID(R.mipmap.ad_default_2);
        Resources resources = mContext.getResources();
        adView.setPageMargin(0);
        adView.setViewMargin(0, 0, 0, 0);
        adView.setTitleHeight(0);
        adView.setAdLogoSize(resources.getDimensionPixelSize(R.dimen.dp_14));
        return adView;
    }

    @Override
    public void realCallShow(String orientation, String place, boolean noPrivacy) {
        // mAdView must be the KeyAdView built by createAdView. The SDK call takes place before
        // orientation, the reverse of this method's order.
        KeyAdView adView = (KeyAdView) mAdView;
        adView.show(place, orientation, noPrivacy);
    }
}
