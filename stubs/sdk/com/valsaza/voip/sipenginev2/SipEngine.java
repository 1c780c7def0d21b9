// Stand-in for the SIP/media engine SDK (com.valsaza.voip): SipEngine.
package com.valsaza.voip.sipenginev2;

import com.valsaza.voip.mediaengine.MediaEngine;

public interface SipEngine {

    boolean Initialize();

    Config GetDefaultConfig();

    CallManager GetCallManager();

    RegistrationManager GetRegistrationManager();

    SipProfileManager GetSipProfileManager();

    MediaEngine GetMediaEngine();

    void RunEventLoop();

    void ResetTransport();

    void Terminate();
}
