// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.media.video;

import com.norvabex.sspsdk.utils.ShareUtils;

import java.io.File;

/** Where the SDK keeps downloaded creatives: a file per URL in the app's cache folder. */
public class AdResourceCache {
    private static final AdResourceCache INSTANCE = new AdResourceCache();

    public static AdResourceCache getInstance() {
        return INSTANCE;
    }

    /** The cached file of the URL, or null when it was not downloaded. */
    public String getCachePath(String url, String type) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        File file = new File(new File(ShareUtils.getAppContext().getCacheDir(), "ssp_" + type), Integer.toHexString(url.hashCode()));
        return file.isFile() ? file.getPath() : null;
    }
}
