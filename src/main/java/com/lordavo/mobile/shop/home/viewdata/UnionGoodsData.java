/*
 * Adds a tag text to the goods fields and reports ProductLianMengItem, bound with the lianmeng
 * layout.
 */
package com.lordavo.mobile.shop.home.viewdata;

/**
 * A union (JD or PDD) goods row of the "selected" section.
 */
public class UnionGoodsData extends BaseGoodsViewData {
    public CharSequence tag;

    @Override
    public ViewType getViewType() {
        return ViewType.ProductLianMengItem;
    }
}
