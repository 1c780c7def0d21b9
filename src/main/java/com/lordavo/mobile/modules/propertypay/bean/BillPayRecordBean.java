/*
 * Bill payment record with fixed item type 2, kept apart from type-1 charge items in shared lists.
 */
package com.lordavo.mobile.modules.propertypay.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BillPayRecordBean implements MultiItemEntity {

    public static final int ITEM_TYPE = 2;
    public String payChannelDesc;
    public String payTypeDesc;
    public String payTime;
    public String payAccount;

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }
}
