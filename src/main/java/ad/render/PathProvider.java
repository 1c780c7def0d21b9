/*
 * Returns one device identifier for a context, or null when unavailable.
 */
package ad.render;

import android.content.Context;

/**
 * Supplies a device value (the OAID of one maker's service) for the given context, or null.
 */
public interface PathProvider {
    String resolvePath(Context context);
}
