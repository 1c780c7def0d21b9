/*
 * Stores and reads image files in a subfolder of the app's cache directory, preferring external
 * cache storage and falling back to internal cache. getImgCacheDir resolves and remembers the
 * folder path. Every read and write method builds its file paths from that folder, so nothing is
 * read or written until a base cache directory exists. Bitmaps are written as PNG and read back
 * with BitmapFactory, which retries at smaller sample sizes when decoding runs out of memory.
 * saveStream and readFileBytes move raw bytes without going through a bitmap.
 */
package com.ixderex.automk.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageDiskCache {

    private final String cacheDirName = "hdhzimg";// 缓存目录名称
    private final String logDirName = "hdhz_log";// 日志目录名称
    private static String baseDir = null;
    /**
     * Static, so it is shared by all instances: once any instance resolves the folder path, every
     * later call in the process returns it without checking storage again.
     */
    private static String storageRoot = null;
    /**
     * Application context taken from the constructor argument; the constructor throws if that
     * argument is null.
     */
    private Context appContext;

    public ImageDiskCache(Context ctx) {
        this.appContext = ctx.getApplicationContext();
    }

    public File getBaseCacheDir() {
        if (appContext == null) {
            return null;
        }
        // External cache is used when storage is mounted, or, when it is not mounted, if the
        // storage is removable; in both cases a null from getExternalCacheDir falls through to the
        // internal cache directory.
        boolean externalStorageAvailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (externalStorageAvailable) {
            File cacheDir = appContext.getExternalCacheDir();
            if (cacheDir != null) {
                return cacheDir;
            }
        } else if (Environment.isExternalStorageRemovable()) {
            File cacheDir = appContext.getExternalCacheDir();
            if (cacheDir != null) {
                return cacheDir;
            }
        }
        return appContext.getCacheDir();
    }

    public String getImgCacheDir() {
        // The path is stored only once a base directory actually exists; until then storageRoot
        // stays empty, each call tries again, and null is returned.
        if (TextUtils.isEmpty(storageRoot)) {
            File baseDir = getBaseCacheDir();
            if (baseDir != null && baseDir.exists()) {
                storageRoot = baseDir.getAbsolutePath();
                // The subfolder itself is not created here; saveBitmap and saveStream create it on
                // their first write.
                storageRoot += File.separator+cacheDirName;
            }
        }
        return storageRoot;
    }

    /**
     * 读取磁盘中保存的文件字节流
     *
     * @param url 图片url
     * @return 图片字节流
     */
    public byte[] readFileBytes(String url) {
        if (TextUtils.isEmpty(getImgCacheDir())) {
            return null;
        }
        File imgCacheDir = new File(getImgCacheDir());
        if (!imgCacheDir.exists()) {
            return null;
        }
        String imgName = url.substring(url.lastIndexOf("/") + 1, url.length());
        File imgFile = new File(getImgCacheDir() + File.separator + imgName);
        if (imgFile.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(imgFile);
                // The buffer is sized from available() and filled by one read call.
                byte[] buffer = new byte[fis.available()];
                fis.read(buffer);
                return buffer;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 判断是否有指定的缓存文件
     */
    public boolean hasCachedFile(String fileName) {
        String imgCacheDir = getImgCacheDir();
        if (!TextUtils.isEmpty(imgCacheDir)) {
            // fileName is joined to the folder as given, so callers must pass the same name that
            // was used when saving.
            File file = new File(imgCacheDir + File.separator + fileName);
            return file.exists();
        } else {
            return false;
        }
    }

    /**
     * 从磁盘中读取 bitmap
     *
     * @param url 图片url
     * @return bitmap
     */
    public Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            // url here is the file name itself, as written by saveBitmap, not a web address to
            // trim.
            if (hasCachedFile(url)) {
                String dir = getImgCacheDir();
                if (!TextUtils.isEmpty(dir)) {
                    bitmap = BitmapFactory.decodeFile(dir + File.separator + url);
                } else {
                    SdkLog.logError("getImgCache", "无法获取文件存储目录");
                }
            }
        } catch (OutOfMemoryError e) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(getImgCacheDir() + File.separator + url, options);
            options.inSampleSize = 2;
            options.inJustDecodeBounds = false;
            bitmap = decodeSampled(getImgCacheDir() + File.separator + url, options);
        }
        return bitmap;
    }

    /**
     * Each OutOfMemoryError doubles inSampleSize and recurses, e.g. 2, then 4, then 8, until a
     * decode returns without that error.
     */
    private Bitmap decodeSampled(final String pathName, final BitmapFactory.Options options) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(pathName, options);
        } catch (OutOfMemoryError e) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(pathName, options);
            options.inSampleSize = options.inSampleSize * 2;
            options.inJustDecodeBounds = false;
            bitmap = decodeSampled(pathName, options);
        }
        return bitmap;
    }

    /**
     * 保存 bitmap 到本地文件
     *
     * @param bitmap bitmap
     * @param url    图片url
     * @throws IOException
     */
    public void saveBitmap(Bitmap bitmap, String url) throws IOException {
        if (bitmap == null) {
            return;
        }
        if (TextUtils.isEmpty(getImgCacheDir())) {
            SdkLog.logError("saveImg warn", "无法获取文件存储目录");
            return;
        }
        File imgCacheDir = new File(getImgCacheDir());
        // Creates the subfolder, including any missing parent folders, on the first save.
        if (!imgCacheDir.exists()) {
            imgCacheDir.mkdirs();
        }
        File imgFile = new File(getImgCacheDir() + File.separator + url);
        // createNewFile does nothing if the file already exists; the output stream below then
        // overwrites its contents.
        imgFile.createNewFile();
        FileOutputStream fos = new FileOutputStream(imgFile);
        // PNG is lossless, so the encoder ignores the quality value 90; I/O errors from creating,
        // writing or closing the file propagate to the caller.
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
        fos.flush();
        fos.close();
    }

    /**
     * 直接在文件路径中写入文件字节流，不使用bitmap
     *
     * @param is  数据流
     * @param url 图片url
     */
    public void saveStream(InputStream is, String url) {
        // A null stream is only logged, so a failed connection leaves no file behind.
        if (is == null) {
            SdkLog.logError("saveGIF warn", "GIF图片字节读取连接状态异常");
            return;
        }
        String imgCacheDir = getImgCacheDir();
        if (TextUtils.isEmpty(imgCacheDir)) {
            return;
        }
        File imgCacheDirFile = new File(imgCacheDir);
        if (!imgCacheDirFile.exists()) {
            try {
                imgCacheDirFile.mkdirs();
            } catch (Exception e) {
                // 创建失败时由下面的存在性检查处理
            }
        }

        // mkdirs signals failure by returning false rather than throwing, so this second check is
        // what stops the write when the folder could not be made.
        if (!imgCacheDirFile.exists()) {
            return;
        }
        String imgName = url.substring(url.lastIndexOf("/") + 1, url.length());
        File imgFile = new File(getImgCacheDir() + File.separator + imgName);
        try {
            if (!imgFile.exists()) {
                imgFile.createNewFile();
            }

            // Copies the stream in 1024-byte chunks until read returns -1; this method does not
            // close the input stream.
            byte[] buffer = new byte[1024];
            int len = 0;
            FileOutputStream fos = new FileOutputStream(imgFile);
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
