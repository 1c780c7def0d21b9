/*
 * Fetches an image stream for Glide. When the URL maps to an OSS bucket that the current token
 * lists, it downloads through the OSS client; otherwise it hands the load to a DirectUrlFetcher
 * over the OkHttp call factory. loadData picks the path once per load. The OSS path keeps Glide's
 * callback and the returned task in fields, so cancel can both stop the task and drop late
 * results, and cleanup clears the fallback and callback afterward.
 */
package app.oss.glide;

import com.lordavo.mobile.business.alioss.FileTokenObject;
import com.lordavo.mobile.business.alioss.OssConfig;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.utils.StringUtils2;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;
import java.net.MalformedURLException;

import okhttp3.Call;

import alioss.upload.CancellableTask;
import alioss.upload.DataCallback;
import alioss.upload.DownloadResult;
import alioss.upload.OssClient;
import alioss.upload.OssUploadParams;
import urlloader.DirectUrlFetcher;

public class OssGlideFetcher implements DataFetcher<InputStream> {
    public Call.Factory callFactory;
    public GlideUrl glideUrl;
    public CancellableTask ossTask;
    public DataFetcher.DataCallback<? super InputStream> callback;
    public DirectUrlFetcher fallbackFetcher;


    public OssGlideFetcher(GlideUrl glideUrl, Call.Factory callFactory) {
        this.glideUrl = glideUrl;
        this.callFactory = callFactory;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        // A null result sends the load to the direct URL path. It comes from a missing token or
        // OSS config, an unparsable URL, or a bucket not in the token's list.
        OssUploadParams params = resolveOssEndpoint();
        if (params == null) {
            // 回退
            fallbackFetcher = new DirectUrlFetcher(callFactory, glideUrl);
        }

        if (fallbackFetcher != null) {
            fallbackFetcher.loadData(priority, callback);
            return;
        }

        // Kept in a field rather than captured, so when cancel or cleanup sets it to null, both
        // OSS callbacks skip delivery.
        this.callback = callback;
        DataCallback<InputStream> dataCallback = new DataCallback<InputStream>() {
            @Override
            public void onSuccess(DownloadResult<InputStream> data) {
                DataFetcher.DataCallback<? super InputStream> readyCallback = OssGlideFetcher.this.callback;
                if (readyCallback != null) {
                    readyCallback.onDataReady(data.getData());
                }
            }

            @Override
            public void onFailure(DownloadResult<InputStream> data) {
                DataFetcher.DataCallback<? super InputStream> failedCallback = OssGlideFetcher.this.callback;
                if (failedCallback != null) {
                    // The OSS error from the result is wrapped in the app's exception type, so
                    // Glide receives a Throwable through onLoadFailed.
                    BshCustomException exception = new BshCustomException(new Throwable(), data.getError());
                    failedCallback.onLoadFailed(exception);
                }
            }
        };
        // The task handle is kept so that cancel can stop a download that is still running.
        ossTask = OssClient.getInstance().getObjectAsync(params, dataCallback);
    }

    /**
     * Runs the same bucket check as OssModelLoader.handles, but reads the token through
     * getTokenObject. It returns the parsed params only when their bucket is non-empty and listed
     * in the token.
     */
    public final OssUploadParams resolveOssEndpoint() {
        FileTokenObject tokenObject = OssConfig.getTokenObject();
        // 如果没有oss,走原来逻辑
        if (tokenObject != null && tokenObject.oss != null) {
            try {
                OssUploadParams params = OssConfig.parseOssUrl(glideUrl.toURL());
                if (params != null && !StringUtils2.isEmpty(params.bucket)
                        && containsBucket(tokenObject.oss.bucketNames, params.bucket)) {
                    return params;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // 判断桶名数组是否包含要比较的字符串
    public static boolean containsBucket(String[] bucketNames, String bucketName) {
        // 先进行数组和字符串的有效性检查
        if (bucketNames == null || bucketNames.length == 0 || bucketName == null || bucketName.isEmpty()) {
            // A null or empty array or name never matches. Otherwise the loop below uses exact,
            // case-sensitive equals: {"a","b"} with "b" is true, and with "B" it is false.
            return false;
        }

        // 遍历数组比较
        for (String str : bucketNames) {
            // 使用equals方法比较
            if (bucketName.equals(str)) {
                return true;
            }
        }

        // 如果遍历完仍未找到，返回false
        return false;
    }

    @Override
    public void cleanup() {
        // Nulling both fields below lets the next loadData choose its path afresh.
        if (fallbackFetcher != null) {
            fallbackFetcher.cleanup();
        }
        this.callback = null;
        this.fallbackFetcher = null;
    }

    @Override
    public void cancel() {
        // The callback is cleared first, so a result that arrives while the task is being stopped
        // is dropped instead of delivered.
        callback = null;
        if (ossTask != null && !ossTask.isCanceled() && !ossTask.isCompleted()) {
            ossTask.cancel();
        }

        if (fallbackFetcher != null) {
            fallbackFetcher.cancel();
        }
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
