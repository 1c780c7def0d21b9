/*
 * Static helpers: a queue with an initial capacity, and main-thread checks that compare the
 * calling thread's looper with the main looper.
 */
package ad.render;

import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Queue;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> Queue<T> createQueue(int size) {
        return new ArrayDeque<>(size);
    }

    public static boolean isOnMainThread() {
        // A thread without a looper gets null from myLooper, so it counts as a background thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Throws when called on the main thread. */
    public static void assertBackgroundThread() {
        if (isOnMainThread()) {
            throw new IllegalStateException("You must call this method on a background thread");
        }
    }
}
