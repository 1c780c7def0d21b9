// Stand-in for the WM ad SDK (cj.mobile.wm, vendored classes absent from the tree): only the members the app calls.
package cj.mobile.wm.common.utils;

public class ConstantInfo {
    /** The name the SDK gives the main thread before a native load: Android's own. */
    public static final String CHANNEL_NAME_TO = "main";
}
