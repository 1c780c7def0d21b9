// Stand-in for the SIP/media engine SDK (com.valsaza.voip): RegistrationManager.
package com.valsaza.voip.sipenginev2;


public interface RegistrationManager {
    void DeRegisterRegistrationObserver();

    void MakeDeRegister(SipProfile profile);

    void MakeRegister(SipProfile profile);

    boolean ProfileIsRegistered(SipProfile profile);

    void RefreshRegistration(SipProfile profile);

    void RegisterRegistrationObserver(RegistrationEventListener listener);

    void SetNetworkReachable(boolean reachable);
}
