/*
 * Glide model loader that maps each GlideImageKey to a load backed by a new JalnelixImageFetcher.
 * The nested factory creates the loader when the registry needs one.
 */
package imageloader;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

public class JalnelixModelLoader implements ModelLoader<GlideImageKey, Bitmap> {

    @Nullable
    @Override
    public LoadData<Bitmap> buildLoadData(@NonNull GlideImageKey model, int width, int height, @NonNull Options options) {
        // ObjectKey relies on the key's equals and hashCode, so equal keys share cache entries.
        // Glide's requested width and height are ignored here; only the key's own size reaches the
        // fetcher.
        return new LoadData<>(new ObjectKey(model), new JalnelixImageFetcher(model));
    }

    @Override
    public boolean handles(@NonNull GlideImageKey glideImageKey) {
        // Accepts every key, including one whose url is null.
        return true;
    }

    public static class JalnelixModelLoaderFactory implements ModelLoaderFactory<GlideImageKey, Bitmap> {

        @NonNull
        @Override
        public ModelLoader<GlideImageKey, Bitmap> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new JalnelixModelLoader();
        }

        @Override
        public void teardown() {
            // Nothing to do.
        }
    }
}
