package com.jalnelix.sdk.sip;

/**
 * 记录是否有一次 SIP 注册正在等待结果，避免重复发起注册；注册成功或引擎销毁时复位
 */
public class SipRegisterListener {

    public static final SipRegisterListener singleListener = new SipRegisterListener();

    private boolean waiting;

    private SipRegisterListener() {
    }

    /**
     * 开始等待一次注册，已经在等待时返回 false
     */
    public synchronized boolean startListener() {
        if (waiting) {
            return false;
        }
        waiting = true;
        return true;
    }

    public synchronized void resetListener() {
        waiting = false;
    }
}
