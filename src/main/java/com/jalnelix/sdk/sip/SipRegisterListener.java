/*
 * A process-wide guard that stops a second SIP registration from starting while one is still
 * pending.
 */
package com.jalnelix.sdk.sip;

import com.jalnelix.sdk.JalneLixSipRuntime;
import com.jalnelix.sdk.RegisterState;

/**
 * 记录是否有一次 SIP 注册正在等待结果，避免重复发起注册；注册成功或引擎销毁时复位，注册失败后可再次发起
 */
public class SipRegisterListener {

    public static final SipRegisterListener singleListener = new SipRegisterListener();

    private boolean waiting;

    private SipRegisterListener() {
    }

    /**
     * 开始等待一次注册，已有一次注册仍在进行时返回 false
     */
    public synchronized boolean startListener() {
        // Both conditions must hold to refuse. After a failed attempt the state is no longer
        // registering, so a new request is allowed even though waiting is still true.
        if (waiting && JalneLixSipRuntime.getServiceInternal().getRegisterState() == RegisterState.registering) {
            return false;
        }
        waiting = true;
        return true;
    }

    public synchronized void resetListener() {
        waiting = false;
    }
}
