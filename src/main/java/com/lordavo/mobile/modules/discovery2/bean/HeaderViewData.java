/*
 * View-data item with no fields that always reports the BannerAd view type.
 */
package com.lordavo.mobile.modules.discovery2.bean;

public class HeaderViewData implements IHomeViewData{
    @Override
    public ViewType getViewType() {
        return ViewType.BannerAd;
    }
}
