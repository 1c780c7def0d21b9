// Stand-in for the insight ad SDK's player view (com.talnobex.insightvision; no served artifact):
// only the members its vendored code calls. In src because it drives the vendored InsightPlayer.
package com.talnobex.insightvision.openadsdk.player.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import ad.render.InsightPlayer;
import ad.render.PlayerListener;
import ad.render.StateListener;

import com.talnobex.insightvision.openadsdk.l.c;

/** Shows an InsightPlayer's video on a texture and passes its state and position on. */
public class InsightPlayerView extends FrameLayout implements TextureView.SurfaceTextureListener {
    /**
     * Either the player or the surface can arrive first. Whichever arrives second hands the
     * surface to the player.
     */
    private InsightPlayer player;
    /**
     * Listeners are read each time the player calls back, so they can be set or replaced before or
     * after setInsightPlayer.
     */
    private StateListener stateListener;
    private PlayerListener positionListener;
    /**
     * Non-null only while the texture exists. It is created from the texture and released when the
     * texture goes.
     */
    private Surface surface;
    /**
     * Remembered so getLooping answers even before a player is attached.
     */
    private boolean looping;
    private c scaleMode = c.FIT_CENTER;

    public InsightPlayerView(Context context) {
        this(context, null);
    }

    public InsightPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The texture fills this frame and this view listens for its lifecycle. No surface exists
        // until the texture is attached and available.
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean getLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        // The flag is stored even without a player, but it reaches only a player that is already
        // attached; a later player does not receive it.
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void setVideoScaleMode(c scaleMode) {
        // The mode is only stored; nothing shown here reads it.
        this.scaleMode = scaleMode;
    }

    public void setOnVideoStateChangeListener(StateListener listener) {
        this.stateListener = listener;
    }

    public void setOnVideoPositionListener(PlayerListener listener) {
        this.positionListener = listener;
    }

    public void setInsightPlayer(InsightPlayer player) {
        this.player = player;
        // The player's callbacks are wrapped once here. Each wrapper reads the current listener
        // field, so a listener set later still receives events, and a null listener simply drops
        // them.
        player.setStateListener((p, state) -> {
            if (stateListener != null) {
                stateListener.onStateChanged(p, state);
            }
        });
        player.setPlayerListener(position -> {
            if (positionListener != null) {
                positionListener.onProgress(position);
            }
        });
        // If the texture was ready before the player was set, the waiting surface is passed on
        // now.
        if (surface != null) {
            player.setSurface(surface);
        }
    }

    public InsightPlayer getInsightPlayer() {
        return player;
    }

    /**
     * This method and the control calls below do nothing until a player is set.
     */
    public void setDataSource(String url) {
        if (player != null) {
            player.setDataSource(url);
        }
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    public void prepare() {
        if (player != null) {
            // Preparation is asynchronous, so start should follow once the state listener reports
            // the player prepared.
            player.prepareAsync();
        }
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void pause() {
        if (player != null) {
            // Forwards to the player's pausePlayback.
            player.pausePlayback();
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public void release() {
        if (player != null) {
            // The player is released, but the reference is kept, so later calls still reach the
            // released player.
            player.release();
        }
    }

    public boolean isPlaying() {
        // With no player attached, this reports not playing.
        return player != null && player.isPlaying();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // Each new texture gets a new Surface, which goes to the player only if one is attached.
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The Surface is released and cleared so the player never gets a stale one. Returning true
        // tells TextureView to release the SurfaceTexture itself.
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
