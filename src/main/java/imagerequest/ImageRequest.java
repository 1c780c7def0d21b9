/*
 * A Glide RequestBuilder whose chaining methods return ImageRequest instead of the base type, so
 * callers keep chaining without casts. Each override calls the base method and casts its result;
 * the casts assume the base hands back this builder or a copy of the same class.
 */
package imagerequest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * 图片请求，加载结果为 T
 */
public class ImageRequest<T> extends RequestBuilder<T> {

    /**
     * Takes the transcode class and starts from the options and model already set on other.
     */
    public ImageRequest(@NonNull Class<T> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public ImageRequest<T> load(@Nullable Object model) {
        return (ImageRequest<T>) super.load(model);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public ImageRequest<T> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        return (ImageRequest<T>) super.apply(requestOptions);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public ImageRequest<T> transition(@NonNull TransitionOptions<?, ? super T> transitionOptions) {
        return (ImageRequest<T>) super.transition(transitionOptions);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public ImageRequest<T> override(int width, int height) {
        return (ImageRequest<T>) super.override(width, height);
    }

    /**
     * Both load overloads are overridden because the String one would otherwise still return the
     * base type and end the typed chain.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public ImageRequest<T> load(@Nullable String string) {
        return (ImageRequest<T>) super.load(string);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public ImageRequest<T> thumbnail(@Nullable RequestBuilder<T> thumbnailRequest) {
        return (ImageRequest<T>) super.thumbnail(thumbnailRequest);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public ImageRequest<T> onlyRetrieveFromCache(boolean flag) {
        return (ImageRequest<T>) super.onlyRetrieveFromCache(flag);
    }
}
