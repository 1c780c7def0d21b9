/*
 * Wraps one Android MediaPlayer behind the VideoPlayer interface and keeps its own copy of the
 * player state, because MediaPlayer cannot be asked which state it is in. Each control call checks
 * that copy with isStateIn, calls MediaPlayer, then records the new state with updateState, which
 * also tells the state listener. MediaPlayer callbacks come back into this same object and are
 * passed to the registered listeners. While playing, a PlayerHandler message loop reports the
 * position every 500 ms. Any exception is logged and swallowed, so a failed call leaves the state
 * as it was.
 */
package ad.render;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.Surface;

import com.talnobex.insightvision.openadsdk.player.PlayerError;
import com.talnobex.insightvision.openadsdk.player.state.BufferingState;
import com.talnobex.insightvision.openadsdk.player.state.PlayerState;

import java.util.Map;

/**
 * The object registers itself for every MediaPlayer callback and as the handler's message
 * callback, so all events pass through the methods below.
 */
public class InsightPlayer implements VideoPlayer,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener, PlayerHandler.MessageCallback{

    /**
     * Null if construction failed or after release; every method checks for null, so calls on a
     * released player do nothing.
     */
    public MediaPlayer mediaPlayer = null;
    public boolean playWhenReady = true;
    /**
     * Only setDataSourceByContext records the source here; the other two setters leave this value
     * as it is.
     */
    public String dataSource = "";
    /**
     * The last volume that MediaPlayer accepted; isMuted and getVolume read only this value.
     */
    public float volume = 1f;
    /**
     * Each state guard reads this field, so it must be updated after every MediaPlayer transition
     * and callback.
     */
    public PlayerState state;
    public PlayerListener progressListener;
    public StateListener stateListener;
    public OnVideoSizeChangedListener videoSizeListener;
    public InfoListener infoListener;
    public ErrorListener errorListener;

    /**
     * Message code of the progress loop; startProgressUpdates, cancelProgressUpdates and
     * handleMessage all use it.
     */
    private static final int MESSAGE_PROGRESS = 100;
    public PlayerHandler handler;
    /**
     * Last buffered percentage from onBufferingUpdate, from 0 to 100.
     */
    public int bufferingPercent;

    public InsightPlayer(boolean looping) {
        super();
        // A failure here is only logged, so fields assigned before the failing step keep their
        // values and the rest stay at their defaults.
        try {
            mediaPlayer = new MediaPlayer();
            state = PlayerState.IDLE;
            mediaPlayer.setLooping(looping);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            // The handler is created last; the progress loop cannot run without it.
            handler = new PlayerHandler(this);
        } catch (Exception e) {
            Logger2.error("FantiPlayer","InsightPlayer init error",e.getMessage());
        }
    }

    @Override
    public void setDataSource(String dataSource) {
            // State moves to INITIALIZED only after MediaPlayer accepts the source; if it throws,
            // the state is unchanged and prepareAsync will then do nothing.
            try {
                if (null != mediaPlayer) {
                    mediaPlayer.setDataSource(dataSource);
                    updateState(PlayerState.INITIALIZED);
                }
            } catch (Exception e) {
                Logger2.logException(e);
            }
    }

    @Override
    public void setDataSourceWithHeaders(Context context, Uri uri, Map<String, String> map) {
        try {
            Logger2.debug("FantiPlayer", "setDataSource ");
            if (null != mediaPlayer) {
                mediaPlayer.setDataSource(context, uri, map);
                updateState(PlayerState.INITIALIZED);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public void setDataSourceByContext(Context context, String s) {
        try {
            Logger2.debug("FantiPlayer", "setDataSource ");
            this.dataSource = s;
            if (null != mediaPlayer) {
                mediaPlayer.setDataSource(s);
                updateState(PlayerState.INITIALIZED);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public void prepareAsync() {
        try {
            Logger2.debug("FantiPlayer", "prepareAsync ");
            // Preparation may begin only from INITIALIZED or STOPPED; PREPARING is set at once,
            // and PREPARED arrives later through onPrepared.
            if (isStateIn(PlayerState.INITIALIZED,
                    PlayerState.STOPPED)) {
                if (null != mediaPlayer) {
                    mediaPlayer.prepareAsync();
                    updateState(PlayerState.PREPARING);
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public void start() {
        try {
            // Start is allowed from PREPARED, PAUSED or COMPLETED, so a stopped player must be
            // prepared again before it can play.
            if (isStateIn(PlayerState.PREPARED,
                    PlayerState.PAUSED,
                    PlayerState.COMPLETED)) {
                Logger2.debug("FantiPlayer", "start ... " + getPlayerState());
                if (null != mediaPlayer) {
                    mediaPlayer.start();
                    updateState(PlayerState.STARTED);
                    // Started after the state change, so the first immediate progress report comes
                    // from a STARTED player.
                    startProgressUpdates();
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public void pausePlayback() {
        try {
            // Pausing is allowed only from STARTED; the progress loop is cancelled so no reports
            // are sent while paused.
            if (isStateIn(PlayerState.STARTED)) {
                Logger2.debug("FantiPlayer", "pause ... " + getPlayerState());
                if (null != mediaPlayer) {
                    mediaPlayer.pause();
                    updateState(PlayerState.PAUSED);
                    cancelProgressUpdates();
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public void stop() {
        try {
            // Stopping from PREPARING is also accepted; the caller must call prepareAsync again
            // before start.
            if (isStateIn(PlayerState.STARTED,
                    PlayerState.PAUSED,
                    PlayerState.PREPARED,
                    PlayerState.PREPARING)) {
                Logger2.debug("FantiPlayer", "stop ... " + getPlayerState());
                if (null != mediaPlayer) {
                    mediaPlayer.stop();
                    updateState(PlayerState.STOPPED);
                    cancelProgressUpdates();
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public void release() {
        try {
            Logger2.debug("FantiPlayer", "release ... " + getPlayerState());
            // The player is released before the reference is cleared; after this the state is END,
            // which no guard accepts.
            if (null != mediaPlayer) {
                mediaPlayer.release();
                updateState(PlayerState.END);
                cancelProgressUpdates();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public void seekTo(long pos) {
        try {
            // Seeking is allowed only once preparation is done; on API 26 and above it moves to
            // the frame closest to pos, and below that pos is narrowed to int milliseconds.
            if (isStateIn(PlayerState.PREPARED,
                    PlayerState.STARTED,
                    PlayerState.PAUSED,
                    PlayerState.COMPLETED)) {
                if (null != mediaPlayer) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        mediaPlayer.seekTo(pos, MediaPlayer.SEEK_CLOSEST);
                    } else {
                        mediaPlayer.seekTo((int) pos);
                    }
                }
            }

        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Unlike the other controls, this has no state guard and applies at once.
     */
    public void setLooping(boolean isLooping) {
        try {
            if (null != mediaPlayer) {
                mediaPlayer.setLooping(isLooping);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public void setPlayerListener(PlayerListener listener) {
        this.progressListener = listener;
    }

    @Override
    public void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    @Override
    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    /**
     * Back to IDLE, so a data source must be set again before prepareAsync.
     */
    public void reset() {
        try {
            Logger2.debug("FantiPlayer", "reset ... " + getPlayerState());
            if (null != mediaPlayer) {
                mediaPlayer.reset();
                updateState(PlayerState.IDLE);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public void setInfoListener(InfoListener listener) {
        this.infoListener = listener;
    }

    @Override
    public void setSizeListener(OnVideoSizeChangedListener listener) {
        this.videoSizeListener = listener;
    }

    @Override
    public void setSurface(Surface surface) {
        try {
            if (null != mediaPlayer) {
                mediaPlayer.setSurface(surface);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public boolean isPlaying() {
        try {
            // Logs the player reference so a released, nulled player can be seen in the logs.
            Logger2.debug("FantiPlayer", "isPlaying ... mediaPlayer " + mediaPlayer + " this : " + this);
            if (null != mediaPlayer) {
                return mediaPlayer.isPlaying();
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return false;
    }

    @Override
    public boolean isMuted() {
        // Reports muted when the stored volume is zero; nothing is read from the
        // MediaPlayer.
        return volume == 0f;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public long getDuration() {
        try {
            // Duration is read only from these states; in any other state, PREPARED included, the
            // result is 0.
            if (isStateIn(PlayerState.STARTED,
                    PlayerState.PAUSED,
                    PlayerState.STOPPED,
                    PlayerState.COMPLETED)) {
                if (null != mediaPlayer) {
                    return mediaPlayer.getDuration();
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        try {
            // Position is also read in PREPARED; IDLE, PREPARING, ERROR and END give 0.
            if (isStateIn(PlayerState.PREPARED,
                    PlayerState.STARTED,
                    PlayerState.PAUSED,
                    PlayerState.STOPPED,
                    PlayerState.COMPLETED)) {
                if (null != mediaPlayer) {
                    return mediaPlayer.getCurrentPosition();
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return 0;
    }

    @Override
    public void setVolume(float volume) {
        try {
            // The same volume goes to both channels; the field is updated only after MediaPlayer
            // accepts it, so a failure keeps the old value.
            if (null != mediaPlayer) {
                mediaPlayer.setVolume(volume, volume);
                this.volume = volume;
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public PlayerState getPlayerState() {
        return state;
    }

    public void notifyProgress(int position) {
        if (progressListener != null) {
            progressListener.onProgress(position);
        }
    }

    /**
     * The state is stored before the listener is called, so a listener that calls getPlayerState
     * sees the new state.
     */
    public final void updateState(PlayerState playerState) {
        Logger2.debug("FantiPlayer", playerState.name());
        this.state = playerState;
        // On PREPARED the video is set to scale to fit its surface.
        if (state == PlayerState.PREPARED) {
            if (null != mediaPlayer) {
                mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }
        }
        if (stateListener != null) {
            stateListener.onStateChanged(this, playerState);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /**
     * Compares enum constants by identity; with no arguments it returns false.
     */
    public final boolean isStateIn(PlayerState... playerStates) {
        PlayerState playerState = getPlayerState();
        for (PlayerState state : playerStates) {
            if (playerState == state) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cancelling first keeps at most one progress message queued; the first report is sent at
     * once, with no delay.
     */
    public final void startProgressUpdates() {
        cancelProgressUpdates();
        handler.obtainMessage(MESSAGE_PROGRESS).sendToTarget();
    }

    public final void cancelProgressUpdates() {
        handler.removeMessages(MESSAGE_PROGRESS);
    }

    // Reports the playback position and reschedules itself every 500 ms.
    @Override
    public void handleMessage(Message msg) {
        // Each message reports and then queues the next one 500 ms later, so with start at 0 ms
        // the reports come at about 0, 500 and 1000 ms until cancelProgressUpdates removes the
        // pending message.
        switch (msg.what) {
            case MESSAGE_PROGRESS:
                try {
                    // The long position is cast to int for the listener.
                    notifyProgress((int) getCurrentPosition());
                    // Removing any queued copy before resending stops two loops from running at
                    // once.
                    handler.removeMessages(MESSAGE_PROGRESS);
                    handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_PROGRESS),500);
                } catch (Exception e){
                    Logger2.error("FantiPlayer","InsightPlayer handleMessage error",e.getMessage());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Only records PREPARED; playback starts when a caller calls start.
        updateState(PlayerState.PREPARED);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The progress loop is not cancelled here; only pause, stop and release cancel it.
        updateState(PlayerState.COMPLETED);
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {

    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Logger2.warn("FantiPlayer", "onError , what = " + what + " , extra = " + extra);
        // The state becomes ERROR, which no control guard accepts, so only reset or release work
        // after this.
        updateState(PlayerState.ERROR);
        if (errorListener != null) {
            errorListener.onError(this, new PlayerError("playerError",what,extra));
        }
        // Returning true tells MediaPlayer the error was handled, so it does not also call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        Logger2.debug("FantiPlayer", "onInfo , what = " + what + " , extra = " + extra);
        if (infoListener != null) {
            // Every info code other than buffering start, including codes unrelated to buffering,
            // is reported as BUFFERING_END.
            infoListener.onBufferingStateChanged(what == MediaPlayer.MEDIA_INFO_BUFFERING_START ? BufferingState.BUFFERING_START : BufferingState.BUFFERING_END);
        }
        // Returning false reports the info as not handled.
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i1) {
        if (videoSizeListener != null) {
            // The width and height are passed on unchanged, along with this player.
            videoSizeListener.onVideoSizeChanged(this, i, i1);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        bufferingPercent = percent;
    }
}
