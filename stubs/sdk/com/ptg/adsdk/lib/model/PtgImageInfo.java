// Stand-in for the PTG ad SDK (no served artifact): only the members the app calls.
package com.ptg.adsdk.lib.model;

public class PtgImageInfo {
    public String getImageUrl() {
        return "";
    }
}
