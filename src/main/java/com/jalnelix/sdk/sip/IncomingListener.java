package com.jalnelix.sdk.sip;

import android.content.Context;
import android.content.Intent;

import com.jalnelix.sdk.Contants;
import com.jalnelix.sdk.JalneLixSipRuntime;
import com.valsaza.voip.mediaengine.StreamType;
import com.valsaza.voip.sipenginev2.Call;
import com.valsaza.voip.sipenginev2.CallState;
import com.valsaza.voip.sipenginev2.Direction;
import com.jalnelix.sdk.contract.JalneLixPhoneContract;

/**
 * 来电监听：来电与推送呼叫状态以广播 com.jalnelix.call.state 通知应用（category 为应用包名）
 */
public class IncomingListener implements JalneLixPhoneContract.CallStateListener {

    @Override
    public void OnCallStateChange(Context main, long callId, Call call, CallState state) {
        if (state == CallState.NewCall && call != null && call.GetDirection() == Direction.Incoming) {
            sendCallState(main, state);
        }
    }

    @Override
    public void OnMediaStreamReady(Call call, StreamType streamType) {
    }

    @Override
    public void OnPushCallStateChange(Context main, CallState state) {
        sendCallState(main, state);
    }

    @Override
    public void OnDtmf(Call call, String msg) {
    }

    private void sendCallState(Context context, CallState state) {
        Intent intent = new Intent(Contants.ACTION_CALLSTATE);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra("call_state", state.IntgerValue());
        intent.putExtra("income_avatar_url", JalneLixSipRuntime.get().getIncomeAvatarUrl());
        context.sendBroadcast(intent);
    }
}
