/*
 * Contract for the SIP engine and account: create or terminate the engine, register and deregister
 * profiles, track registration state and network reachability, and notify listeners. Any number of
 * registration listeners can be added next to the one main retry listener.
 */
package com.jalnelix.sdk.contract;

import com.valsaza.voip.sipenginev2.SipEngine;
import com.valsaza.voip.sipenginev2.SipProfile;
import com.jalnelix.sdk.RegisterState;
import com.jalnelix.sdk.modelv2.LoginInfo;
import com.jalnelix.sdk.vo.SipProfileConfig;

public interface SipSDKInterface {
    void destroy();
    void resetTransport();
    boolean isRegisterSipProfile(String config);
    void setRegisterState(RegisterState state);
    RegisterState getRegisterState();
    SipEngine getSipEngine();
    /**
     * Registration takes a full profile config, while deregistration needs only the profile id.
     */
    void registerSipAccount(SipProfileConfig profileConfig);
    void makeDeRegister(String profileId);
    void setNetworkReachable(boolean isEnable);
    /**
     * The engine is built from the SIP info in the login data; terminateSipEngine is its
     * counterpart.
     */
    void createSipEngine(LoginInfo.SipInfoData sipInfoData);
    void terminateSipEngine();
    SipProfile getCurrentProfile();
    void addRegistrationListener(JalneLixPhoneContract.RegistrationListener listener);
    void removeRegistrationListener(JalneLixPhoneContract.RegistrationListener listener);
    void setRegisterMainListener(JalneLixPhoneContract.RetryRegistrationListener registrationStateListener);
    void refreshRegistration();
    boolean profileIsRegistered();
    /**
     * startTimer and stopTimer form a pair around the periodic work of the implementation.
     */
    void startTimer();
    void stopTimer();
}
