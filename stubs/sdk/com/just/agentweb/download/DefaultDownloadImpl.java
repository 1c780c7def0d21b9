// Stand-in for AgentWeb 4.x downloads (com.just.agentweb.download): the WebView's download listener. It asks
// the permission interceptor and the app's listener, then downloads the file over HTTP into the app's
// Downloads folder on a background thread, reporting progress and the result on the main thread.
package com.just.agentweb.download;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.just.agentweb.PermissionInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class DefaultDownloadImpl implements DownloadListener {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Activity mActivity;
    private final DownloadListenerAdapter mListener;
    private final DownloadListenerAdapter mDownloadingListener;
    private final PermissionInterceptor mPermissionInterceptor;
    private final Handler mMain = new Handler(Looper.getMainLooper());

    DefaultDownloadImpl(Activity activity, DownloadListenerAdapter listener, DownloadListenerAdapter downloadingListener,
                        PermissionInterceptor permissionInterceptor) {
        mActivity = activity;
        mListener = listener != null ? listener : new DownloadListenerAdapter();
        mDownloadingListener = downloadingListener != null ? downloadingListener : mListener;
        mPermissionInterceptor = permissionInterceptor;
    }

    public static DefaultDownloadImpl create(Activity activity, WebView webView, DownloadListenerAdapter listener,
                                             DownloadListenerAdapter downloadingListener,
                                             PermissionInterceptor permissionInterceptor) {
        return new DefaultDownloadImpl(activity, listener, downloadingListener, permissionInterceptor);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The interceptor is the only permission step in this stub; AgentWeb itself also asks the
        // user for storage permission when it is missing.
        if (mPermissionInterceptor != null && mPermissionInterceptor.intercept(url, STORAGE, "download")) {
            return;
        }
        AgentWebDownloader.Extra extra = new AgentWebDownloader.Extra();
        if (mListener.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra)) {
            return;
        }
        File dir = mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(dir != null ? dir : mActivity.getFilesDir(), URLUtil.guessFileName(url, contentDisposition, mimetype));
        // Each download runs on its own thread with no notification and no mobile-network prompt,
        // so icon, enableIndicator, parallelDownload and forceDownload change nothing here;
        // AgentWeb shows progress in a notification and asks before downloading on mobile data
        // unless forceDownload is set.
        new Thread(new Task(url, userAgent, file, extra), "agentweb-download").start();
    }

    private class Task implements Runnable, DownloadingService {
        private final String url;
        private final String userAgent;
        private final File file;
        private final AgentWebDownloader.Extra extra;
        private volatile boolean shutdown;

        Task(String url, String userAgent, File file, AgentWebDownloader.Extra extra) {
            this.url = url;
            this.userAgent = userAgent;
            this.file = file;
            this.extra = extra;
        }

        @Override
        public boolean isShutdown() {
            return shutdown;
        }

        @Override
        public void shutdownNow() {
            shutdown = true;
        }

        @Override
        public void run() {
            mMain.post(() -> mDownloadingListener.onBindService(url, this));
            Throwable error = null;
            try {
                download();
            } catch (IOException e) {
                error = e;
            }
            Throwable result = error;
            mMain.post(() -> {
                mDownloadingListener.onUnbindService(url, this);
                boolean shown = mListener.onResult(result == null ? file.getAbsolutePath() : null, url, result);
                if (result == null && extra.autoOpen && !shown) {
                    open();
                }
            });
        }

        private void download() throws IOException {
            long start = SystemClock.elapsedRealtime();
            long existing = extra.openBreakPointDownload && file.exists() ? file.length() : 0;
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setConnectTimeout(extra.connectTimeOut);
                connection.setReadTimeout((int) Math.min(Integer.MAX_VALUE, extra.blockMaxTime));
                if (userAgent != null) {
                    connection.setRequestProperty("User-Agent", userAgent);
                }
                for (Map.Entry<String, String> header : extra.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                if (existing > 0) {
                    connection.setRequestProperty("Range", "bytes=" + existing + "-");
                }
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("HTTP " + code + " for " + url);
                }
                boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                long loaded = append ? existing : 0;
                long length = connection.getContentLengthLong() + loaded;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        long used = SystemClock.elapsedRealtime() - start;
                        if (shutdown || used > extra.downloadTimeOut) {
                            throw new IOException(shutdown ? "download stopped" : "download timed out");
                        }
                        out.write(buffer, 0, n);
                        loaded += n;
                        long progress = loaded;
                        mMain.post(() -> mDownloadingListener.onProgress(url, progress, length, used));
                    }
                }
            } finally {
                connection.disconnect();
            }
        }

        private void open() {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
            } catch (RuntimeException e) {
                Log.w("agentweb-download", "cannot open " + file, e);
            }
        }
    }
}
