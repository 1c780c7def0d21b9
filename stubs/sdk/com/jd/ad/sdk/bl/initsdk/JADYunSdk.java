// Stand-in for the JD ad SDK (no served artifact): only the members the app calls.
package com.jd.ad.sdk.bl.initsdk;

public class JADYunSdk {
    public static String getSDKVersion() { return null; }
    public static void init(android.content.Context p0, com.jd.ad.sdk.bl.initsdk.JADYunSdkConfig p1) { }
}
