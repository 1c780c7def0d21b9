// Stand-in for the JuTui ads SDK (cj.mobile.jt; no served artifact): only the members the vendored code calls.
package cj.mobile.jt.common.utils;

/** Keeps the last known location in the SDK's preferences; this build reads no location provider. */
public class LocationHelper {
    private static final LocationHelper INSTANCE = new LocationHelper();

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    public void refresh() {
    }
}
