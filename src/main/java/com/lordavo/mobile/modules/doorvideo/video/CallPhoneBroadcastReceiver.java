/*
 * Decides what to do with a broadcast that carries a call state code. It first drops the broadcast
 * when the user is logged out, when a call screen is already active, when the code is missing, or
 * when the system phone is busy. For the three incoming-call states it posts a `CallStateEvent`.
 * If the SDK also holds call info, it opens the `/doorvideo/call` route with the state and avatar
 * URL and schedules a call notification. A push hang-up clears that notification.
 */
package com.lordavo.mobile.modules.doorvideo.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.utils.AppUtils;
import com.valsaza.voip.sipenginev2.CallState;
import com.jalnelix.sdk.JalneLixPhoneCallInfo;
import com.jalnelix.sdk.model.IxlaRixInfo;

import app.lifecycle.MessageBus;
import app.session2.UserManager;

import logging.Logger2;

import ixlarix.CallNotificationHelper;

import events.CallStateEvent;

import org.greenrobot.eventbus.EventBus;

public class CallPhoneBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 is the fallback for an intent without the `call_state` extra; it is only acted on
        // after the login and active-call checks.
        int stateCode = intent.getIntExtra("call_state", -1);

        // Logged-out users get no call screen and no notification, and nothing is logged.
        if (!UserManager.getInstance().isLoggedIn()){
            return;
        }
        // Keeps a second call screen from opening while one is showing; the notification is not
        // touched on this path.
        if (AccessVideoCallActivity.isActive()){
            Logger2.tag("CallReceiver").log("正在通话当中 。。。。 stateCode[%d]",stateCode);
            return;
        }
        if (stateCode==-1){
            Logger2.tag("CallReceiver").log("通话异常 。。。。 stateCode[%d]",stateCode);
            return;
        }

        // While the system phone is busy, any pending door-call notification is cleared and the
        // door call is ignored.
        if (AppUtils.isInCall(context)){
            Logger2.tag("CallReceiver").log("系统正在拨号通话中 。。。。 stateCode[%d]",stateCode);
            CallNotificationHelper.clearCallNotification();
            return;
        }

        // 获取来电状态
        CallState state = CallState.fromInt(stateCode);
        // Only these three states open the call UI; any other state except `PushHangUp` falls
        // through and does nothing.
        if (state == CallState.PushNewCall
                || state == CallState.PushInconnimg
                || state == CallState.NewCall) {

            // 有来电 发送通话状态改变事件
            CallStateEvent callStateEvent = new CallStateEvent();
            // The event is posted before the call info check, so listeners hear of the call even
            // when no IxlaRixInfo is available.
            EventBus.getDefault().post(callStateEvent);

            // Without call info, neither the call screen nor the notification is produced, though
            // the event above has already gone out.
            IxlaRixInfo incomeCallInfo = JalneLixPhoneCallInfo.getInstance().getIxlaRixInfo();
            if (incomeCallInfo == null){
                return;
            }

            // The delegate's current context is preferred for navigation; when the delegate or its
            // context is missing, null is passed to `navigation`.
            MessageBus messageBus = BaseApplication.getDelegate();
            Context currentContext = null;

            if (messageBus != null && messageBus.getCurrentContext() != null){
                currentContext = messageBus.getCurrentContext();
            }
            // The original state code and the avatar URL extra are forwarded, so the destination
            // sees the same values this receiver saw.
            ARouter.getInstance().build("/doorvideo/call").withInt("call_state",stateCode)
                    .withString("avatar_url", intent.getStringExtra("income_avatar_url"))
                    .withTransition(R.anim.dialog_up_down, R.anim.dialog_enter_exit)
                    .navigation(currentContext);

            // The notification is scheduled after navigation, with the same state, avatar URL and
            // call info.
            CallNotificationHelper.scheduleCallNotification(stateCode,intent.getStringExtra("income_avatar_url"),incomeCallInfo);


        } else if (state == CallState.PushHangUp) {
            // 收到了挂断信号
            CallNotificationHelper.clearCallNotification();

        }
    }
}
