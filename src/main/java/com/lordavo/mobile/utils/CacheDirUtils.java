/*
 * Resolves the app's cache working directories and measures the cache size. getCacheDirPath picks
 * the root, getTempDirPath adds a tempData folder beneath it, and the Camera and Picture folders
 * sit under tempData. Each step creates its folder through ensureDirExists before returning the
 * path.
 */
package com.lordavo.mobile.utils;

import android.content.Context;

import com.lordavo.mobile.base.BaseApplication;

import java.io.File;

public abstract class CacheDirUtils {

    /**
     * Measures the directory from getCacheDirPath, using the application object. Returns 0 when
     * that path is null or empty, or when any exception is thrown.
     */
    public static long getCacheSize() {
        try {
            final String dir = getCacheDirPath(BaseApplication.getRealApplication());
            if (dir != null && !dir.isEmpty()) {
                return FileUtils.getSize(new File(dir));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getCacheDirPath(Context context) {
        File cacheDir;
        // The external cache is used only while external storage is mounted; otherwise the
        // internal cache is used. A null directory from either one yields a null path.
        if (StorageUtils.isExternalMounted()) {
            cacheDir = context.getExternalCacheDir();
        } else {
            cacheDir = context.getCacheDir();
        }

        return cacheDir == null ? null : cacheDir.getAbsolutePath();
    }

    public static String getCameraDirPath(Context context) {
        String temp = getTempDirPath(context);
        if (temp == null) {
            return null;
        }

        return ensureDirExists(temp + File.separator + "Camera");
    }

    public static String getPictureDirPath(Context context) {
        String temp = getTempDirPath(context);
        return ensureDirExists(temp + File.separator + "Picture");
    }

    public static String getTempDirPath(Context context) {
        String cacheDir = getCacheDirPath(context);
        if (cacheDir == null) {
            return null;
        }

        return ensureDirExists(cacheDir + File.separator + "tempData");
    }

    /**
     * Returns the given path unchanged; a null or empty path passes through without touching the
     * file system.
     */
    public static String ensureDirExists(String dirPath) {
        if (dirPath != null && !dirPath.isEmpty()) {
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return dirPath;
    }
}
