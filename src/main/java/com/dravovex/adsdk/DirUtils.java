/*
 * Finds writable, mounted storage volumes by calling StorageManager methods through reflection,
 * picks a storage path that prefers a removable volume, and checks whether a network connection is
 * up. getVolumes builds the list that getStoragePath scans. The four caught reflection exceptions
 * are printed and swallowed, so callers get whatever volumes were collected before the failure,
 * possibly none.
 */
package com.dravovex.adsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.storage.StorageManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * DirUtils工具类
 */
public class DirUtils {

    /**
     * 存储对象
     *
     */
    public static class VolumeInfo {
        /**
         * Holds the string returned by getVolumeState. It stays null if that lookup throws, and
         * isMounted then returns false.
         */
        public String state;
        /**
         * Only filled in for volumes that pass the mounted check and are added to the result list.
         */
        public boolean removable;
        public String path;

        public VolumeInfo(String path) {
            this.path = path;
        }

        public boolean isMounted() {
            // The constant is the receiver, so a null state gives false instead of a
            // NullPointerException.
            return Environment.MEDIA_MOUNTED.equals(state);
        }
    }

    /**
     * 获取存储信息集合
     *
     */
    public static List<VolumeInfo> getVolumes(Context context) {
        ArrayList<VolumeInfo> reVals = new ArrayList<VolumeInfo>();
        StorageManager sManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            Method getVolumeList = StorageManager.class.getMethod("getVolumeList", new Class[0]);
            getVolumeList.setAccessible(true);
            Object[] results = (Object[]) getVolumeList.invoke(sManager);

            if (results != null) {
                for (Object result : results) {
                    // Each returned volume object is asked for its path through its own getPath
                    // method.
                    String path = (String) result.getClass().getMethod("getPath").invoke(result);
                    final VolumeInfo info = new VolumeInfo(path);
                    final File volume = new File(info.path);
                    // Volumes that are missing, are not directories or are not writable are
                    // skipped silently.
                    if (volume.exists() && volume.isDirectory() && volume.canWrite()) {
                        // This lookup runs before the state query, so if isRemovable is missing,
                        // the NoSuchMethodException leaves the whole loop and ends the scan.
                        final Method mRemovable = result.getClass().getMethod("isRemovable");
                        try {
                            // A failed state query is handled here and leaves state null, so that
                            // volume is dropped by the mounted check and the scan goes on.
                            final Method getState = StorageManager.class.getMethod("getVolumeState", String.class);
                            info.state = (String) getState.invoke(sManager, info.path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (info.isMounted()) {
                            info.removable = (Boolean) mRemovable.invoke(result);
                            reVals.add(info);
                        }
                    }
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        reVals.trimToSize();
        return reVals;
    }

    /**
     * 获取可写权限的外部存储路径
     *
     */
    public static String getStoragePath(Context context) {
        List<VolumeInfo> volumes = getVolumes(context);
        for (VolumeInfo volumeInfo : volumes) {
            // The first removable volume in list order wins. For example, with [internal, not
            // removable] then [card, removable], the card path is returned.
            if (volumeInfo.removable) {
                return volumeInfo.path;
            }
        }
        // Used when the list is empty or holds no removable volume.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 是否网络状态可用
     *
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return (info != null && info.isAvailable() && info.isConnected());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the query above throws, so a failed query is reported as an available
        // network.
        return true;
    }
}
