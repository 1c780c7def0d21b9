/*
 * Door keys for a room, with Bluetooth treated as enabled only when isBluetooth equals "1".
 */
package com.lordavo.mobile.model;

import java.util.List;

public class DoorKeyList {
    public String managementPhone;
    public String isBluetooth;// 1:支持蓝牙

    public boolean isEnableBle() {
        return "1".equals(isBluetooth);
    }

    public String roomId;
    public List<DoorKeyModel> keyList;
}
