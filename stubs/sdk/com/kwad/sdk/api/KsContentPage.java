// Stand-in for the Kuaishou ad SDK (no served artifact): only the members the app calls.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

public class KsContentPage {
    private final String posId;

    KsContentPage(String posId) {
        this.posId = posId;
    }

    /**
     * A new empty Fragment per call here; the SDK's fragment shows its content feed.
     */
    public Fragment getFragment() {
        return new Fragment();
    }

    public void setAddSubEnable(boolean enable) {
    }

    public void setPageListener(PageListener listener) {
    }

    public void setVideoListener(VideoListener listener) {
    }

    public static class ContentItem {
        public String id = "";
        public int position;
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlay(ContentItem item);

        void onVideoPlayPause(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayEnd(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }
}
