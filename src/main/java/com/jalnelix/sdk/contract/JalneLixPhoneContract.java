/*
 * Groups the listener contracts that SIP registration, call state and video stream events are
 * delivered through.
 */
package com.jalnelix.sdk.contract;

import android.content.Context;

import com.valsaza.voip.mediaengine.StreamType;
import com.valsaza.voip.sipenginev2.Call;
import com.valsaza.voip.sipenginev2.CallState;
import com.valsaza.voip.sipenginev2.SipProfile;

public interface JalneLixPhoneContract {

    /**
     * Registration events as passed to SipSDKInterface.addRegistrationListener; failure carries a
     * status code and message.
     */
    interface RegistrationListener {
        void OnRegistrationFailed(SipProfile profile, int statusCode, String errorMsg);
        void OnRegistrationSuccess(SipProfile profile);
        void OnRegistrationProgress(SipProfile profile);
        void OnRegistrationCleared(SipProfile profile);
    }

    /**
     * Same four registration events with a Context added; this is the single main listener set
     * through SipSDKInterface.setRegisterMainListener.
     */
    interface RetryRegistrationListener {
        void OnRegistrationFailed(Context main, SipProfile profile, int statusCode, String errorMsg);
        void OnRegistrationSuccess(Context main, SipProfile profile);
        void OnRegistrationProgress(Context main, SipProfile profile);
        void OnRegistrationCleared(Context main, SipProfile profile);
    }

    /**
     * Main call listener set through SipMediaInterface.setCallStateMainListener; covers engine
     * call states, media readiness, push-driven states and DTMF.
     */
    interface CallStateListener {
        void OnCallStateChange(Context main, long callId, Call call, CallState state);
        void OnMediaStreamReady(Call call, final StreamType streamType);
        void OnPushCallStateChange(Context main, CallState state);
        void OnDtmf(Call call, String msg);
    }

    /**
     * Same events as CallStateListener but with its DTMF callback under a different name, so one
     * class can't satisfy both with a single DTMF method.
     */
    interface InCallStateListener {
        void OnCallStateChange(Context main, long callId, Call call, CallState state);
        void OnMediaStreamReady(Call call, final StreamType streamType);
        void OnPushCallStateChange(Context main, CallState state);
        void OnDtmfMessageLListner(Call call, String msg);
    }

    interface VideoStreamListener {
        /**
         * Rates are in kbps and frames per second along with the frame width; size changes also
         * report rotation.
         */
        void OnIncomingRate(int kbps, int fps, int iWidth);
        void OnOutgoingRate(int kbps, int fps, int videoWidth);
        void OnVideoFrameSizeChanged(int frameWidth, int frameHight, int rotation);
    }

}
