/*
 * Registers with Glide a loader that turns GlideImageKey models into Bitmaps, placed ahead of
 * loaders already registered, and appends a BitmapEncoder for Bitmap data.
 */
package imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.LibraryGlideModule;

@GlideModule
public class JalnelixGlideModule extends LibraryGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.prepend(GlideImageKey.class,
                Bitmap.class,
                new JalnelixModelLoader.JalnelixModelLoaderFactory());
        registry.append(Bitmap.class, new BitmapEncoder());
    }
}
