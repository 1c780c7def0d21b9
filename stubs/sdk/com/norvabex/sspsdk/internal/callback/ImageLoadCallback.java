// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.internal.callback;

/** The same callback as internal.event.ImageLoadCallback, under the name its importers use. */
public interface ImageLoadCallback<T> extends com.norvabex.sspsdk.internal.event.ImageLoadCallback<T> {
}
