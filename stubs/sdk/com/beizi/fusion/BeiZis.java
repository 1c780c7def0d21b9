// Stand-in for the Beizi ad SDK (no served artifact): only the members the app calls.
package com.beizi.fusion;

public class BeiZis {
    public static void init(android.content.Context p0, String p1) { }
    public static String getSdkVersion() { return null; }
}
