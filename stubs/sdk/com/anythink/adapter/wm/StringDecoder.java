// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.adapter.wm;

public class StringDecoder {
    public static String decode(String p0, String p1) { return null; }
}
