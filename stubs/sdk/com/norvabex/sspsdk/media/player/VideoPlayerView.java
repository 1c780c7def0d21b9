// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.internal.model.AdItem;
import com.norvabex.sspsdk.media.video.AdResourceCache;

/** Plays an ad's video creative (its creative URL, or the cached file) and reports to a callback. */
public class VideoPlayerView extends FrameLayout {
    public final VideoView videoView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public AdItem adItem;
    public VideoPlayerCallback callback;
    public MediaPlayer mediaPlayer;
    public boolean muted;
    public boolean loop;
    public int displayMode;
    public boolean started;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (videoView.isPlaying()) {
                callback.onProgress(adItem, videoView.getCurrentPosition(), videoView.getDuration());
            }
            handler.postDelayed(this, 1000L);
        }
    };

    public VideoPlayerView(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** A player of the item's video; with autoPlay it starts when prepared. */
    public static VideoPlayerView create(Context context, AdItem adItem, QyAdSlot adSlot, boolean autoPlay, boolean loop,
            boolean cacheFirst, float volume, VideoPlayerCallback callback) {
        VideoPlayerView view = new VideoPlayerView(context);
        view.init(adItem, adSlot, autoPlay, loop, cacheFirst, volume, callback);
        return view;
    }

    protected void init(final AdItem item, QyAdSlot adSlot, final boolean autoPlay, boolean loop, boolean cacheFirst,
            final float volume, VideoPlayerCallback playerCallback) {
        this.adItem = item;
        this.callback = playerCallback;
        this.loop = loop;
        this.muted = adSlot != null && adSlot.isMute();
        String url = item.getCreativeUrl();
        String path = cacheFirst ? AdResourceCache.getInstance().getCachePath(url, "video") : null;
        videoView.setVideoPath(path != null ? path : url);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                mp.setLooping(VideoPlayerView.this.loop);
                applyVolume(muted ? 0f : volume);
                callback.onPrepared(adItem);
                if (autoPlay) {
                    play();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(progress);
                callback.onComplete(adItem);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                handler.removeCallbacks(progress);
                callback.onError(adItem, what, extra);
                return true;
            }
        });
    }

    public void play() {
        videoView.start();
        if (!started) {
            started = true;
            callback.onRenderStart(adItem);
            callback.onStart(adItem);
        }
        handler.removeCallbacks(progress);
        handler.post(progress);
    }

    public void pause() {
        videoView.pause();
        handler.removeCallbacks(progress);
    }

    public void resume() {
        play();
    }

    /** Pauses a playing video or resumes a paused one; true when it is now paused. */
    public boolean togglePause() {
        if (videoView.isPlaying()) {
            pause();
            return true;
        }
        resume();
        return false;
    }

    public void release() {
        handler.removeCallbacks(progress);
        videoView.stopPlayback();
        mediaPlayer = null;
    }

    public void setMute(boolean mute) {
        muted = mute;
        applyVolume(mute ? 0f : 1f);
    }

    private void applyVolume(float volume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
        callback.onVolumeChanged(adItem, volume);
    }

    /** 0: fit inside, 1: fill the view. */
    public void setDisplayMode(int mode) {
        displayMode = mode;
        LayoutParams params = (LayoutParams) videoView.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = mode == 1 ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        videoView.setLayoutParams(params);
    }
}
