// Stand-in for the Sigmob WindMill ad SDK (no served artifact): only the members the app calls.
package com.windmill.sdk.natives;

public class WMImage {
    /**
     * These are fixed values in this stub, while the SDK's image reports its own size, url and
     * validity.
     */
    public int getHeight() { return 0; }
    public int getWidth() { return 0; }
    public String getImageUrl() { return null; }
    public boolean isValid() { return false; }
}
