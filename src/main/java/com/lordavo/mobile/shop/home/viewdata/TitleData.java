/*
 * Plain fields; the type is always ItemTitle, which the adapter binds with the title layout.
 */
package com.lordavo.mobile.shop.home.viewdata;

/**
 * A section title; moreUrl, when set, opens the whole section.
 */
public class TitleData implements IViewData {
    public String title;
    public String subtitle;
    public String moreUrl;

    @Override
    public ViewType getViewType() {
        return ViewType.ItemTitle;
    }
}
