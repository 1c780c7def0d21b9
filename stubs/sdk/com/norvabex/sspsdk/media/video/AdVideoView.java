// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.media.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.VideoView;

/** The splash's video creative. */
public class AdVideoView extends VideoView {

    public interface VideoListener {
        void onVideoPrepared(int width, int height);

        void onVideoComplete();
    }

    public interface ErrorListener {
        void onVideoError(int what, int extra);
    }

    public VideoListener videoListener;
    public ErrorListener errorListener;

    public AdVideoView(Context context) {
        super(context);
    }

    public void setVideoListener(VideoListener listener) { videoListener = listener; }

    public void setErrorListener(ErrorListener listener) { errorListener = listener; }

    /** Hands the player's events to the listeners and starts playing once prepared. */
    public void prepare() {
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (videoListener != null) {
                    videoListener.onVideoPrepared(mp.getVideoWidth(), mp.getVideoHeight());
                }
                start();
            }
        });
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (videoListener != null) {
                    videoListener.onVideoComplete();
                }
            }
        });
        setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (errorListener != null) {
                    errorListener.onVideoError(what, extra);
                }
                return true;
            }
        });
    }
}
