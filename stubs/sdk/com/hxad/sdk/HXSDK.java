// Stand-in for the HX ad SDK (no served artifact): only the members the app calls.
package com.hxad.sdk;

public class HXSDK {
    public static String getSDKVersion() { return null; }
}
