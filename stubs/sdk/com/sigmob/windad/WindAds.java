// Stand-in for the Sigmob WindMill ad SDK (no served artifact): only the members the app calls.
package com.sigmob.windad;

public class WindAds {
    /**
     * This stub always returns null, while the SDK returns its version string.
     */
    public static String getVersion() { return null; }
}
