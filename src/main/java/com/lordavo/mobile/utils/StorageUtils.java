/*
 * Resolves app storage paths and falls back to the internal cache directory when external storage
 * is not mounted. It also formats byte counts in a chosen unit and registers saved images with the
 * media store.
 */
package com.lordavo.mobile.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.lordavo.mobile.base.BaseApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class StorageUtils {

    public static String getPicturesDir() {
        // The directory is only named here, not created.
        String path = null;
        if (isExternalMounted()) {
            // 外置可用，输出路径 ../Pictures/BshApp
            path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "BshApp";
        } else {
            // 外置不可用，输出路径 ../cache/BshApp
            path = BaseApplication.getRealApplication().getCacheDir().getAbsolutePath() + File.separator + "BshApp";
        }
        return path;
    }

    public static double formatTotalSize(int sizeType) {
        long totalSize = CacheDirUtils.getCacheSize();
        return formatSize(totalSize, sizeType);
    }

    /**
     * sizeType 1 to 4 selects bytes, KB, MB or GB in steps of 1024; any other value returns 0.0.
     * Example: 1536 with type 2 gives 1.5, formatted as 1.50 and parsed back to 1.5, so the result
     * is rounded to two places but not padded.
     */
    public static double formatSize(long totalSize, int sizeType) {
        double fileSizeLong = 0.0;
        try {
            DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));//构造方法的字符格式这里如果小数不足2位,会以0补足
            switch (sizeType) {
                case 1:
                    // The formatted text always uses a dot as the decimal separator, so it
                    // parses back regardless of the device locale.
                    fileSizeLong = Double.valueOf(df.format((double) totalSize));
                    break;
                case 2:
                    fileSizeLong = Double.valueOf(df.format((double) totalSize / 1024));
                    break;
                case 3:
                    fileSizeLong = Double.valueOf(df.format((double) totalSize / (1024 * 1024)));
                    break;
                case 4:
                    // 1024 * 1024 * 1024 is 1073741824, which still fits in an int.
                    fileSizeLong = Double.valueOf(df.format((double) totalSize / (1024 * 1024 * 1024)));
                    break;
            }
        } catch (Exception e) {
            // A formatting or parsing failure is logged and leaves 0.0.
            e.printStackTrace();
        }
        return fileSizeLong;
    }

    /**
     * 获取外存储的根目录
     */
    public static String getStorageRoot(){
        // Mirrors getPicturesDir's fallback, without the app subfolder.
        if (!isExternalMounted()) {
            return BaseApplication.getRealApplication().getCacheDir().getAbsolutePath();
        } else {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
    }

    /**
     * Checks if external storage is available for read and write
     */
    public static boolean isExternalMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    public static void scanMediaFile(Context context, String path) {
        try {
            // insertImage copies the file into the media store's image collection, titled with the
            // file name.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    path, new File(path).getName(), null);
        } catch (FileNotFoundException e) {
            // A missing file is only logged; the scan broadcast below is still sent.
            e.printStackTrace();
        }

        //通知相册更新
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }
}
