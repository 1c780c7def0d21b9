// Stand-in for the LY ads SDK's content pages (no served artifact): only the members its vendored pages call.
package feed;

/** Events of the news list: a news tapped, the width an ad row gets, a scroll. */
public interface AppConfig {
    void onNewsClick(NewsItem news);

    void onAdPosition(int nativePosition);

    void onScroll();
}
