// Stand-in for the SIP/media engine SDK (com.valsaza.voip): SipProfileManager.
package com.valsaza.voip.sipenginev2;


public interface SipProfileManager {
    SipProfile createSipProfile(String profile_name);

    boolean deleteSipProfile(SipProfile sipProfile);

    SipProfile selectSipProfile(String profile_name);
}
