/*
 * Adds only the ProductZiYingItem type, which the adapter binds with the ziying layout.
 */
package com.lordavo.mobile.shop.home.viewdata;

/**
 * An own-brand goods row of the "must buy" section.
 */
public class SelfOperatedGoodsData extends BaseGoodsViewData {

    @Override
    public ViewType getViewType() {
        return ViewType.ProductZiYingItem;
    }
}
