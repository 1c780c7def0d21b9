/*
 * Two setup hooks on a Context, one given a LoadProviderFactory and one an ImageLoaderBuilder.
 */
package ad.render;

import android.content.Context;

public interface SdkInitializer {
    void initAds(Context context, LoadProviderFactory loadProviderFactory);

    void initDevice(Context context, ImageLoaderBuilder imageLoaderBuilder);
}
