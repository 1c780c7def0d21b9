/*
 * Names an image to load as a URL plus an optional target size, and serves as a Glide model and
 * cache key. Equality and hashing use all three fields, so the same URL at two sizes is cached
 * twice. The one-argument constructor leaves width and height at 0.
 */
package imageloader;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public class GlideImageKey implements Key {

    public String url;
    public int width;
    public int height;

    public GlideImageKey(String url) {
        this.url = url;
    }

    public GlideImageKey(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GlideImageKey that = (GlideImageKey) o;
        if (width != that.width) return false;
        if (height != that.height) return false;
        return url != null ? url.equals(that.url) : that.url == null;
    }

    @Override
    public int hashCode() {
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + width;
        result = 31 * result + height;
        return result;
    }

    @Override
    public String toString() {
        // For example, url "a" at 100 by 50 gives "a_100_50", and a null url prints as "null".
        return String.format("%s_%d_%d", url, width, height);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk cache key is built from this text, so it follows the same three fields as
        // equals.
        messageDigest.update(toString().getBytes(CHARSET));
    }
}
