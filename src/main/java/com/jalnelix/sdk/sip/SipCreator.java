/*
 * Lets callers create the SIP runtime on demand and check whether it exists.
 */
package com.jalnelix.sdk.sip;

/**
 * 按需创建 SIP 运行时
 */
public interface SipCreator {

    void createSip();

    boolean isCreateSip();
}
