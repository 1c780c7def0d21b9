// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk): events of the auth page, such as
// the agreement box being ticked (type 2, code 1 ticked, 0 not). The SDK spells the method this way.
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {
    void ActionListner(int type, int code, String message);
}
