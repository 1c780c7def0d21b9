// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.base.player;

import android.app.Activity;
import android.content.Context;

import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.core.model.AdItem;
import com.norvabex.sspsdk.media.player.VideoPlayerCallback;
import com.norvabex.sspsdk.media.player.VideoPlayerView;

/** The reward video's player: a VideoPlayerView whose events go to a PlayerListener. */
public class VideoPlayer extends VideoPlayerView {

    public VideoPlayer(Context context) {
        super(context);
    }

    public static VideoPlayer create(Activity activity, final AdItem adItem, QyAdSlot adSlot, boolean autoPlay, boolean loop,
            boolean cacheFirst, float volume, final PlayerListener listener) {
        VideoPlayer player = new VideoPlayer(activity);
        player.init(adItem, adSlot, autoPlay, loop, cacheFirst, volume, new VideoPlayerCallback() {
            @Override
            public void onPrepared(com.norvabex.sspsdk.internal.model.AdItem item) {
            }

            @Override
            public void onRenderStart(com.norvabex.sspsdk.internal.model.AdItem item) {
            }

            @Override
            public void onStart(com.norvabex.sspsdk.internal.model.AdItem item) {
                listener.onStart(adItem);
            }

            @Override
            public void onProgress(com.norvabex.sspsdk.internal.model.AdItem item, long position, long duration) {
                listener.onProgress(adItem, duration, position);
            }

            @Override
            public void onComplete(com.norvabex.sspsdk.internal.model.AdItem item) {
                listener.onComplete(adItem);
            }

            @Override
            public void onVolumeChanged(com.norvabex.sspsdk.internal.model.AdItem item, float volume) {
            }

            @Override
            public void onError(com.norvabex.sspsdk.internal.model.AdItem item, int what, int extra) {
                listener.onError(adItem, what, extra);
            }
        });
        return player;
    }
}
