/*
 * Full-screen ad variant whose main creative is a video player instead of an image.
 * setMainCreative() builds the player from the bound ad and slot, so bind() must come first, and
 * starts the mute state from the slot. The player's callbacks are forwarded to the full-screen
 * listener. When rendering starts, the volume icon is shown and the title is hidden unless
 * keepTitle is set. The mute flag, the player and the volume icon change together through mute()
 * and unmute(), which are called from icon taps and from volume changes reported by the player.
 */
package com.norvabex.sspsdk.ssp.fullscreen;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cj.mobile.wm.appsdkdex.R;

import com.norvabex.sspsdk.internal.model.AdItem;
import com.norvabex.sspsdk.media.player.VideoPlayerCallback;
import com.norvabex.sspsdk.media.player.VideoPlayerView;

public class VideoFullScreenAdView extends FullScreenAdView {

    public ImageView volumeIcon;
    public boolean muted;
    public VideoPlayerView videoPlayer;

    public VideoFullScreenAdView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Looked up after super.initViews() has created the icon, then set to match the mute state
        // chosen in setMainCreative().
        volumeIcon = findViewById(R.id.qy_full_screen_ad_video_volume);
        if (volumeIcon != null) {
            volumeIcon.setImageResource(muted ?
                    R.drawable.qy_ic_volume_off_with_bg : R.drawable.qy_ic_volume_on_with_bg);
        }
    }

    @Override
    public void setMainCreative(ImageView creative, float imgRatio) {
        // The passed ImageView is ignored; only its ratio is kept. The adSlot read here must
        // already be set by bind().
        this.aspectRatio = imgRatio;
        muted = adSlot.isMute();
        VideoPlayerCallback videoCallback = new VideoPlayerCallback() {
            @Override
            public void onRenderStart(AdItem adItem) {
                // Any exception is swallowed, for example when the views have not been added yet
                // and findViewById returns null.
                try {
                    videoStarted = true;
                    findViewById(R.id.qy_full_screen_ad_video_volume).setVisibility(View.VISIBLE);
                    if (!keepTitle) {
                        findViewById(R.id.qy_full_screen_ad_title).setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    // ignore
                }
            }

            @Override
            public void onStart(AdItem adItem) {
                callback.onPlay();
            }

            @Override
            public void onError(AdItem adItem, int code, int ext) {
                callback.onError("media player error, what:" + code + ";ext:" + ext);
            }

            @Override
            public void onProgress(AdItem adItem, long position, long duration) {
                // Only the duration is forwarded; the position is dropped.
                callback.onProgress(duration);
            }

            @Override
            public void onComplete(AdItem adItem) {
                // Re-applies the mute state and re-runs the render-start steps, so the volume icon
                // and the title state hold after completion, then reports completion.
                videoPlayer.setMute(muted);
                onRenderStart(adItem);
                callback.onComplete();
            }

            @Override
            public void onVolumeChanged(AdItem adItem, float volume) {
                // Volume above 0 while muted unmutes, and volume 0 while unmuted mutes; other
                // combinations change nothing.
                if (volume > 0 && muted) {
                    unmute();
                } else if (volume <= 0 && !muted) {
                    mute();
                }
            }

            @Override
            public void onPrepared(AdItem adItem) {
                // Mute is applied before play() so playback starts at the chosen volume.
                videoPlayer.setMute(muted);
                videoPlayer.play();
            }
        };
        videoPlayer = VideoPlayerView.create(getContext(), adItem, adSlot, true, false, false, 1.0f, videoCallback);
        videoPlayer.setDisplayMode(1);
        videoPlayer.setId(R.id.qy_interstitial_main_creative);
        this.mainCreative = this.videoPlayer;
        this.mainCreative.setId(R.id.qy_full_screen_main_creative);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        // Volume taps toggle the mute state and return early, so they never reach the close
        // handling in the parent.
        if (v.getId() == R.id.qy_full_screen_ad_video_volume) {
            if (muted) {
                unmute();
            } else {
                mute();
            }
            return true;
        }
        return super.onTouch(v, event);
    }

    /**
     * Keeps the player, the icon image and the flag in step.
     */
    private void mute() {
        videoPlayer.setMute(true);
        volumeIcon.setImageResource(R.drawable.qy_ic_volume_off_with_bg);
        muted = true;
    }

    private void unmute() {
        videoPlayer.setMute(false);
        volumeIcon.setImageResource(R.drawable.qy_ic_volume_on_with_bg);
        muted = false;
    }
}
