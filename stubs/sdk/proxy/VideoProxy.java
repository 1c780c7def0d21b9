// Stand-in for the LY ads SDK's content pages (no served artifact): only the members its vendored pages call.
package proxy;

/** The short videos' cache proxy; this build caches nothing, so a video plays from its own address. */
public class VideoProxy {
    public String resolveUrl(String url) {
        return url;
    }
}
