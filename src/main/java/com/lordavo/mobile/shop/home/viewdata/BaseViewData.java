/*
 * Fixes the view type at construction. SearchViewData and MoreViewData pass theirs in and add no
 * data.
 */
package com.lordavo.mobile.shop.home.viewdata;

/**
 * A row that shows only its type.
 */
public class BaseViewData implements IViewData {
    public final ViewType viewType;

    public BaseViewData(ViewType viewType) {
        this.viewType = viewType;
    }

    @Override
    public ViewType getViewType() {
        return viewType;
    }
}
