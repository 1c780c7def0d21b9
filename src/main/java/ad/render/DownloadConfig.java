/*
 * Holds mutable download and cache settings with defaults: memory cache, disk cache and preload
 * on, timeoutMs 100 and scaleFactor 0.5. The fields are public, so code can change them without
 * going through the setters.
 */
package ad.render;

public class DownloadConfig {
    /**
     * Starts null, so getDiskStrategy returns null until setDiskStrategy is called.
     */
    public ExpConfig diskStrategy;
    public boolean memoryCacheEnabled = true;
    public boolean diskCacheEnabled = true;
    public long timeoutMs = 100;
    public float scaleFactor = 0.5f;
    public boolean preloadEnabled = true;

    public ExpConfig getDiskStrategy() {
        return diskStrategy;
    }

    /**
     * Setters store any value as given, with no range check, so zero or negative values pass
     * through.
     */
    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public void setTimeoutMs(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void setDiskStrategy(ExpConfig diskStrategy) {
        this.diskStrategy = diskStrategy;
    }

    public void setMemoryCacheEnabled(boolean memoryCacheEnabled) {
        this.memoryCacheEnabled = memoryCacheEnabled;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public void setPreloadEnabled(boolean preloadEnabled) {
        this.preloadEnabled = preloadEnabled;
    }

    public long getTimeoutMs() {
        return timeoutMs;
    }

    public void setDiskCacheEnabled(boolean diskCacheEnabled) {
        this.diskCacheEnabled = diskCacheEnabled;
    }

    public boolean isMemoryCacheEnabled() {
        return memoryCacheEnabled;
    }

    public boolean isPreloadEnabled() {
        return preloadEnabled;
    }

    public boolean isDiskCacheEnabled() {
        return diskCacheEnabled;
    }
}
