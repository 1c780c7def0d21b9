// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.media.player;

import com.norvabex.sspsdk.internal.model.AdItem;

/** Hears a video creative's playback. */
public interface VideoPlayerCallback {
    void onPrepared(AdItem adItem);

    void onRenderStart(AdItem adItem);

    void onStart(AdItem adItem);

    void onProgress(AdItem adItem, long position, long duration);

    void onComplete(AdItem adItem);

    void onVolumeChanged(AdItem adItem, float volume);

    void onError(AdItem adItem, int what, int extra);
}
