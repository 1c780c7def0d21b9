/*
 * The caller supplies the type; nothing is added to BaseViewData.
 */
package com.lordavo.mobile.shop.home.viewdata;

/**
 * The "more" row under a goods section.
 */
public class MoreViewData extends BaseViewData {

    public MoreViewData(ViewType viewType) {
        super(viewType);
    }
}
