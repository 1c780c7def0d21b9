/*
 * Glide data fetcher that downloads a bitmap for a GlideImageKey through the SDK's API manager and
 * reports the result to Glide's callback. loadData stores the callback and starts the download,
 * sized only when the key has both dimensions. The response and failure handlers forward to
 * whatever callback is stored when they run. cancel and cleanup clear that field, so results
 * arriving afterwards are dropped.
 */
package imageloader;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.base.R;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.jalnelix.sdk.core.JalnelixAPICallBack;
import com.jalnelix.sdk.core.IJalnelixAPIManager;
import com.jalnelix.sdk.core.exception.CustomerThrowable;

import logging.Logger2;
import jalnelix.sdk.AdStateManager;

public class JalnelixImageFetcher implements DataFetcher<Bitmap> {

    public GlideImageKey key;
    public DataCallback<? super Bitmap> callback;

    public JalnelixImageFetcher(GlideImageKey key) {
        this.key = key;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull final DataCallback<? super Bitmap> callback) {
        IJalnelixAPIManager jalnelixAPIManager = AdStateManager.getInstance().getApiManager();
        // Without an API manager the load fails at once, and no callback is stored.
        if (jalnelixAPIManager == null) {
            callback.onLoadFailed(new Exception("uninitialized JalneLix SDK"));
            return;
        }

        // The handlers below read this field, not the parameter, so clearing it in cancel or
        // cleanup silences them.
        this.callback = callback;
        Logger2.log(key.toString());
        String imageUrl = key.url;
        JalnelixAPICallBack<Bitmap> imageCallBack = new JalnelixAPICallBack<Bitmap>(){
            @Override
            public void onResponse(Bitmap data) {
                DataCallback<? super Bitmap> readyCallback = JalnelixImageFetcher.this.callback;
                if (readyCallback != null) {
                    if (data != null) {
                        readyCallback.onDataReady(data);
                    } else {
                        // A null bitmap counts as a failure and is reported with the app's generic
                        // error text.
                        readyCallback.onLoadFailed(new Exception(BaseApplication.getRealApplication()
                            .getString(R.string.common_error_unknown)));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull CustomerThrowable e) {
                Logger2.tag("OssGlide").log(e, "onFailure: ");
                DataCallback<? super Bitmap> failedCallback = JalnelixImageFetcher.this.callback;
                if (failedCallback != null) {
                    failedCallback.onLoadFailed(e);
                }
            }
        };
        // Both dimensions must be non-zero, so a key of 200 by 0 falls back to the unsized
        // download.
        if (key.width != 0 && key.height != 0) {
            jalnelixAPIManager.downloadImage(imageUrl, key.width, key.height, imageCallBack);
        } else {
            jalnelixAPIManager.downloadImage(imageUrl, imageCallBack);
        }
    }

    @Override
    public void cleanup() {
        callback = null;
    }

    @Override
    public void cancel() {
        callback = null;
    }

    @NonNull
    @Override
    public Class<Bitmap> getDataClass() {
        return Bitmap.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // REMOTE tells Glide the data came from a remote source, which Glide's caching decisions
        // take into account.
        return DataSource.REMOTE;
    }
}
