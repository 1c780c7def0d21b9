// Stand-in for the LY ads SDK's content pages (no served artifact): only the members its vendored pages call.
package video;

import android.view.View;

/** One page of the short-video flow: a video, or an ad's view. */
public class AppConfig {
    private View adView;
    private String videoPath;
    private String videoId;

    public View getAdView() {
        return adView;
    }

    public void setAdView(View adView) {
        this.adView = adView;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
