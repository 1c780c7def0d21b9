// Stand-in for the Lindao ad SDK (com.dravovex.adsdk, vendored classes absent from the tree): only the members the app calls.
package com.dravovex.adsdk;

public final class Constants {
    /** Set when the app starts the SDK; the ad views send it with their requests. */
    public static String APP_ID;

    private Constants() {
    }
}
