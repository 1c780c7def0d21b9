/*
 * Runtime contract for starting, inspecting and destroying the SIP stack and exposing its media,
 * SDK and service parts.
 */
package com.jalnelix.sdk.contract;

import com.jalnelix.sdk.ServiceInternal;

public interface ISipRuntime {

    void onDestroy();

    boolean isStarted();

    boolean startRuntimeIfNeed();

    SipMediaInterface getSipMedia();

    SipSDKInterface getSipSDK();

    void printServiceInfo(Object object);

    ServiceInternal getSipService();
}
