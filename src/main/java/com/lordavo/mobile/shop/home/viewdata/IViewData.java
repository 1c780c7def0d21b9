/*
 * Each row reports a ViewType, and ShopHomeAdapter uses that type's value as the RecyclerView view
 * type: 100 to 108 in declaration order.
 */
package com.lordavo.mobile.shop.home.viewdata;

/**
 * One row of the shop home list; its view type picks the row's view holder.
 */
public interface IViewData {

    /**
     * Row types of the shop home list. Search is the lowest value: types below it are not shop rows.
     */
    enum ViewType {
        Search(100), KingKong(101), NewUser(102), OnePlus2(103), MeiRiXuanPin(104), ItemTitle(105),
        ProductZiYingItem(106), ProductLianMengItem(107), ItemBiMaiMore(108);

        /**
         * Read through getValue. The adapter compares this number, not ordinal(), so reordering
         * the constants leaves the view types unchanged.
         */
        private final int value;

        ViewType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    ViewType getViewType();
}
