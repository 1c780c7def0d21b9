// Stand-in for the LY ads SDK's content pages (no served artifact): only the members its vendored pages call.
package video;

/** Told when a page's video starts rendering and when it ends. */
public interface VideoEventListener {
    void onVideoInfo(int position, boolean isAd);

    void onVideoCompletion(int position, boolean isAd);
}
