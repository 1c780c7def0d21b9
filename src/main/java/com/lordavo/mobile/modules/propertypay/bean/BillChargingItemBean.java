/*
 * Bill charge line with fixed item type 1, distinct from pay records' type 2 in mixed lists.
 */
package com.lordavo.mobile.modules.propertypay.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BillChargingItemBean implements MultiItemEntity {

    public static final int ITEM_TYPE = 1;
    public String itemId;
    public String itemName;
    public String itemAmount;

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }
}
