// Stand-in for the Canary ad SDK (doublejump.top; no served artifact): only the members the app calls.
// Pre-download files are creatives cached ahead; the stand-in's ads carry their own.
package doublejump.top.api;

public class ApiManager {
    public static void requestFile(String appKey) {
    }

    /** The server's keen value for touches on an ad dialog; no config is fetched, so none. */
    public static int dialogTouchKeenValue() {
        return 0;
    }
}
