// Stand-in for the LY ad SDK (cj.mobile.zy, vendored classes absent from the tree): only the members the app calls.
package cj.mobile.zy.ad;

public class LYAd {
    public static String getSdkVersion() {
        return "1.0";
    }
}
