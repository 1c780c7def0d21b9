// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk): the outcome on the auth page,
// 1000 with the login token, 1011 when the user went back.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
