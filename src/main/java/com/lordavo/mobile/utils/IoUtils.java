package com.lordavo.mobile.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes a stream and ignores a failure to close it.
 */
public abstract class IoUtils {

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        close(closeable);
    }
}
