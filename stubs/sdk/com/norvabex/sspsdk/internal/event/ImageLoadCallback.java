// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.internal.event;

/** Answers an image load: the status (1: loaded) or the loaded data. */
public interface ImageLoadCallback<T> {
    void onResult(T value);
}
