/*
 * Loads images by URL through three tiers: an in-memory LRU cache, the disk cache in
 * ImageDiskCache, and an HTTP download. Cache keys are the URL with non-word characters removed
 * plus the requested width and height, so the same URL at another size is a separate entry.
 * loadBitmap runs all tiers on the calling thread. displayImage answers at once on a cache hit,
 * and otherwise downloads on a four-thread pool and delivers the result through a Handler. Each
 * successful download is written to both caches, and getInstance keeps one loader per application
 * context.
 */
package com.ixderex.automk.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLHandshakeException;

public class ImageLoader {

    private final String tag = ImageLoader.class.getSimpleName();
    private Context context;
    private LruCache<String, Bitmap> memoryCache;
    private ImageDiskCache diskCache;
    private ExecutorService threadPool;
    /**
     * Keyed by application context and guarded by synchronizing on the map itself in getInstance.
     */
    private static final HashMap<Context, ImageLoader> instances = new HashMap<>();
    private String imgDir = "/hzhzimg";

    public static ImageDiskCache getDiskCache(ImageLoader loader) {
        return loader.diskCache;
    }

    private ImageLoader(Context context) {
        // sizeOf counts each entry by its bitmap byte count, so this limit is 2097152 bytes.
        memoryCache = new LruCache<String, Bitmap>(1024*1024*2) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        // Shared by all displayImage calls on this loader; at most four downloads run at once and
        // further tasks wait in the executor's queue.
        this.threadPool = Executors.newFixedThreadPool(4);
        this.context = context;
        diskCache = new ImageDiskCache(context);
    }

    /**
     * 从缓存中加载bitmap
     *
     * @param url 图片URL
     * @return 如果缓存中有此图片则返回bitmap，如果没有则返回null
     */
    private Bitmap loadFromAnyCache(String url) {
        // Memory is checked first; a disk hit is decoded and copied into memory so the next lookup
        // skips the file. A miss in both, or a disk file that fails to decode, gives null.
        if (getMemoryCache(url) != null) {
            return getMemoryCache(url);
        } else if (diskCache.hasCachedFile(url)) {
            Bitmap bitmap = diskCache.loadBitmap(url);
            if (bitmap != null) {
                // 缓存到内存中
                putMemoryCache(url, bitmap);
                return bitmap;
            }
        }
        return null;
    }

    /**
     * 从服务器下载bitmap
     *
     * @param url 图片 URL
     * @return bitmap
     */
    public Bitmap downloadBitmap(String url, int scaleW, int scaleH) {
        Bitmap bitmap = null;
        // openUrlStream returns null on any failure or non-200 status, and this method then
        // returns null.
        InputStream is = openUrlStream(url);
        if (is != null) {
            // A scaleW of 0 means decode at full size; any other value selects sampled decoding,
            // and scaleH is used only inside decodeStreamSampled.
            if(scaleW != 0){
                // 缩放加载
                bitmap = decodeStreamSampled(is, scaleW, scaleH);
                // decodeStreamSampled gives null when reading fails or the bytes decode to nothing
                // at all; a direct decode of the same stream is then tried.
                if(bitmap == null) {
                    bitmap = BitmapFactory.decodeStream(is);
                }
            }else{
                bitmap = BitmapFactory.decodeStream(is);
            }
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                SdkLog.logError("ImageLoader ===>","获取 bitmap 失败 异常信息==>"+e.getMessage());
            }
        }
        return bitmap;
    }

    /**
     * Returns null for a null context; otherwise every context that shares one application context
     * gets the same loader, created on the first request.
     */
    public static ImageLoader getInstance(Context ctx) {
        if(ctx == null){
            return null;
        }
        synchronized (instances) {
            Context appContext = ctx.getApplicationContext();
            ImageLoader instance = instances.get(appContext);
            if(instance == null){
                instance = new ImageLoader(appContext);
                instances.put(appContext, instance);
            }
            return instance;
        }
    }

    /**
     * Returns the response body only for HTTP 200; any other status, a malformed URL, a TLS
     * handshake failure or another I/O error gives null. The caller closes the returned stream.
     */
    public InputStream openUrlStream(String urlString) {
        URL url = null;
        HttpURLConnection conn = null;
        try {
            url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            // A 10 second timeout is set for both connect and read.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            int resCode = conn.getResponseCode();
            if (resCode == 200) {
                return conn.getInputStream();
            }
        } catch (SSLHandshakeException e) {
            e.printStackTrace();
            SdkLog.logError("HzDSKImageLoader error==>" + urlString, e.getMessage());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            SdkLog.logError("HzDSKImageLoader error==>" + urlString, e.getMessage());
        }
        return null;
    }

    /**
     * 存入 bitmap 到内存
     */
    public void putMemoryCache(String key, Bitmap bitmap) {
        // Empty keys and null bitmaps are ignored; an entry under the same key is replaced, and
        // the least recently used entries are evicted once the byte limit is passed.
        if (!TextUtils.isEmpty(key) && bitmap != null) {
            memoryCache.put(key, bitmap);
        }
    }

    // 从内存中获取bitmap的缓存
    public Bitmap getMemoryCache(String key) {
        if (!TextUtils.isEmpty(key) && memoryCache != null) {
            return memoryCache.get(key);
        } else {
            return null;
        }
    }

    /**
     * 获取网络图片
     */
    public Bitmap displayImage(final String url, final ImageView imageView, final int reqWidth, final int reqHeight, final ImageLoadCallback callback) {
        final String key = url.replaceAll("[^\\w]", "")+reqWidth+reqHeight;
        Bitmap bitmap = loadFromAnyCache(key);
        if (bitmap != null) {
            // On a hit the callback runs immediately on the calling thread.
            callback.onBitmapLoaded(bitmap, imageView);
        } else {
            // The no-argument Handler binds to the calling thread's Looper, so this method must be
            // called on a thread that has one, and the callback later runs on that thread.
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    callback.onBitmapLoaded((Bitmap) msg.obj, imageView);
                }
            };
            threadPool.execute(new Runnable() {
                @Override
                public void run() {
                    // If the download fails, no message is sent and the callback is never called.
                    Bitmap bitmap = downloadBitmap(url, reqWidth, reqHeight);
                    if (bitmap != null) {
                        // The result is posted to the handler before it is cached; the disk write
                        // runs on this worker thread.
                        handler.obtainMessage(1, bitmap).sendToTarget();
                        // 存入内存
                        putMemoryCache(key, bitmap);
                        // 存入本地
                        try {
                            getDiskCache(ImageLoader.this).saveBitmap(bitmap, key);
                        } catch (IOException e) {
                            SdkLog.logError("saveBitmap to file error==>",e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        // Always returns null; results arrive only through the callback.
        return null;
    }

    /**
     * 先从缓存中读取bitmap，若没有则重新申请下载资源
     */
    public Bitmap loadBitmap(String url, int reqWidth, int reqHeight) {
        // A cache miss downloads on the calling thread, so this blocks and cannot run on the main
        // thread, where Android rejects network access.
        if(TextUtils.isEmpty(url)){
            return null;
        }
        final String key = url.replaceAll("[^\\w]", "")+reqWidth+reqHeight;
        Bitmap bitmap = loadFromAnyCache(key);
        if (bitmap != null) {
            return bitmap;
        } else {
            try {
                bitmap = downloadBitmap(url, reqWidth, reqHeight);
                if(bitmap != null) {
                    // 存入内存
                    putMemoryCache(key, bitmap);
                    // 存入本地
                    try {
                        diskCache.saveBitmap(bitmap, key);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return bitmap;
            } catch (OutOfMemoryError tr) {
                tr.printStackTrace();
                return null;
            }
        }
    }

    // 计算压缩比例(压缩像素点)
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Sampling is considered only when the image is larger than requested in either dimension;
        // otherwise 1 keeps full size.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (inSampleSize != 0 && (halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                // Example: a 1000x800 image with 200x200 requested gives halves 500 and 400; at 1
                // both exceed 200, so it becomes 2, then 400/2 is not above 200 and 2 is returned.
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Buffers the whole stream in memory because the image is decoded twice, first for bounds only
     * and then with the computed sample size; the stream is read to its end but not closed here.
     */
    public Bitmap decodeStreamSampled(InputStream in, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        try {
            while ((len = in.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // This pass only fills outWidth and outHeight and returns no bitmap.
        BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, options);
        if (bitmap != null) {
            return bitmap;
        } else {
            // If the sampled decode fails, the same bytes are decoded at full size, which can also
            // return null.
            return BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length);
        }
    }

    /**
     * Receives the loaded bitmap together with the ImageView passed to displayImage; the loader
     * never sets the image on the view itself.
     */
    public interface ImageLoadCallback {
        void onBitmapLoaded(Bitmap bitmap, ImageView imageView);
    }
}
