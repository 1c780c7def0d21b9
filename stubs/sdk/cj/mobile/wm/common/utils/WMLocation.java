// Stand-in for the WM ad SDK (cj.mobile.wm, vendored classes absent from the tree): only the members the app calls.
package cj.mobile.wm.common.utils;

/** A location the host app may hand the SDK. */
public class WMLocation {
}
