/*
 * Runs the screen of an ongoing door call: video surfaces, or an avatar once the call is switched
 * to audio-only, plus mic, speaker, hang-up and open-door buttons and a 90 second countdown.
 * `initCallSession` can be reached from both `initData` and `setData` but runs once per view. It
 * registers the call state listener, starts the camera or shows the avatar, applies the mic and
 * audio route, and starts a `CountDownTimer`. Each tick calls `update`, which asks for a video
 * refresh while no bitrate has arrived and redraws the remaining time. When the countdown finishes
 * the call is hung up. The mic, speaker and audio-only state live in the shared `CallViewModel`,
 * and `onDestroyView` undoes the registration, stops video and cancels the timer.
 */
package com.lordavo.mobile.modules.doorvideo.video.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import logging.Logger2;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.doorvideo.video.CallViewModel;
import com.lordavo.mobile.modules.doorvideo.video.widget.AnimateButton;
import com.lordavo.mobile.utils.ClickUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.valsaza.voip.mediaengine.StreamType;
import com.valsaza.voip.mediaengine.VideoFrameInfo;
import com.valsaza.voip.sipenginev2.Call;
import com.valsaza.voip.sipenginev2.CallState;
import com.jalnelix.sdk.contract.JalneLixPhoneContract;

import ixlarix.SpeakerStateListener;

import events.CallStateEvent;
import events.VideoInitEvent;

import org.greenrobot.eventbus.EventBus;

import imageloader.ImageLoader;

public class DoorVideoFragment extends BaseJalnelixVideoFragment implements JalneLixPhoneContract.InCallStateListener {

    @BindView(R.id.gl_surfaceview) public GLSurfaceView glSurfaceView;
    @BindView(R.id.surfaceview) public SurfaceView surfaceView;

    @BindView(R.id.tv_call_time) public TextView tvCallTime;
    @BindView(R.id.tv_dep_name) public TextView tvDepName;
    @BindView(R.id.tv_door_name) public TextView tvDoorName;
    @BindView(R.id.tv_call_state) public TextView tvCallState;

    @BindView(R.id.tv_open_door) public View openDoorButton;
    @BindView(R.id.imageViewMic) public ImageView ivMic;
    @BindView(R.id.imageViewSpeaker) public ImageView ivLoudSpeaker;
    @BindView(R.id.layoutBackReceiver) public View mAudioReceiverView;
    @BindView(R.id.iv_avatar) public ImageView mIvAvatar;

    /**
     * Created in `initCallSession` and cancelled in `onDestroyView`.
     */
    public CountDownTimer callTimer;
    /**
     * Stays 0 until the time is first shown; `updateCallTimeText` then sets it.
     */
    public long callStartTime;
    /**
     * Counts timer ticks and paces the bitrate checks in `update`.
     */
    public long frameTick;
    /**
     * Guards `initCallSession` against running twice for one view; it is cleared in
     * `onDestroyView`.
     */
    public boolean callInitialized;
    /**
     * Latches true once a bitrate check finds video, which stops further refreshes.
     */
    public boolean bitrateChecked;
    public boolean fallbackEnabled = true;
    /**
     * Counts avatar load retries; `retryLoadAvatar` stops retrying once it reaches 5.
     */
    public int avatarRetryCount;

    @OnClick(R.id.tv_open_door)
    public void onClickOpenDoor(View v){
        // The cast requires the `tv_open_door` view to be an `AnimateButton`.
        AnimateButton button = (AnimateButton) v;
        openDoor(button);
    }

    @OnClick(R.id.imageViewMic)
    public void onClickMic() {
        // Taps that come too quickly are ignored, so a double tap does not flip the mic twice.
        if (ClickUtils.isFastClick()) return;

        CallViewModel viewModel = getCallViewModel();
        Log.i(TAG, "onClickMic: "+viewModel.micOn);
        // `^= true` flips `micOn` in the shared model and passes the new value to `muteMic`; the
        // log line above shows the value before the flip.
        mediaApi.muteMic(viewModel.micOn ^= true);
        updateMicIcon();
    }

    @OnClick(R.id.imageViewSpeaker)
    public void onClickSpeaker() {
        if (ClickUtils.isFastClick()) return;

        CallViewModel callViewModel = getCallViewModel();
        // Uses the live `AudioManager` state, not the model flag, so the toggle follows the real
        // route. The icon is set directly with the new state, since the listener only fires when
        // the flag changes.
        boolean isSpeakerOn = callViewModel.isSpeakerOn();
        Log.i(TAG, "onClickSpeaker: "+ isSpeakerOn);

        callViewModel.setAudioRoute(!isSpeakerOn);
        updateSpeakerIcon(!isSpeakerOn);
    }

    @OnClick(R.id.imageViewHangup)
    public void onClickVideoHangup(){
        finishCall();
    }

    @OnClick(R.id.layoutBackReceiver)
    public void onAcceptAudioCall(View view){
        // The view is hidden on the first tap. The flag is set before `showAvatarView` because
        // that method acts only when `audioCallAccepted` is true.
        view.setVisibility( View.GONE );

        getCallViewModel().audioCallAccepted = true;

        showAvatarView();
    }
    /**
     * These SDK callbacks are left empty; the fragment is still registered for them in
     * `initCallSession`.
     */
    @Override
    public void OnCallStateChange(Context context, long callId, Call call, CallState state) {}
    @Override
    public void OnDtmfMessageLListner(Call call, String s) {}
    @Override
    public void OnMediaStreamReady(Call call, StreamType streamType) {}
    @Override
    public void OnPushCallStateChange(Context context, CallState state) {}

    /**
     * Example: 45,300 ms passed leaves 44,700 ms; the 700 ms remainder rounds up to 45,000, giving
     * "00:45". With 0 ms passed the result is "01:30", and past 90 seconds it shows "00:00".
     */
    public static String formatRemainingTime(long callStartTime) {
        long passedTimeMs = System.currentTimeMillis() - callStartTime;
        StringBuilder stringBuilder = new StringBuilder();
        // The 90,000 ms window matches the length of the countdown timer.
        long remainingTime = 90000L - passedTimeMs;
        if (remainingTime < 0) remainingTime = 0;
        // A remainder above 500 ms rounds up to the next whole second; exactly 500 rounds down, so
        // 44,500 ms shows "00:44".
        if (remainingTime % 1000 > 500) remainingTime += 1000 - remainingTime % 1000;
        long minutes = remainingTime / 60000L;

        if (minutes < 10) {
            stringBuilder.append("0");
        }
        stringBuilder.append(minutes);
        stringBuilder.append(":");

        long restTime = remainingTime % 60000L;
        // Seconds come from what is left after the whole minutes; after the rounding above, the
        // fraction is truncated.
        long second = restTime % 1000 > 500 ? (long) Math.ceil(restTime * 1.0F / 1000) : (long) (restTime * 1.0F / 1000);
        if (second < 10) {
            stringBuilder.append("0");
        }
        stringBuilder.append(second);
        return stringBuilder.toString();
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_door_video, container, false);
    }

    public void openDoor(AnimateButton button) {

    }

    public void bindCallerInfo(TextView tv) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Logger2.infoWithTag(TAG, "正在初始化视频");
        // The session starts before the caller labels are bound. Both events are posted after the
        // session has been started.
        initCallSession();
        bindCallerInfo(tvDepName);

        VideoInitEvent event = new VideoInitEvent();
        EventBus.getDefault().post(event);

        CallStateEvent callStateEvent = new CallStateEvent();
        EventBus.getDefault().post(callStateEvent);

    }

    @Override
    public void onResume() {
        super.onResume();

        // 未切换为仅音频通话时启动视频通道
        if (! getCallViewModel().audioCallAccepted ) {
            mediaApi.startVideoChannel( getActivity() );
        }
    }

    @Override
    public void setData(@Nullable Object data) {
        super.setData(data);
        // `setData` may come before the view is bound or after `initData`; the guard in
        // `initCallSession` makes the extra call harmless.
        initCallSession();

    }

    public void initCallSession(){
        // `glSurfaceView` is null until binding, so a call made too early does nothing and does
        // not set the flag, which lets a later call still start the session.
        if (callInitialized || mediaApi==null || glSurfaceView == null) return;
        callInitialized = true;

        mediaApi.addCallStateListener(this);
        CallViewModel callViewModel =  getCallViewModel();
        if(! callViewModel.audioCallAccepted ){
            mediaApi.initCamera(getActivity(),glSurfaceView,surfaceView);


        }else {
            showAvatarView();
        }
        // Reapplies the stored mic state, so a recreated view keeps the user's choice.
        mediaApi.muteMic(callViewModel.micOn);

        Logger2.tag(TAG).log("headset[%b] spk[%b]",
                callViewModel.headsetConnected,
                callViewModel.speakerOn);

        // The speaker is requested only with no Bluetooth, no wired headset and `speakerOn` true;
        // for example, `headsetConnected` true routes to Bluetooth or the earpiece.
        callViewModel.setAudioRoute(
                !callViewModel.bluetoothActive
                        && !callViewModel.headsetConnected
                        && callViewModel.speakerOn);

        // 已切换为仅音频通话或 audioOnly 未置位时隐藏界面
        if (callViewModel.audioCallAccepted || !callViewModel.audioOnly) {
            mAudioReceiverView.setVisibility(View.GONE);
        }

        updateMicIcon();
        updateSpeakerIcon(callViewModel.speakerOn);
        // The listener is replaced on each session and points at this fragment's icon.
        callViewModel.speakerStateListener = new SpeakerStateListener() {
            @Override
            public void onSpeakerStateChanged(boolean isSpeakerOn) {
                updateSpeakerIcon(isSpeakerOn);
            }
        };


        // Runs 90 one-second ticks; a tick is skipped while the activity is missing or finishing.
        callTimer = new CountDownTimer(90000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (getActivity()!=null && !getActivity().isFinishing()){
                    update();
                }
            }

            @Override
            public void onFinish() {
                // Draws the time one last time, which should read "00:00", before hanging up.
                refreshCallTime(DoorVideoFragment.this);

                mediaApi.hangup();
            }
        }.start();
    }

    public static void refreshCallTime(DoorVideoFragment instance) {
        instance.updateCallTimeText();
    }

    public final void updateSpeakerIcon(boolean isSpeakerOn) {
        if (ivLoudSpeaker == null) return;
        ivLoudSpeaker.setImageResource(isSpeakerOn
                ? R.drawable.ic_speaker_on
                : R.drawable.ic_speaker_off);
    }

    public final void updateMicIcon() {
        if (ivMic == null) return;
        CallViewModel callViewModel =  getCallViewModel();
        ivMic.setImageResource(callViewModel.micOn
                ? R.drawable.ic_mic_on
                : R.drawable.ic_mic_off);
    }

    private void retryLoadAvatar(String url) {
        // The counter is raised before the limit check, so failures 1 to 4 trigger a reload and
        // the fifth stops; the first attempt and four retries make at most five loads.
        avatarRetryCount++;
        if (avatarRetryCount >= 5) return; // 重试次数上限
        if (getActivity() == null || getActivity().isFinishing()) return;

        loadAvatar(url);
    }

    public void loadAvatarFromArguments() {
        if (getArguments() == null) return;
        String avatarUrl = getArguments().getString("avatar_url");
        if (TextUtils.isEmpty(avatarUrl)) return;
        getCallViewModel().avatarUrl = avatarUrl;
        loadAvatar(avatarUrl);
    }

    public void scheduleAvatarRetry(String avatarUrl) {
        if (getActivity() == null || getActivity().isFinishing()) return;

        // The retry is posted on a view, so it runs on the UI thread 2 seconds later and then
        // re-checks the activity.
        mAudioReceiverView.postDelayed(()-> {
            retryLoadAvatar(avatarUrl);

        }, 2000);
    }

    public void loadAvatar( String avatarUrl ) {
        if (getActivity() == null || getActivity().isFinishing()) return;

        // 头像加载失败时重新加载
        ImageLoader.loadDrawable( getActivity(), avatarUrl )
                .listener( new RequestListener<Drawable>(){
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // 重新执行 加载 只加载 5 次
                        scheduleAvatarRetry(avatarUrl);

                        // Returning false lets Glide carry on with its normal failure handling for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(RequestOptions.centerCropTransform())
                .into(new DrawableImageViewTarget(mIvAvatar));
    }

    public final void showAvatarView() {
        // 显示头像
        if (getCallViewModel().audioCallAccepted ) {
            mediaApi.stopVideoChannel();

            glSurfaceView.setVisibility(View.GONE);
            surfaceView.setVisibility(View.GONE);
            mIvAvatar.setVisibility(View.VISIBLE);

            // 头像
            if (getCallViewModel().avatarDrawable != null) {
                mIvAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mIvAvatar.setImageDrawable(getCallViewModel().avatarDrawable);
            } else {
                loadAvatarFromArguments();
            }
        }
    }

    public void update() {
        CallViewModel callViewModel =  getCallViewModel();
        // In audio-only mode the state text is hidden and no video checks run, but the tick still
        // counts and the time is redrawn.
        if ( callViewModel.audioCallAccepted ) {
            tvCallState.setVisibility( View.GONE);

        } else {
            VideoFrameInfo videoFrameInfo = mediaApi.getVideoFrameInfo();
            // Checks run at `frameTick` 6, 11, 16 and so on, about every 5 seconds after the first
            // six ticks.
            if (frameTick > 5
                    && (frameTick % 5) == 1) {

                // While no bitrate has been seen, each check asks for a video refresh. The first
                // non-zero reading latches `bitrateChecked` for the rest of the session.
                if (!bitrateChecked && 0 == videoFrameInfo.rx_bitrate) {
                    // 尚未收到视频码率，刷新视频
                    mediaApi.refreshVideo( getActivity() );

                } else {
                    bitrateChecked = true;

                }
            }
        }
        frameTick++;

        updateCallTimeText();
    }

    public final void updateCallTimeText() {
        if (tvCallTime == null) return;

        // The start time is fixed on the first draw, so the 90 seconds are counted from when the
        // time is first shown.
        if (callStartTime == 0) {
            callStartTime = System.currentTimeMillis();
        }

        String time = formatRemainingTime(callStartTime);

        // In audio-only mode the time is wrapped in the audio-call string resource.
        tvCallTime.setText( getCallViewModel().audioCallAccepted
                ? getString(R.string.call_audio_time, time)
                : time);
    }

    @Override
    public void onDestroyView() {
        mediaApi.removeCallStateListener(this);
        mediaApi.stopVideoChannel();
        callTimer.cancel();
        // Cleared so that a recreated view can run `initCallSession` again.
        callInitialized = false;
        super.onDestroyView();
    }

}
