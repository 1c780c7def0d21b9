/*
 * Fans SIP call events out from one CallStateListener to every InCallStateListener registered
 * through the static add and remove methods, and also broadcasts selected call states to the app
 * itself. Call-state changes, media-stream readiness, push call states and DTMF messages are each
 * forwarded in registration order. A broadcast goes out for every push call state, but for
 * ordinary call-state changes only when a new incoming call appears. The listener list is static,
 * so every instance of this class shares it.
 */
package com.jalnelix.sdk.sip;

import android.content.Context;
import android.content.Intent;

import com.jalnelix.sdk.Contants;
import com.jalnelix.sdk.JalneLixSipRuntime;
import com.jalnelix.sdk.contract.JalneLixPhoneContract;
import com.valsaza.voip.mediaengine.StreamType;
import com.valsaza.voip.sipenginev2.Call;
import com.valsaza.voip.sipenginev2.CallState;
import com.valsaza.voip.sipenginev2.Direction;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 呼叫状态总监听：转发给通话界面注册的监听；来电与推送呼叫状态另以广播 com.jalnelix.call.state
 * 通知应用（category 为应用包名）
 */
public class IncomingListener implements JalneLixPhoneContract.CallStateListener {

    /**
     * A copy-on-write list lets a listener add or remove itself during dispatch: each loop walks a
     * snapshot, so the change applies from the next event and no ConcurrentModificationException
     * is thrown.
     */
    private static final List<JalneLixPhoneContract.InCallStateListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void addCallStateListener(JalneLixPhoneContract.InCallStateListener listener) {
        // The contains check stops a listener from being registered twice, which would make it
        // receive every event twice.
        if (!LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeCallStateListener(JalneLixPhoneContract.InCallStateListener listener) {
        // Removing a listener that was never added does nothing.
        LISTENERS.remove(listener);
    }

    @Override
    public void OnCallStateChange(Context main, long callId, Call call, CallState state) {
        // Listeners are told first, so the broadcast below goes out only after each of them has
        // returned.
        for (JalneLixPhoneContract.InCallStateListener listener : LISTENERS) {
            listener.OnCallStateChange(main, callId, call, state);
        }
        // Only a NewCall state on an incoming call is broadcast; outgoing calls, later states and
        // a null call reach only the registered listeners.
        if (state == CallState.NewCall && call != null && call.GetDirection() == Direction.Incoming) {
            sendCallState(main, state);
        }
    }

    @Override
    public void OnMediaStreamReady(Call call, StreamType streamType) {
        for (JalneLixPhoneContract.InCallStateListener listener : LISTENERS) {
            listener.OnMediaStreamReady(call, streamType);
        }
    }

    @Override
    public void OnPushCallStateChange(Context main, CallState state) {
        for (JalneLixPhoneContract.InCallStateListener listener : LISTENERS) {
            listener.OnPushCallStateChange(main, state);
        }
        // Unlike OnCallStateChange, every push call state is broadcast, with no direction check.
        sendCallState(main, state);
    }

    @Override
    public void OnDtmf(Call call, String msg) {
        for (JalneLixPhoneContract.InCallStateListener listener : LISTENERS) {
            // The DTMF text is passed on unchanged; it is neither parsed nor filtered here.
            listener.OnDtmfMessageLListner(call, msg);
        }
    }

    private void sendCallState(Context context, CallState state) {
        Intent intent = new Intent(Contants.ACTION_CALLSTATE);
        // The app's package name serves as both category and target package, so only receivers in
        // this app that declare that category get the intent.
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        // The state is sent in its IntgerValue integer form, so receivers must map it back rather
        // than read an enum.
        intent.putExtra("call_state", state.IntgerValue());
        // The avatar URL is read from the runtime at send time.
        intent.putExtra("income_avatar_url", JalneLixSipRuntime.get().getIncomeAvatarUrl());
        context.sendBroadcast(intent);
    }
}
