/*
 * Defines how SDK telemetry flows: one listener receives events about SIP registration, MQTT
 * connection, calls and network changes, and a separate pull interface lets the receiver ask for
 * current state and start times.
 */
package com.jalnelix.sdk.contract;

import com.valsaza.voip.sipenginev2.Call;
import com.valsaza.voip.sipenginev2.CallState;
import com.jalnelix.sdk.RegisterState;
import com.jalnelix.sdk.vo.VideoSize;

public interface ReportContact {

    /**
     * Events are pushed to this listener as they happen; the start events carry no data.
     */
    interface OnSdkEventListener {

        /**
         * create 创建、 start启动
         * */
        void onSipRegisterStart();
        /**
         * Failure and success report costTime, the time the attempt took.
         */
        void onSipRegisterFailure(long costTime);
        void onSipRegisterSuccess(long costTime);
        void onSipRegisterClear();
        /**
         * conn 链接、
         * */
        void onMqttConnectStart();
        void onMqttConnectFailed(long costTime);
        void onMqttConnectSuccess(long costTime);
        /**
         * msg 消息、make 播叫、push推送、answer接听拨、end结束
         * */
        void onMqttMessage(String topic, String message);
        void onCallMake(String phone);
        void onCallPush(String event, String message);
        void onCallMediaStreamReady(int streamType);
        void onCallAnswer();
        void onCallEnd(long duration, Call call, CallState state);
        void onCallRefreshVideo(VideoSize videoSize);
        /**
         * network网络变化
         * */
        void onNetworkChange(boolean enable);
    }

    /**
     * The receiver pulls current state from here instead of tracking it from events: call, SIP and
     * MQTT status plus the start times of registration, connection and the call.
     */
    interface OnSDKStatePullRequest {
        boolean isCalling();
        boolean isSipCreate();
        boolean isMqttConnect();
        RegisterState getSipRegister();
        long getSipStartRegisterTime();
        long getMqttStartConnectTime();
        long getCallStartTime();
    }

}
