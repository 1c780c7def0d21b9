/*
 * View-data item with no fields that always reports the BannerTwoAd view type.
 */
package com.lordavo.mobile.modules.discovery2.bean;

public class DividerViewData implements IHomeViewData{
    @Override
    public ViewType getViewType() {
        return ViewType.BannerTwoAd;
    }
}
