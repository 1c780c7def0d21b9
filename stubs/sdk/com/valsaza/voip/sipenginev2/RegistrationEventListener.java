// Stand-in for the SIP/media engine SDK (com.valsaza.voip): RegistrationEventListener.
package com.valsaza.voip.sipenginev2;

public interface RegistrationEventListener {

    void OnRegistrationProgress(SipProfile profile);

    void OnRegistrationSuccess(SipProfile profile);

    void OnRegistrationFailed(SipProfile profile, int status, String message);

    void OnRegistrationCleared(SipProfile profile);
}
