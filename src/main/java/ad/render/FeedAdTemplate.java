// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cj.mobile.wm.appsdkdex.R;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.player.ui.InsightPlayerView;
import com.talnobex.insightvision.openadsdk.template.base.BaseTemplateView;
import com.talnobex.insightvision.openadsdk.template.rendering.feed.FeedRenderConfig;
import com.talnobex.insightvision.openadsdk.template.rendering.feed.ITemplateAdEvent;
import com.talnobex.insightvision.openadsdk.view.InsightAdView;

/** A feed template: its subclass's layout in an ad view, with title, close button and media views. */
public abstract class FeedAdTemplate extends BaseTemplateView {
    /**
     * Null when the template is built through the ITemplateAdEvent constructor.
     */
    public final FeedRenderConfig renderConfig;
    /**
     * Set to adView in initAd, so it is null before that call.
     */
    public ViewGroup adContainer;
    public View closeButton;
    public boolean touchJumpEnabled;
    public ITemplateAdEvent templateAdEvent;
    /**
     * Set to adView in initSubViews.
     */
    public View touchAreaView;

    public FeedAdTemplate(Context context, FeedRenderConfig renderConfig, AdSlot adSlot, INativeAd ad) {
        super(context, new InsightAdView(context), adSlot, ad);
        this.renderConfig = renderConfig;
    }

    public FeedAdTemplate(Context context, ITemplateAdEvent templateAdEvent, AdSlot adSlot, INativeAd ad) {
        // The cast picks the FeedRenderConfig constructor, because a bare null would match both
        // constructors' second parameter; templateAdEvent is set only after it returns.
        this(context, (FeedRenderConfig) null, adSlot, ad);
        this.templateAdEvent = templateAdEvent;
    }

    public abstract int getLayoutId();

    @Override
    public void initAd() {
        // Passing true attaches the inflated layout inside adView, so the later findViewById calls
        // on adView find the template's views.
        LayoutInflater.from(context).inflate(getLayoutId(), adView, true);
        adContainer = adView;
        // Runs before super.initAd, so the ad view is already set to fill its parent when the base
        // initialisation runs.
        handleShakeDismiss();
        super.initAd();
    }

    /** Sizes the media views once they are found, before the content renders. */
    public void resizeAdView() {
    }

    @Override
    public void reportShow() {
        super.reportShow();
        // onShow runs only after the base report has completed.
        onShow();
    }

    /** Called once the ad is shown. */
    public void onShow() {
    }

    /** Called when the template shows a refreshed ad. */
    public void onRefresh() {
    }

    /** Sizes the ad view to fill its parent; templates size their content inside it. */
    public void handleShakeDismiss() {
        ViewGroup.LayoutParams params = adView.getLayoutParams();
        // A view with no layout params yet returns null here and keeps its size unchanged.
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    public void initSubViews() {
        touchAreaView = adView;
        // Every view is optional: a layout lacking an id gets null from findViewById and that step
        // is skipped.
        TextView title = adView.findViewById(R.id.feed_ad_txt_title);
        if (title != null) {
            title.setText(nativeAd.getTitle());
        }
        closeButton = adView.findViewById(R.id.fanti_ad_close_view);
        if (closeButton != null) {
            // A click on the close view calls the base class's closeAndDestroy.
            closeButton.setOnClickListener(v -> closeAndDestroy());
        }
        // Runs last, once the title and close views are looked up, before any content renders.
        resizeAdView();
    }

    @Override
    public void renderImage() {
        // Routed through renderImageAd so a subclass can override that method and still reach the
        // base rendering by calling super.renderImageAd.
        renderImageAd();
    }

    @Override
    public void renderVideo() {
        renderVideoAd();
    }

    public void renderImageAd() {
        super.renderImage();
    }

    public void renderVideoAd() {
        super.renderVideo();
    }

    public void registerClickView(View view) {
        setTouchListener(view);
    }

    public void unregisterClickView(View view) {
        clearTouchListener(view);
    }

    @Override
    public InsightPlayerView createPlayerView() {
        // Each create method returns a view from the inflated layout by id, null when the subclass
        // layout has no such view.
        return adView.findViewById(R.id.feed_ad_video);
    }

    @Override
    public ImageView createMuteView() {
        return adView.findViewById(R.id.feed_ad_mute);
    }

    @Override
    public TextView createLabelView() {
        return adView.findViewById(R.id.feed_ad_txt_dsp_name);
    }

    @Override
    public ImageView createLogoView() {
        return adView.findViewById(R.id.feed_ad_dsp_logo);
    }

    @Override
    public ImageView createImageView() {
        return adView.findViewById(R.id.feed_ad_image);
    }
}
