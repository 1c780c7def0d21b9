/*
 * Shows the waiting screen for an incoming door intercom call. It plays a ringtone, checks camera
 * and microphone permission, loads the caller avatar with retries, fills the department and door
 * names from mediaApi, and lets the user answer by video or audio, refuse, or open the door. Both
 * answer paths go through mediaApi.preCall behind a loading dialog, and that dialog's dismissal
 * cancels the pre-call; on proceed, acceptCall calls answerCall. Door info loads in initData when
 * mediaApi exists, or later in setData via awaitingData. A 25-second timeout posted on mainHandler
 * finishes the activity unless onDestroy removes it first.
 */
package com.lordavo.mobile.modules.doorvideo.video.fragment;

import jalnelix.sdk.DoorApi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.modules.doorvideo.video.widget.AnimateButton;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.PermissionUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.valsaza.voip.mediaengine.StreamType;
import com.valsaza.voip.sipenginev2.Call;
import com.valsaza.voip.sipenginev2.CallState;
import com.jalnelix.sdk.contract.JalneLixPhoneContract;
import com.jalnelix.sdk.core.JalnelixAPICallBack;
import com.jalnelix.sdk.core.IJalnelixMediaApi;
import com.jalnelix.sdk.core.exception.CustomerThrowable;
import com.jalnelix.sdk.model.IxlaRixInfo;

import app.error.ErrorMapper;
import app.widget.AppSettings;
import app.widget.RingPlayer;

import ixlarix.CallInfoHolder;

import events.VideoInitEvent;
import events.CallStateEvent;

import imageloader.ImageLoader;

import ui.tophint.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import statusbar.StatusBarUtils;

/**
 * 来电接听等待页面
 */
@SuppressLint("CheckResult")
@Route(path = "/doorvideo/callincome/wait")
public class IncomingWaitFragment extends BaseJalnelixVideoFragment implements JalneLixPhoneContract.InCallStateListener {

    @BindView(R.id.audio_receiver) public View mAudioReceiverView;
    @BindView(R.id.door_video_iv_avater) public ImageView mIvAvatar;
    @BindView(R.id.door_video_layout_accept) public LinearLayout mLayoutAccept;
    @BindView(R.id.view_stub) public ViewStub mViewStub;
    @BindView(R.id.door_video_tv_dep_name) public TextView tvDepName;
    @BindView(R.id.door_video_tv_door_name) public TextView tvDoorName;
    @BindView(R.id.door_video_tv_photo_desc) public TextView tvPhotoDesc;
    /**
     * Starts true and becomes false only in checkPermissions when camera or microphone is missing.
     * onResume reads it to know whether the permission panel is showing.
     */
    public boolean hasPermissions = true;
    /**
     * Set only when checkPermissions inflates the stub. onResume touches it only while
     * hasPermissions is false, which is exactly when it has been set.
     */
    public View inflatedPermissionView;
    /**
     * Counts reload attempts and is never reset. After the first load fails, reloads happen at
     * counts 1 to 4, each 2 seconds after a failure; at count 5 retryLoadAvatar returns without
     * loading.
     */
    public int retryCount;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs 25000 ms after initData and closes the activity if it is still open; onDestroy removes
     * it from mainHandler.
     */
    public final Runnable timeoutRunnable = () -> {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    };
    /**
     * True when mediaApi was null during initData. setData then posts the door-info load instead.
     */
    public boolean awaitingData = false;

    /**
     * Receives the combined result from requestPermissions; only a true result swaps the
     * permission panel for the answer controls.
     */
    private void onPermissionResult(Boolean result) {
        if (result && getActivity() != null && !getActivity().isFinishing()) {
            inflatedPermissionView.setVisibility(View.GONE);
            mLayoutAccept.setVisibility(View.VISIBLE);
            mAudioReceiverView.setVisibility(View.VISIBLE);
            showPermissionGrantedToast();
        }
    }

    private void requestPermissions(PermissionUtils.PermissionChecker checker, View view) {
        // For each of camera and microphone, the permission must be either granted or still
        // eligible for a rationale. Only if both qualify is the in-app request made; otherwise the
        // user is sent to the app settings screen.
        if ((checker.hasPermission(Manifest.permission.CAMERA)
                || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA))
                && (checker.hasPermission(Manifest.permission.RECORD_AUDIO) || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECORD_AUDIO))) {

            // zipWith waits for both requests and ANDs their results, so onPermissionResult sees
            // true only when both succeed; errors go to an empty consumer.
            PermissionUtils.requestAudio(getActivity())
                    .zipWith(PermissionUtils.requestStorageAndCamera(getActivity()),
                            (result, result2) -> result && result2)
                    .subscribe(
                            this::onPermissionResult,
                            RxUtils.getEmptyConsumer());
        } else {
            AppSettings.open(getActivity());
        }
    }

    private void showConnectingText() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            tvPhotoDesc.setText(R.string.connecting);
        }
    }

    private void retryLoadAvatar(String avatarUrl) {
        retryCount++;
        // Increment comes first, so the fifth scheduled retry is the first one dropped.
        if (retryCount >= 5) return;
        if (getActivity() != null && !getActivity().isFinishing()) {
            loadAvatar(avatarUrl);
        }
    }

    /**
     * initData posts setDoorInfoLater and setData posts setDoorInfoDeferred; both only delegate to
     * setDoorInfo and drop its boolean result.
     */
    private void setDoorInfoDeferred() {
        setDoorInfo();
    }

    private void setDoorInfoLater() {
        setDoorInfo();
    }

    /**
     * The URL is stored on the call view model before loading starts; a missing or empty
     * "avatar_url" skips both steps.
     */
    public void loadAvatarFromArguments() {
        Bundle args = getArguments();
        if (args == null) return;
        String avatarUrl = args.getString("avatar_url");
        if(!TextUtils.isEmpty(avatarUrl)) {
            getCallViewModel().avatarUrl = avatarUrl;
            // 加载图片
            loadAvatar(avatarUrl);
        }
    }

    public void onAvatarLoaded() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The text change is posted to the main looper so it runs after the Glide callback
            // returns.
            mainHandler.post(this::showConnectingText);
        }
    }

    public void retryAvatarLater(String avatarUrl) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            mainHandler.postDelayed(() -> retryLoadAvatar(avatarUrl), 2000L);
        }
    }

    @Override
    public void OnCallStateChange(Context context, long callId, Call call, CallState callState) {

        // Ignores callbacks that carry no call or no state.
        if (call == null || callState == null) return;

        // Terminal states do nothing here. Answered and every in-call state posts a CallInfoHolder
        // for the video route, so one call can post it several times.
        switch (callState) {
            case Failed:
            case Hangup:
            case Unknown:
            case Cancel:
            case Rejected:
                break;
            case Answered:
            case Resuming:
            case Resumed:
            case Pausing:
            case Paused:
            case Updated:
            case Updating: {
                //来电接通
                EventBus.getDefault().post(new CallInfoHolder("/doorvideo/callincome/video"));
            }
            break;

        }
    }

    @Override
    public void OnDtmfMessageLListner(Call call, String i) {

    }

    @Override
    public void OnMediaStreamReady(Call call, StreamType streamType) {

    }

    @Override
    public void OnPushCallStateChange(Context context, CallState callState) {

    }

    /**
     * Unboxes both arguments, so a null Boolean throws NullPointerException.
     */
    public static Boolean and(Boolean b1, Boolean b2) {
        return b1 && b2;
    }

    /**
     * Stops the ring and dims and disables both answer controls before answerCall, so a second tap
     * cannot answer twice.
     */
    public final void acceptCall(View view) {
        RingPlayer.getInstance().release();
        tvPhotoDesc.setText(R.string.switching_to_call);
        mAudioReceiverView.setEnabled(false);
        mAudioReceiverView.setAlpha(0.8f);
        mLayoutAccept.setEnabled(false);
        mLayoutAccept.setAlpha(0.8f);
        mediaApi.answerCall();
    }

    public void loadAvatar(String url) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Both listener methods return false, so Glide still places the drawable into
            // mIvAvatar through the target. A failure schedules a retry; a success shows the
            // connecting text and keeps the drawable on the view model.
            ImageLoader.loadDrawable(getActivity(), url).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    retryAvatarLater(url);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    onAvatarLoaded();
                    getCallViewModel().avatarDrawable = resource;
                    return false;
                }
            })
            .apply(RequestOptions.centerCropTransform())
            .into(new DrawableImageViewTarget(mIvAvatar));
        }
    }

    public void showPermissionGrantedToast() {
        ToastUtils.showBrandTip(getActivity(), R.string.permission_all_granted);
    }

    /**
     * Returns true only when mediaApi has no call info and finishCall was invoked. The department
     * label is set only if RoomService finds a room for the app room id, while the door name is
     * set whenever info exists. Registering the call state listener here means state changes are
     * heard only after door info has loaded.
     */
    public boolean setDoorInfo() {
        // Logs whether the activity is still live.
        Log.i(TAG, "setDoorInfo: " + !(getActivity() == null || getActivity().isFinishing()));
        IxlaRixInfo info = mediaApi.getIxlaRixInfo();
        if (info != null) {
            JalneLixRoom room = ARouter.getInstance().navigation(RoomService.class).findRoom(info.getAppRoomId());

            if (room != null) {
                tvDepName.setText(formatDepartmentLabel(room.depName, info.getJalnelixName()));
            }
            // 显示接口返回的门口机名称
            tvDoorName.setText(info.getJalnelixName());

            // 监听通话状态
            mediaApi.addCallStateListener(this);

        } else {
            finishCall();
            return true;
        }
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 播放铃声
        RingPlayer.getInstance().playIncome(getActivity().getApplicationContext());

        checkPermissions();
        loadAvatarFromArguments();
        if (mediaApi != null) {
            // Posted to a later main-loop pass rather than run inline.
            mainHandler.post(this::setDoorInfoLater);
        } else {
            awaitingData = true;
        }
        // Starts the 25000 ms window after which timeoutRunnable closes the screen.
        mainHandler.postDelayed(timeoutRunnable, 25000L);

        EventBus.getDefault().post(new VideoInitEvent());
        EventBus.getDefault().post(new CallStateEvent());
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.door_video_fragment_income_call_wait_layout, container, false);
    }

    /**
     * If either permission is missing, hides both answer controls and inflates the permission
     * panel from the stub. A ViewStub can be inflated only once.
     */
    public void checkPermissions() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            PermissionUtils.PermissionChecker checker = new PermissionUtils.PermissionChecker(getActivity());
            boolean hasCamera = checker.hasPermission(Manifest.permission.CAMERA);
            boolean hasRecordAudio = checker.hasPermission(Manifest.permission.RECORD_AUDIO);
            if (!hasRecordAudio || !hasCamera) {
                hasPermissions = false;
                mLayoutAccept.setVisibility(View.GONE);
                mAudioReceiverView.setVisibility(View.GONE);
                inflatedPermissionView = mViewStub.inflate();
                inflatedPermissionView.setVisibility(View.VISIBLE);
                StatusBarUtils.fitStatusBarForFragment(this, inflatedPermissionView);
                TextView messageTv = inflatedPermissionView.findViewById(R.id.request_permission_tv);
                // The string resource holds HTML markup, which Html.fromHtml turns into styled
                // text.
                messageTv.setText(Html.fromHtml(getString(R.string.require_open_permission_desc)));

                inflatedPermissionView.findViewById(R.id.retry_permission_btn)
                        .setOnClickListener(view -> requestPermissions(checker, view));
            }
        }

    }

    /**
     * Dismissing the loading dialog cancels the pre-call. Failure and timeout both hide the
     * loading and show the same toast; only proceed goes on to acceptCall. The value 10000 is
     * passed as preCall's timeout argument.
     */
    @OnClick({R.id.door_video_layout_accept})
    public void onAcceptCall(View view) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            showLoading(null, true);
            if (mLoadingDialog != null) {
                mLoadingDialog.setOnDismissListener(dialog -> mediaApi.cancelPreCall());
            }
            mediaApi.preCall(getActivity(), new IJalnelixMediaApi.OnPreCallListener() {
                @Override
                public void onFailure() {
                    hideLoading();
                    ToastUtils.showRedTipShort(getActivity(), R.string.cannot_connect_to_door);
                }

                @Override
                public void onProceed() {
                    hideLoading();
                    acceptCall(view);
                }

                @Override
                public void onTimeout() {
                    hideLoading();
                    ToastUtils.showRedTipShort(getActivity(), R.string.cannot_connect_to_door);
                }
            }, 10000);
        }
    }

    @OnClick({R.id.audio_receiver})
    public void onAcceptAudioCall(View view) {
        showLoading(null, true);
        if (mLoadingDialog == null) {
            return;
        }
        mLoadingDialog.setOnDismissListener(dialog -> mediaApi.cancelPreCall());
        mediaApi.preCall(getActivity(), new IJalnelixMediaApi.OnPreCallListener() {
            @Override
            public void onFailure() {
                hideLoading();
                ToastUtils.showRedTipShort(getActivity(), R.string.cannot_connect_to_door);
            }

            @Override
            public void onProceed() {
                hideLoading();
                getCallViewModel().audioCallAccepted = true;
                acceptCall(view);
            }

            @Override
            public void onTimeout() {
                hideLoading();
                ToastUtils.showRedTipShort(getActivity(), R.string.cannot_connect_to_door);
            }
        }, 10000);
    }

    @OnClick({R.id.door_video_layout_call})
    public void onClickOpenDoor(View view) {
        IxlaRixInfo info = mediaApi.getIxlaRixInfo();
        if (info != null) {
            AnimateButton button = (AnimateButton)view;
            button.setEnabled(false);
            button.startLoading();
            DoorApi.openDoorWithCallbackCompat(info.getAppRoomId(), info.getDoorId(), info.getTransactionID(), new JalnelixAPICallBack<String>() {
                @Override
                public void onFailure(CustomerThrowable throwable) {
                    button.showResult(false);
                    button.setEnabled(true);
                    BshCustomException exp = ErrorMapper.toCustomException(throwable);
                    if (!TextUtils.isEmpty(exp.getMessage())) {
                        ToastUtils.showRedTip(getActivity(), exp.getMessage());
                    }
                }

                @Override
                public void onResponse(String d) {
                    button.showResult(true);
                    ToastUtils.showBrandTip(getActivity(), R.string.open_door_success_tip);
                    scheduleHangup();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Releases the ring, stops listening, cancels any pending pre-call, and removes the
        // 25-second timeout so it cannot fire after destruction.
        super.onDestroy();
        RingPlayer.getInstance().release();
        mediaApi.removeCallStateListener(this);
        mediaApi.cancelPreCall();
        mainHandler.removeCallbacks(timeoutRunnable);
    }

    @OnClick({R.id.door_video_layout_permission_tip})
    public void onRefuseCall(View view) {
        finishCall();
    }

    @Override
    public void onResume() {
        // Re-checks permissions when the user returns, for example from the settings screen. It
        // acts only if they were missing before and both are now granted.
        super.onResume();
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // 之前没有权限时，回到页面后检查是否已经授权
        PermissionUtils.PermissionChecker checker = new PermissionUtils.PermissionChecker(getActivity());
        boolean hasCamera = checker.hasPermission(Manifest.permission.CAMERA);
        boolean hasRecordAudio = checker.hasPermission(Manifest.permission.RECORD_AUDIO);
        if (!hasPermissions && hasCamera && hasRecordAudio) {
            hasPermissions = true;
            inflatedPermissionView.setVisibility(View.GONE);
            mLayoutAccept.setVisibility(View.VISIBLE);
            mAudioReceiverView.setVisibility(View.VISIBLE);
            showPermissionGrantedToast();
        }
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        if (awaitingData) {
            mainHandler.post(this::setDoorInfoDeferred);
        }
    }
}
