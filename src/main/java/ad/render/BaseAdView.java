// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

import android.content.Context;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.api.listener.ITemplateInteractionListener;
import com.talnobex.insightvision.openadsdk.template.base.BaseTemplateView;
import com.talnobex.insightvision.openadsdk.view.InsightAdView;

/** A template ad: the subclass's ad view as container, its content template set up inside it. */
public abstract class BaseAdView {
    public final Context context;
    public final AdSlot adSlot;
    public final INativeAd nativeAd;
    public InsightAdView container;
    public BaseTemplateView contentView;

    /**
     * The constructor calls the two abstract factories before the subclass constructor body runs,
     * so those overrides see the subclass fields still unset. The listener is attached before
     * setupViews, so the template has it during setup. createContentView must not return null, or
     * the listener assignment throws.
     */
    public BaseAdView(Context context, AdSlot adSlot, INativeAd nativeAd, ITemplateInteractionListener listener) {
        this.context = context;
        this.adSlot = adSlot;
        this.nativeAd = nativeAd;
        container = createAdView(context);
        contentView = createContentView(context);
        contentView.interactionListener = listener;
        contentView.setupViews();
    }

    public abstract InsightAdView createAdView(Context context);

    public abstract BaseTemplateView createContentView(Context context);
}
