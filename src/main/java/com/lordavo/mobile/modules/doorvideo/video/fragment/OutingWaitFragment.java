/*
 * Runs the screen shown while an outgoing door call is waiting to be answered. When camera and
 * microphone are both granted, it plays the outgoing ring and fills the department and door labels
 * from the arguments. It then registers for call-state changes and dials from a main-looper idle
 * handler, so the dial waits until the queue is idle. When either permission is missing, it
 * inflates the permission panel instead, and that panel's close callback decides whether the
 * activity stays open. The idleHandler field is shared by initData, startCall and onDestroy, so a
 * dial that has not run yet can be dropped on destroy.
 */
package com.lordavo.mobile.modules.doorvideo.video.fragment;

import jalnelix.sdk.AdStateManager;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.doorvideo.video.holder.PermissionApplyHolder;
import com.lordavo.mobile.utils.PermissionUtils;
import com.valsaza.voip.mediaengine.StreamType;
import com.valsaza.voip.sipenginev2.Call;
import com.valsaza.voip.sipenginev2.CallState;
import com.jalnelix.sdk.contract.JalneLixPhoneContract;

import app.widget.DotsAnimator;
import app.widget.RingPlayer;
import logging.Logger2;
import ixlarix.CallInfoHolder;
import org.greenrobot.eventbus.EventBus;
import ui.tophint.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * 屏幕呼出待接通界面。
 */
@Route(path = "/doorvideo/callout/wait")
public class OutingWaitFragment extends BaseJalnelixVideoFragment implements JalneLixPhoneContract.InCallStateListener {

    /**
     * These view fields are filled by OutingWaitFragment_ViewBinding from the inflated layout and
     * set back to null by its unbind.
     */
    @BindView(R.id.tv_dep_name)
    public TextView tvDepName;
    @BindView(R.id.tv_door_name)
    public TextView tvDoorName;
    @BindView(R.id.view_apply_permission)
    public ViewStub mViewApplyPermission;

    // 三个点for load loading
    @BindViews({R.id.point_one, R.id.point_two, R.id.point_three})
    public View[] mLoadingViews;

    /**
     * Holds the queued dial; startCall clears it when it runs, so onDestroy only removes a handler
     * that has not fired.
     */
    public MessageQueue.IdleHandler idleHandler;
    /**
     * Created only when a permission is missing; onResume uses it to re-read grants after the user
     * returns from a system dialog or settings.
     */
    public PermissionApplyHolder permissionHolder;
    /**
     * Created only on the both-granted path, so it stays null behind the permission panel; that is
     * why pause, resume and destroy check it.
     */
    public DotsAnimator loadingController;

    /**
     * Runs when the permission panel closes: if camera or microphone is still missing, the
     * activity is finished; with both granted it only shows a toast and does not start a call.
     */
    private void handlePermissionResult(PermissionUtils.PermissionChecker permissionChecker) {
        if (!permissionChecker.hasPermission(Manifest.permission.CAMERA)
                || !permissionChecker.hasPermission(Manifest.permission.RECORD_AUDIO)) {
            getActivity().finish();
        } else {
            ToastUtils.showRedTipShort(getActivity(), R.string.rtc_permission_granted);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.jalnelix_fragment_callout_wait, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing or finishing activity makes every later getActivity() use pointless, so setup
        // stops here.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        final PermissionUtils.PermissionChecker permissionChecker = new PermissionUtils.PermissionChecker(getActivity());
        boolean hasCamera = permissionChecker.hasPermission(Manifest.permission.CAMERA);
        boolean hasAudio = permissionChecker.hasPermission(Manifest.permission.RECORD_AUDIO);
        if (hasAudio && hasCamera) {
            RingPlayer.getInstance().playOutgo(getActivity().getApplicationContext()); // 播放呼出音
            Bundle bundle = getArguments();
            // Without arguments no call is dialed, yet the ring tone and loading dots still start
            // below.
            if (bundle != null) {
                String doorName = bundle.getString("doorName");
                String department = bundle.getString("depName");
                tvDepName.setText(formatDepartmentLabel(department, doorName));
                tvDoorName.setText(doorName);
                String doorSipId = bundle.getString("doorSipNo");
                String roomId = bundle.getString("roomId");
                String doorId = bundle.getString("doorId");
                // The listener is registered before the dial is queued, so no state of the new
                // call is missed; onDestroy removes it.
                mediaApi.addCallStateListener(this);
                // startCall always returns false, and a false return from queueIdle removes the
                // idle handler, so the dial runs once.
                Looper.myQueue().addIdleHandler(idleHandler = () -> startCall(doorSipId, roomId, doorId, doorName));
            }
            loadingController = new DotsAnimator(mLoadingViews);
            loadingController.start();
        } else {
            permissionHolder = new PermissionApplyHolder(getActivity(), mViewApplyPermission.inflate(), permissionChecker);
            // A button is enabled only for a permission that is still missing; for example, camera
            // granted and microphone denied leaves camera disabled and audio enabled.
            permissionHolder.setCameraEnabled(!hasCamera);
            permissionHolder.setAudioEnabled(!hasAudio);
            permissionHolder.setCloseCallback(() -> handlePermissionResult(permissionChecker));
            permissionHolder.show();
        }

    }

    /**
     * Makes the dial attempt; the false return keeps the idle handler from running again.
     */
    private boolean startCall(String doorSipId, String roomId, String doorId, String doorName) {
        // 拨打失败：提示，引擎未就绪时重新启动，稍后结束
        if (!mediaApi.makeCall(getActivity(), doorSipId, roomId, doorId, doorName)) {
            Logger2.tag(TAG).log("make call failure isReady[%b]", mediaApi.isReady());
            ToastUtils.showRedTipShort(getActivity(), R.string.jalnelix_video_callout_failure_retry);
            if (!mediaApi.isReady()) {
                AdStateManager.getInstance().getApiManager().startJalneLixEngine();
            }
            // The failed attempt is ended one second later on the main thread through
            // onCallFailed, not at once.
            AndroidSchedulers.mainThread().scheduleDirect(this::onCallFailed, 1000, TimeUnit.MILLISECONDS);
        }
        // 添加限制，只调用一次
        idleHandler = null;
        return false;
    }

    /**
     * Ends the call through the same finishCall path as the hang-up button.
     */
    private void onCallFailed() {
        finishCall();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RingPlayer.getInstance().release();
        mediaApi.removeCallStateListener(this);
        if (idleHandler != null) {
            // Dropping a handler that has not fired keeps a dial from starting after the fragment
            // is gone.
            Looper.myQueue().removeIdleHandler(idleHandler);
        }
        if (loadingController != null) {
            loadingController.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dots stop while the screen is hidden; onResume restarts them only if they were
        // stopped.
        if (loadingController != null) {
            loadingController.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If both permissions are now granted, refreshButtons also runs the close callback, which
        // leads to handlePermissionResult.
        if (permissionHolder != null) {
            permissionHolder.refreshButtons();
        }
        if (loadingController != null) {
            loadingController.restartIfStopped();
        }
    }

    @Override
    public void OnCallStateChange(Context context, long l, Call call, CallState callState) {
        if (call == null) {
            return;
        }
        // States fall into two groups; any state outside both lists is ignored too.
        if (callState == CallState.Failed
                || callState == CallState.Hangup
                || callState == CallState.Unknown
                || callState == CallState.Cancel
                || callState == CallState.Rejected) {
            // 结束类状态不在此处理
        } else if (callState == CallState.Answered
                || callState == CallState.Resuming
                || callState == CallState.Resumed
                || callState == CallState.Paused
                || callState == CallState.Pausing
                || callState == CallState.Updated
                || callState == CallState.Updating) {
            // Each matching state posts again, so Answered followed by Updating posts the video
            // route twice on the default EventBus.
            EventBus.getDefault().post(new CallInfoHolder("/doorvideo/callout/video"));
        }
    }

    @Override
    public void OnPushCallStateChange(Context context, CallState callState) {
    }

    /**
     * Hang-up ends the call the same way a failed dial does.
     */
    @OnClick(R.id.hangup)
    public void hangupClick(View view) {
        finishCall();
    }

    /**
     * Required by the listener interface; DTMF messages are not used on this screen.
     */
    @Override
    public void OnDtmfMessageLListner(Call call, String s) {

    }

    @Override
    public void OnMediaStreamReady(Call call, StreamType streamType) {

    }
}
