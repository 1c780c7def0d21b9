/*
 * Static constructors for the two ad view types that pass the context, slot id and size through
 * unchanged. The private constructor keeps the class from being instantiated.
 */
package adview;

import android.content.Context;

import com.dravovex.adview.BannerAdView;
import com.dravovex.adview.KeyAdView;

/**
 * Builds the LinDao plugin's ad views for a slot at the given size.
 */
public final class AdViewFactory {

    private AdViewFactory() {
    }

    public static BannerAdView createBannerAdView(Context context, String slotId, int width, int height) {
        return new BannerAdView(context, slotId, width, height);
    }

    public static KeyAdView createKeyAdView(Context context, String slotId, int width, int height) {
        return new KeyAdView(context, slotId, width, height);
    }
}
