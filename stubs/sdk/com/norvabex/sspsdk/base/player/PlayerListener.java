// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.base.player;

import com.norvabex.sspsdk.core.model.AdItem;

/** Hears a reward video's playback; each callback does nothing unless overridden. */
public interface PlayerListener {
    default void onStart(AdItem item) {
    }

    default void onProgress(AdItem item, long duration, long position) {
    }

    default void onComplete(AdItem item) {
    }

    default void onError(AdItem item, int what, int extra) {
    }
}
