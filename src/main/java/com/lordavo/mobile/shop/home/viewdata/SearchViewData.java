/*
 * A BaseViewData whose type is always Search; it carries no data.
 */
package com.lordavo.mobile.shop.home.viewdata;

/**
 * The search entry row.
 */
public class SearchViewData extends BaseViewData {

    public SearchViewData() {
        super(ViewType.Search);
    }
}
