// Stand-in for the insight ad SDK's image loader: the disk cache factory in the app's cache folder.
package ad.render;

import android.content.Context;

public class DefaultDiskCacheFactory implements DiskCache.Factory {
    public final Context context;

    /**
     * Stores the context only; no cache directory is created or opened here.
     */
    public DefaultDiskCacheFactory(Context context) {
        this.context = context;
    }
}
