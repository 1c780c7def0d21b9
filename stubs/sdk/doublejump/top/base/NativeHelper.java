// Stand-in for the Canary ad SDK (doublejump.top; no served artifact): only the members the app calls.
// The SDK reads these system marks through its native library; none is loaded here.
package doublejump.top.base;

public class NativeHelper {
    public static String getSysBootMark() {
        return "";
    }

    public static String getSysUpdateMark() {
        return "";
    }
}
