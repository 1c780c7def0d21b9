// Stand-in for the SIP/media engine SDK (com.valsaza.voip): CallManager.
package com.valsaza.voip.sipenginev2;

import java.util.Map;

public interface CallManager {
    void DeRegisterCallStateObserver();

    Call[] GetCalls();

    Call MakeCall(SipProfile profile, String callee, boolean acceptMedia, boolean withVideo, boolean withSipProxy);

    int PutExtensionHeaderMap(Map<String, String> extensionHeader);

    boolean RegisterCallStateObserver(CallStateEventListener listener);

    void SetMaxConcurrentCall(int max);

    Call MakeCall(String callee, String number, boolean acceptMedia, boolean withVideo, boolean withSipProxy);

    Call MakeCall(SipProfile profile, String callee, String number, boolean acceptMedia, boolean withVideo, boolean withSipProxy);
}
