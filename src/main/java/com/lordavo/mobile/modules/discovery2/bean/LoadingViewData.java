/*
 * View-data item with no fields that always reports the BShopHome view type.
 */
package com.lordavo.mobile.modules.discovery2.bean;

public class LoadingViewData implements IHomeViewData {
    @Override
    public ViewType getViewType() {
        return ViewType.BShopHome;
    }
}
