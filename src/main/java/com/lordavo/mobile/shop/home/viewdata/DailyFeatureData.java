/*
 * Public fields and no constructor. getViewType always returns MeiRiXuanPin, so ShopHomeAdapter
 * gives this row the meiri_xuanpin layout and its holder.
 */
package com.lordavo.mobile.shop.home.viewdata;

import java.util.List;

import model.PromotionViewData;

/**
 * The daily selection row: a theme image with its link and a pager of promotions.
 */
public class DailyFeatureData implements IViewData {
    public String title;
    public String subtitle;
    public String moreText;
    public List<PromotionViewData> items;
    public String themeImageUrl;
    public String themeLink;
    public String activityImageUrl;

    /**
     * False both for a null list and for an empty one, so this one check is enough before showing
     * the pager.
     */
    public boolean hasItems() {
        return items != null && !items.isEmpty();
    }

    @Override
    public ViewType getViewType() {
        return ViewType.MeiRiXuanPin;
    }
}
