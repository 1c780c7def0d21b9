/*
 * Downloads one URL into a local file as four byte ranges fetched in parallel. start runs
 * startDownload on a pool thread, which reads the length, sizes a .tmp file and launches one
 * DownloadThread per range. Workers write into that file and post numbered messages to this
 * Handler, whose handleMessage sums progress, counts final messages and, once all four ranges have
 * ended, renames the file or reports a pause or failure. Each worker keeps its write position in
 * its own .cache file, so a later run resumes each range.
 */
package ad.render;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talnobex.insightvision.openadsdk.proxy.InsightProxy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadTask2 extends Handler {
    public final DownloadInfo info;
    public final DownloadListener listener;
    /**
     * running guards start against a second launch; the flags are volatile because workers on pool
     * threads poll paused and cancelled while other threads set them.
     */
    public volatile boolean running;
    public volatile boolean cancelled;
    public volatile boolean paused;

    public long mFileLength;
    /**
     * Bytes done per range, indexed by thread id; each worker writes only its own slot and
     * handleMessage sums them.
     */
    public long mProgress[];
    public final File mFiles[];
    public File mTempFile;

    // 分段下载的线程数
    public final int threadCount = 4;
    /**
     * These count the messages posted by the workers. shouldSkip lets a message through only once
     * every thread has posted its final message, so each outcome reaches the listener once.
     */
    public final AtomicInteger failCount = new AtomicInteger(0);
    public final AtomicInteger pauseCount = new AtomicInteger(0);
    public final AtomicInteger completeCount = new AtomicInteger(0);

    /**
     * Speed sampling state; a lastSpeedTime of 0 means no baseline yet, and reset does not clear
     * these, so sampling carries over between runs.
     */
    public long lastSpeedTime = 0;
    public long lastSpeedBytes = 0;
    public String speedText = "";

    public DownloadTask2(DownloadInfo fileInfo, DownloadListener downloadListener) {
        this.info = fileInfo;
        this.listener = downloadListener;
        // 初始化每个线程的进度
        mProgress = new long[threadCount];
        mFiles = new File[threadCount];
    }

    /**
     * Fetches one byte range with a Range request and writes it into the shared destination file
     * at the matching offset, posting message 1 per buffer and one final 2, 3 or 4.
     */
    public class DownloadThread extends Thread {
        public long[] mProgressArray;
        public long mStartPosition;
        public long mEndPosition;
        public int threadId;
        public File mDestFile;
        public String url;
        public long mBlockLength;

        public DownloadThread(int threadId, long progress[], String url, File destFile, long blockLength, long startPosition, long endPosition) {
            this.threadId = threadId;
            this.url = url;
            this.mDestFile = destFile;
            this.mBlockLength = blockLength;
            this.mProgressArray = progress;
            mStartPosition = startPosition;
            mEndPosition = endPosition;
        }

        public final void sendRetry() {
            obtainMessage(4).sendToTarget();
        }

        public final void sendFinished() {
            obtainMessage(2).sendToTarget();
        }

        public final void sendPaused() {
            obtainMessage(3).sendToTarget();
        }

        public final void sendProgress() {
            obtainMessage(1).sendToTarget();
        }


        // startDownload中提交到线程池后执行
        @Override
        public void run() {
            super.run();

            try {
                long newStartPosition = mStartPosition;
                // One cache file per thread and file name, holding the absolute position reached
                // so far as decimal text.
                File cacheFile = new File(info.getSaveDir(), "thread" + threadId + "_" + info.getFileName() + ".cache");
                mFiles[threadId] = cacheFile;

                RandomAccessFile cache = new RandomAccessFile(cacheFile, "rwd");
                // Opening in rwd mode above creates the file when absent, so this passes on a
                // fresh run too; then readLine returns null, parseInt throws and the start stays
                // at mStartPosition.
                if (cacheFile.exists()) {
                    String startPositionLast = cache.readLine();

                    // 多线程情况下进行断点续传
                    try {
                        newStartPosition = Integer.parseInt(startPositionLast);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                RandomAccessFile file = new RandomAccessFile(mDestFile, "rwd");
                file.seek(newStartPosition);

                HashMap<String, String> prop = new HashMap<>();
                prop.put("Range", "bytes=" + newStartPosition + "-" + mEndPosition);
                Log.e("DownloadTask","DownloadThread ... threadId = " + threadId + " , newStartIndex = " + newStartPosition + " , startPosition = " + mStartPosition + " , endPosition = " + mEndPosition);

                HttpURLConnection inputStreamConn = connectFollowingRedirects(url, prop);
                // Anything but 206 throws, which the catch turns into message 4; a 200 would carry
                // the whole file from byte 0 and overwrite this range with the wrong bytes.
                if (inputStreamConn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("range not served: " + inputStreamConn.getResponseCode());
                }
                InputStream inputStream = inputStreamConn.getInputStream();

                byte[] buffer = new byte[1024 << 2];
                int length = -1;
                int total = 0;

                // The flags are checked only after a read returns, so a stalled read delays a
                // pause or cancel by up to the 5000 ms read timeout.
                while ((length = inputStream.read(buffer)) != -1) {
                    if (cancelled) {
                        file.close();
                        deleteFiles(cacheFile);

                        sendRetry();
                        return;
                    }

                    // A pause keeps the cache file so the next run resumes this range from the
                    // stored position.
                    if (paused) {
                        sendPaused();
                        return;
                    }

                    file.write(buffer, 0, length);
                    total += length;

                    // Example: a range starting at 1000, resumed at 1500, with 200 bytes read: the
                    // cache gets 1700 and the progress slot 700, counting resumed bytes too.
                    long dowTotal = total + newStartPosition;
                    cache.seek(0);
                    cache.write((dowTotal + "").getBytes("UTF-8"));
                    mProgressArray[threadId] = dowTotal - mStartPosition;

                    sendProgress();
                }
                Log.e("DownloadTask","DownloadThread ... threadId = " + threadId + " , mProgress = " + mProgressArray[threadId]);

                file.close();
                inputStream.close();

                // 线程下载完删除缓存文件
                deleteFiles(cacheFile);
                // Every thread sends this, and the handler acts once every thread has ended.
                sendFinished();
            } catch (Exception e) {
                // Exceptions end the thread and count as a failure.
                e.printStackTrace();
                sendRetry();
            }
        }
    }

    /**
     * Synchronized with the running check so two concurrent calls launch only one download.
     */
    public synchronized void start() {
        Log.e("DownloadTask","start: " + running + "\t" + info.getUrl());
        // 防重逻辑
        if (running) return;
        running = true;

        InsightProxy.getInstance().getThreadPoolProxy().execute("Downloader", this::startDownload);
    }

    /**
     * Runs on a pool thread, so onStart and onError below reach the listener on that thread, while
     * the other callbacks come through handleMessage.
     */
    private void startDownload() {
        String url = info.getUrl();

        try {
            HashMap<String, String> prop = new HashMap<>();
            HttpURLConnection conn = connectFollowingRedirects(url, prop);

            // 状态码判断
            int respCode = conn.getResponseCode();
            Log.e("DownloadTask","start ... , respCode = " + respCode);
            // 返回响应状态为SUCCESS(200)
            if (respCode == HttpURLConnection.HTTP_OK) {
                mFileLength = conn.getContentLength();
                // A missing length gives -1 from getContentLength and also ends here with error
                // 10001.
                if (mFileLength <= 0) {
                    Log.e("DownloadTask","start ... , respCode = " + respCode + " , mFileLength = " + mFileLength);
                    reset();
                    if (null != listener) {
                        listener.onError(10001, "file length is 0");
                    }
                    return;
                }
                Logger2.e("DownloadTask","start ... , respCode = " + respCode + " , mFileLength = " + mFileLength);

                mTempFile = new File(info.getSaveDir(), info.getFileName() + ".tmp");
                if (!mTempFile.getParentFile().exists()) {
                    mTempFile.getParentFile().mkdirs();
                }
                // 一开始需要指定文件的大小并launch线程进行下载
                RandomAccessFile tmpFile = new RandomAccessFile(mTempFile, "rw");
                // 文件的大小设置为和服务器一样的大小
                tmpFile.setLength(mFileLength);
                tmpFile.close();

                // Example: 10 bytes give blockLength 2 and remainder 2, so ranges 0-1, 2-3, 4-5
                // and 6-9; only the last range takes the remainder.
                long blockLength = mFileLength / threadCount;
                long remainder = mFileLength % threadCount;

                long startPosition = 0L;
                for (int i = 0; i < threadCount; i++) {
                    long endPosition = (i + 1) * blockLength - 1;
                    if (i == threadCount - 1) {
                        endPosition += remainder;
                    }
                    // All workers share the one mProgress array passed here, so replacing the
                    // field later does not reach threads already launched.
                    InsightProxy.getInstance().getThreadPoolProxy().execute("DownloadThread", new DownloadThread(i, mProgress, url, mTempFile, blockLength, startPosition, endPosition));

                    startPosition += blockLength;
                }
                if (null != listener) {
                    listener.onStart();
                }
            } else {
                reset();
                if (null != listener) {
                    listener.onError(respCode, "文件问题");
                }
            }
        } catch (Exception e) {
            // 出现异常时重置状态并通知失败
            reset();

            // This uses the same message and the same failCount as the workers' retry messages,
            // with failCount set so that this single message ends the run.
            failCount.set(threadCount - 1);
            // With threadCount 4, failCount becomes 3 and shouldSkip raises it to 4, so the sum
            // reaches 4 and onFailed fires at once.
            sendEmptyMessage(4);
        }
    }

    public HttpURLConnection openUrlConnection(URL url) throws IOException {
        HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
        // Follows the JVM-wide default; connectFollowingRedirects turns it off again to inspect
        // each hop itself.
        urlConnection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());

        return urlConnection;
    }

    public final HttpURLConnection createConnection(URL url) throws IOException {
        HttpURLConnection conn = openUrlConnection(url);
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        conn.setUseCaches(false);
        conn.setDoInput(true);

        return conn;
    }

    /**
     * Request properties are reapplied on every hop, so a Range header survives redirects. Errors
     * while probing are printed and the connection is returned as it is, leaving the caller to
     * meet the error on its own getResponseCode call.
     */
    public final HttpURLConnection connectFollowingRedirects(String url, HashMap<String, String> prop) throws IOException {
        URL r_url = new URL(url);
        HttpURLConnection urlConnection = createConnection(r_url);

        urlConnection.setInstanceFollowRedirects(false);
        String redirectLocation = null;
        try {
            for (String key : prop.keySet()) {
                urlConnection.setRequestProperty(key, prop.get(key));
            }
            //200正常返回数据，302跳转
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_MOVED_PERM // 301
                    || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {  //302
                String location = urlConnection.getHeaderField("Location");
                urlConnection.disconnect();//断开连接
                redirectLocation = location;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (redirectLocation != null) {
            URL next = new URL(redirectLocation);
            if (!isAllowedRedirect(r_url, next)) {
                throw new IOException("redirect not allowed: " + r_url.getProtocol() + " -> " + next.getProtocol());
            }
            return connectFollowingRedirects(redirectLocation, prop);
        }

        return urlConnection;
    }

    /**
     * HTTPS targets are always allowed; plain HTTP only when the current hop is HTTP too, so an
     * https to http redirect throws.
     */
    private static boolean isAllowedRedirect(URL from, URL to) {
        String target = to.getProtocol();
        if ("https".equalsIgnoreCase(target)) {
            return true;
        }
        return "http".equalsIgnoreCase(target) && "http".equalsIgnoreCase(from.getProtocol());
    }

    public void pause() {
        paused = true;
        running = false;
    }

    /**
     * Clears the counters that shouldSkip sums, so the next run's four final messages are counted
     * from zero.
     */
    public final void reset() {
        paused = false;
        cancelled = false;
        running = false;
        completeCount.set(0);
        pauseCount.set(0);
        failCount.set(0);
    }

    public final void deleteFiles(File... files) {
        for (File f : files) {
            if (null == f) continue;

            f.delete();
        }
    }

    /**
     * This returns false once every thread has posted a finish, pause or failure message since
     * the last reset.
     */
    public final boolean shouldSkip(AtomicInteger counter) {
        // Example with threadCount 4: after three messages the sum is 3 and it returns true; the
        // fourth makes 4 and it returns false.
        counter.incrementAndGet();
        return completeCount.get() + pauseCount.get() + failCount.get() < threadCount;
    }

    @Override
    public void handleMessage(Message msg) {
        if (null == listener) return;

        switch (msg.what) {
            case 1: {
                long progress = 0L;
                for (long l : mProgress) {
                    progress += l;
                }

                // Speed is bytes per millisecond over windows longer than a second: 512000 bytes
                // in 1250 ms gives 409.6. The byte baseline moves only when the speed is positive.
                long now = System.currentTimeMillis();
                if (0 == lastSpeedTime){
                    lastSpeedTime = now;
                    lastSpeedBytes = progress;

                    speedText = "";
                }else{
                    long tt = now - lastSpeedTime;
                    if (tt > 1000){
                        lastSpeedTime = now;
                        float speed = (progress - lastSpeedBytes)*1.0f/tt;
                        if (speed > 0){
                            speedText = String.format("%.1f",speed);
                            lastSpeedBytes = progress;
                        }
                    }
                }

                boolean complete = hasAllProgress();
                if (complete){
                    Map<String,String> info = new HashMap<>();
                    info.put("downloadSpeed",speedText);
                    listener.onProgress(progress, mFileLength,info);
                }
            } break;

            case 2: {
                if (shouldSkip(completeCount)) return;
                // Only a completion that arrives fourth is redirected here; if a pause or failure
                // is fourth, its own case ends the run. Example: failure first, then three
                // finishes, leaves failCount 1, so this redirects to 4, where failCount turns 2
                // and onFailed fires.
                if (completeCount.get() < threadCount) {
                    // Another thread paused or failed, so the run ends that way instead.
                    handleMessage(obtainMessage(failCount.get() > 0 ? 4 : 3));
                    return;
                }

                // 改名为原初文件
                mTempFile.renameTo(new File(info.getSaveDir(), info.getFileName()));

                reset();

                listener.onComplete(1,"");
            } break;
            case 3: {
                if (shouldSkip(pauseCount)) return;

                reset();

                listener.onPaused();
            } break;
            case 4: {
                if (shouldSkip(failCount)) return;

                reset();
                // A fresh array so a later start counts progress from zero; workers still running
                // keep the old one.
                mProgress = new long[threadCount];

                listener.onFailed();
            } break;
        }
    }

    /**
     * False while any slot is 0, so a range that has not yet delivered a byte holds back every
     * progress report.
     */
    public final boolean hasAllProgress(){
        for (long l : mProgress) {
            if (l == 0) return false;
        }
        return true;
    }
}
