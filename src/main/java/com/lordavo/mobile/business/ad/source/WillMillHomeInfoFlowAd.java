/*
 * Home info-flow ad that uses WillMillAd unchanged: it adds nothing to the container before
 * loading, and destroy only defers to the base.
 */
package com.lordavo.mobile.business.ad.source;

import android.app.Activity;

/**
 * @Description :首页信息流
 * @Reference : AbsAppAdSource
 */
public class WillMillHomeInfoFlowAd extends WillMillAd {

    private Activity mContext;

    public WillMillHomeInfoFlowAd(Activity context, String placeId) {
        super(context, placeId);
        mContext = context;
    }

    @Override
    public void setContainerView() {

    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
