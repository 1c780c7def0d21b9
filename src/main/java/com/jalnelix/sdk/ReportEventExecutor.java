/*
 * Relays SDK events (SIP registration, MQTT connection, calls, media, network) from static entry
 * points to one registered listener, and times three operations. The start methods for SIP
 * registration, MQTT connection and call placement record the current wall-clock time in static
 * fields. The matching outcome methods report the milliseconds elapsed since that record.
 * SdkStateRequestImpl, obtained from createRequest, lets a caller pull those start times plus live
 * registration, call, MQTT and SIP-creation state. All state is static, so every caller shares one
 * listener and one set of timestamps.
 */
package com.jalnelix.sdk;

import com.valsaza.voip.sipenginev2.Call;
import com.valsaza.voip.sipenginev2.CallState;
import com.jalnelix.sdk.contract.ReportContact;
import com.jalnelix.sdk.vo.VideoSize;

public class ReportEventExecutor {

    /**
     * Epoch milliseconds of the latest start event of each kind. Each is 0 until its start method
     * runs, and makeCallStartTime goes back to 0 after a call end is reported.
     */
    private static long sipRegisterStartTime, mqttConnectStartTime, makeCallStartTime;
    /**
     * The single receiver of every event; while it is null the methods only record start times.
     */
    private static ReportContact.OnSdkEventListener sSdkEventListener;

    public static void setSdkEventListener(ReportContact.OnSdkEventListener sdkEventListener) {
        ReportEventExecutor.sSdkEventListener = sdkEventListener;
    }

    /**
     * Returns a fresh object that keeps no state of its own; its getters read the static fields
     * and services at call time.
     */
    public static ReportContact.OnSDKStatePullRequest createRequest() {
        return new SdkStateRequestImpl();
    }

    public static void onCallAnswer() {
        if (sSdkEventListener != null) {
            sSdkEventListener.onCallAnswer();
        }
    }

    /**
     * With onCallMake at t=1000 and onCallEnd at t=4500 the listener gets 3500; with no recorded
     * make it gets -1. Clearing the start afterwards makes a second end report -1 rather than
     * timing from the old call.
     */
    public static void onCallEnd(Call call, CallState state) {
        if (sSdkEventListener != null) {
            long callingTime = -1;
            if (makeCallStartTime != 0) {
                callingTime = System.currentTimeMillis() - makeCallStartTime;
            }
            sSdkEventListener.onCallEnd(callingTime, call, state);
            makeCallStartTime = 0;
        }
    }

    public static void onCallMake(String callee) {
        // Recorded before the listener check, so the call is timed even when no listener is set.
        makeCallStartTime = System.currentTimeMillis();
        if (sSdkEventListener != null) {
            sSdkEventListener.onCallMake(callee);
        }
    }

    public static void onCallMediaStreamReady(int streamId) {
        if (sSdkEventListener != null) {
            sSdkEventListener.onCallMediaStreamReady(streamId);
        }
    }

    public static void onCallPushStart(String sipNo, String target) {
        if (sSdkEventListener != null) {
            sSdkEventListener.onCallPush(sipNo, target);
        }
    }

    public static void onCallRefreshVideo(VideoSize sizeRequest) {
        if (sSdkEventListener != null) {
            sSdkEventListener.onCallRefreshVideo(sizeRequest);
        }
    }

    public static void onMqttConnectFailed() {
        if (sSdkEventListener != null) {
            // Elapsed time since the last onMqttConnectStart; success and failure both measure
            // from that same value.
            long connectMqttConsumingTime = System.currentTimeMillis() - mqttConnectStartTime;
            sSdkEventListener.onMqttConnectFailed(connectMqttConsumingTime);
        }
    }

    public static void onMqttConnectStart() {
        mqttConnectStartTime = System.currentTimeMillis();
        if (sSdkEventListener != null) {
            sSdkEventListener.onMqttConnectStart();
        }
    }

    public static void onMqttConnectSuccess() {
        if (sSdkEventListener != null) {
            long connectMqttConsumingTime = System.currentTimeMillis() - mqttConnectStartTime;
            sSdkEventListener.onMqttConnectSuccess(connectMqttConsumingTime);
        }
    }

    public static void onMqttMessage(String topic, String msg) {
        if (sSdkEventListener != null) {
            sSdkEventListener.onMqttMessage(topic, msg);
        }
    }

    public static void onNetworkChange(boolean reachable) {
        if (sSdkEventListener != null) {
            sSdkEventListener.onNetworkChange(reachable);
        }
    }

    public static void onSipRegisterClear() {
        if (sSdkEventListener != null) {
            sSdkEventListener.onSipRegisterClear();
        }
    }

    public static void onSipRegisterFailure() {
        if (sSdkEventListener != null) {
            // Measured from the last onSipRegisterStart, as in onSipRegisterSuccess.
            long registerSipConsumingTime = System.currentTimeMillis() - sipRegisterStartTime;
            sSdkEventListener.onSipRegisterFailure(registerSipConsumingTime);
        }
    }

    public static void onSipRegisterStart() {
        sipRegisterStartTime = System.currentTimeMillis();
        if (sSdkEventListener != null) {
            sSdkEventListener.onSipRegisterStart();
        }
    }

    public static void onSipRegisterSuccess() {
        if (sSdkEventListener != null) {
            long registerSipConsumingTime = System.currentTimeMillis() - sipRegisterStartTime;
            sSdkEventListener.onSipRegisterSuccess(registerSipConsumingTime);
        }
    }

    /**
     * The private constructor means instances come only from createRequest.
     */
    public static class SdkStateRequestImpl implements ReportContact.OnSDKStatePullRequest{

        private SdkStateRequestImpl() {
        }

        /**
         * Returns 0 when no call has been made since the last reported call end.
         */
        @Override
        public long getCallStartTime() {
            return makeCallStartTime;
        }

        @Override
        public long getMqttStartConnectTime() {
            return mqttConnectStartTime;
        }

        @Override
        public RegisterState getSipRegister() {
            // This depends on JalneLixSipRuntime already holding a service instance.
            return JalneLixSipRuntime.getServiceInternal().getRegisterState();
        }

        @Override
        public long getSipStartRegisterTime() {
            return sipRegisterStartTime;
        }

        @Override
        public boolean isCalling() {
            // Like getSipRegister, this needs JalneLixSipRuntime to already hold a service
            // instance.
            return JalneLixSipRuntime.getServiceInternal().InCalling();
        }

        @Override
        public boolean isMqttConnect() {
            // The && chain checks isReady before instance(), and checks the push control center
            // for null before isConnected, so a service that is not ready yields false rather than
            // a dereference.
            return JalneLixPhoneService.isReady()
                    && JalneLixPhoneService.instance().getMqttPushControlCenter() != null
                    && JalneLixPhoneService.instance().getMqttPushControlCenter().isConnected();
        }

        @Override
        public boolean isSipCreate() {
            // isReady guards the access to sipCreator in the same way.
            return JalneLixPhoneService.isReady() && JalneLixPhoneService.instance().sipCreator.isCreateSip();
        }
    }
}
