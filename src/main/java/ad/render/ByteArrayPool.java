/*
 * Recycles 64 KiB byte buffers through one shared queue: acquire takes a pooled buffer or
 * allocates a new one, and release hands a buffer back for reuse. Queue access is synchronized on
 * the queue itself.
 */
package ad.render;

import android.util.Log;

import java.util.Queue;

/***
 * byte 数组池
 */
public final class ByteArrayPool {
    private static final int TEMP_BYTES_SIZE = 64 * 1024;
    public final Queue<byte[]> tempQueue = CollectionUtils.createQueue(0);
    public static final ByteArrayPool instance = new ByteArrayPool();

    public static ByteArrayPool getInstance() {
        return instance;
    }

    public boolean release(byte[] data) {
        // Only buffers of exactly 65536 bytes are pooled, and at most 32 are kept (2 MiB in all);
        // any other buffer is rejected with false.
        if (data.length != TEMP_BYTES_SIZE) {
            return false;
        }
        synchronized (tempQueue) {
            if (tempQueue.size() < 32) {
                tempQueue.offer(data);
                return true;
            }
        }
        return false;
    }

    public byte[] acquire() {
        byte[] result;
        synchronized (tempQueue) {
            result = tempQueue.poll();
        }
        if (result == null) {
            result = new byte[TEMP_BYTES_SIZE];
            if (Log.isLoggable("ByteArrayPool", Log.DEBUG)) {
                Logger2.e("ByteArrayPool", "Created temp bytes");
            }
        }
        return result;
    }

}
