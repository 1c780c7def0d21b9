/*
 * Playback contract for a video player. It covers data sources set by path, by context, or by URI
 * with headers, then asynchronous preparation, start, pause, stop, seek and release. It also
 * covers volume and mute queries, duration and position, surface attachment, and listeners for
 * player, state, size, error and info events.
 */
package ad.render;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.talnobex.insightvision.openadsdk.player.state.PlayerState;

import java.util.Map;

public interface VideoPlayer {
    void release();

    void seekTo(long position);

    void setDataSourceByContext(Context context, String path);

    void setDataSource(String path);

    PlayerState getPlayerState();

    void setPlayerListener(PlayerListener insightPlayerListener);

    void setVolume(float volume);

    boolean isMuted();

    void prepareAsync();

    void setSizeListener(OnVideoSizeChangedListener onVideoSizeChangedListener);

    boolean isPlaying();

    void setErrorListener(ErrorListener errorListener);

    void pausePlayback();

    void setSurface(Surface surface);

    float getVolume();

    void setStateListener(StateListener stateListener);

    long getDuration();

    long getCurrentPosition();

    void setDataSourceWithHeaders(Context context, Uri uri, Map<String, String> headers);

    void setInfoListener(InfoListener infoListener);

    void start();

    void stop();
}
