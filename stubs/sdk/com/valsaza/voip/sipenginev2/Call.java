// Stand-in for the SIP/media engine SDK (com.valsaza.voip): Call.
package com.valsaza.voip.sipenginev2;

import java.util.HashMap;

public interface Call {
    void Accept();

    String CallStateName(CallState state);

    CallReport GetCallReport();

    CallState GetCallState();

    String GetCallerId();

    String GetDeviceType();

    Direction GetDirection();

    int GetErrorCode();

    String GetErrorReason();

    HashMap<String, String> GetExtensionHeaderMap();

    com.valsaza.voip.mediaengine.MediaStream GetMediaStream();

    SipProfile GetProfile();

    boolean GetSupportData();

    boolean GetSupportVideo();

    String GetUniqueId();

    int Hangup();

    int Hold();

    void Reject(int reasonCode, String reason);

    int SendDtmf(DtmfMethod method, String duration, boolean sendImmediately);

    int UnHold();

    int UpdateCall(boolean enableVideo);

    void Accept(boolean acceptMedia, boolean withVideo);
}
