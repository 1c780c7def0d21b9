/*
 * Decides whether a plugin file must be fetched and, if so, downloads it into the ShareUtils
 * plugin directory, checks it, and swaps it in. startPrepare checks, in order, for a missing
 * config or context, an empty URL, an existing RD file, an existing local plugin file and a
 * bundled asset, and finishes early on the first one that applies. Otherwise it runs prepare
 * either inline or through a Runnable. download writes into a staging file and keeps it only if
 * the archive has the expected marker entries and, on SDK 33, its value differs from the current
 * file's. It then renames the staging file over the target. Every path ends in notifyFinished,
 * failures included.
 */
package dynamicload;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.qumeng.advlib.core.QMConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PluginPreparer {

    /**
     * The staging file that download writes before it replaces the real file; for example,
     * plugin.jar becomes pretemp_plugin.jar.
     */
    public static String tempFileName(String fileName) {
        return "pretemp_" + fileName;
    }

    /**
     * Replaces destFile with tempFile by deleting and then renaming, so destFile briefly does not
     * exist, and the rename result is not checked. On API 34 and above the installed file is made
     * read-only, because Android 14 refuses dynamically loaded code from writable files.
     * ShareUtils is told about the update in every case.
     */
    public static void installFile(Context context, File destFile, File tempFile) {
        if (destFile.exists()) {
            destFile.delete();
        }
        tempFile.renameTo(destFile);
        if (Build.VERSION.SDK_INT >= 34) {
            destFile.setReadOnly();
        }
        ShareUtils.onPluginUpdated(context);
        Log.d("Prepare", "success!");
    }

    public static void runPrepare(PluginPreparer preparer, QMConfig config, PrepareCallback callback) {
        preparer.prepare(config, callback);
    }

    /**
     * Returns true, meaning install, whenever a comparison is not possible: for an empty
     * expectedHash (no earlier file was read) or any read error. Only an exact string match with
     * the value f_2.a computes from the file's stream returns false.
     */
    public static boolean isHashMismatch(String expectedHash, File file) {
        if (TextUtils.isEmpty(expectedHash)) {
            return true;
        }
        boolean matches;
        try {
            matches = expectedHash.equals(com.qumeng.advlib.common.f_2.a(new FileInputStream(file), 0, -1));
        } catch (Throwable ignored) {
            return true;
        }
        return !matches;
    }

    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * Scans entry names for androidx.temp and android.temp. If both are present, the archive is
     * valid at once. Otherwise the flag from f_2.a() decides which single marker is enough. For
     * example, flag true with only androidx.temp gives true, and flag true with only android.temp
     * gives false. Open or read errors are rethrown.
     */
    public static boolean isValidArchive(File file) throws IOException {
        ZipFile zipFile = null;
        boolean hasAndroidx = false;
        boolean hasAndroid = false;
        boolean valid = false;
        try {
            zipFile = new ZipFile(file);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (true) {
                if (!entries.hasMoreElements()) {
                    break;
                }
                String name = entries.nextElement().getName();
                if (name.equals("androidx.temp")) {
                    hasAndroidx = true;
                } else if (name.equals("android.temp")) {
                    hasAndroid = true;
                }
                if (hasAndroidx && hasAndroid) {
                    valid = true;
                    break;
                }
            }
        } catch (Throwable th) {
            // The zip is closed before the rethrow, so a corrupt archive does not keep a file
            // handle open.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
            throw th;
        }
        try {
            zipFile.close();
        } catch (IOException ignored) {
        }
        boolean androidxMode = com.qumeng.advlib.common.f_2.a();
        if ((androidxMode && hasAndroidx) || (!androidxMode && hasAndroid)) {
            valid = true;
        }
        return valid;
    }

    /**
     * Copies file to temp_<name> in the same directory, deleting any earlier copy first. The File
     * is returned even when creation or copying fails, so the result may be empty or partial, and
     * isValidArchive is what rejects it.
     */
    public final File copyToTemp(File file) {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        File tempFile = new File(file.getParentFile(), "temp_" + file.getName());
        if (tempFile.exists()) {
            tempFile.delete();
        }
        try {
            tempFile.createNewFile();
            fileInputStream = new FileInputStream(file);
        } catch (Throwable ignored) {
            return tempFile;
        }
        try {
            fileOutputStream = new FileOutputStream(tempFile);
            com.qumeng.advlib.common.f_2.b(fileInputStream, fileOutputStream);
            fileInputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Throwable ignored) {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Throwable ignoredClose) {
            }
            return tempFile;
        }
        try {
            fileInputStream.close();
            fileOutputStream.close();
        } catch (Throwable ignored) {
        }
        return tempFile;
    }

    /**
     * Streams downloadUrl into pretemp_<fileName>, checks the archive, and installs it as
     * dirPath/fileName. It returns dirPath joined with fileName on install and an empty string
     * otherwise. Each outcome is reported to e_2.a under a status label with the elapsed
     * milliseconds.
     */
    public String download(Context context, String downloadUrl, String dirPath, String fileName) throws IOException {
        long currentTimeMillis = System.currentTimeMillis();
        URLConnection uRLConnection = new URL(downloadUrl).openConnection();
        try {
            File file = new File(dirPath + "/" + fileName);
            String oldHash = "";
            // The current file's value is read only on SDK 33, so only there is an unchanged
            // download thrown away.
            if (file.exists() && Build.VERSION.SDK_INT == 33) {
                oldHash = com.qumeng.advlib.common.f_2.a(new FileInputStream(file), 0, -1);
            }
            File tempFile = new File(dirPath + "/" + tempFileName(fileName));
            deleteFile(tempFile);
            tempFile.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
            InputStream inputStream = uRLConnection.getInputStream();
            com.qumeng.advlib.common.f_2.a(inputStream, fileOutputStream);
            inputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
            // For URLs not ending in .jar, the copy named temp_pretemp_<fileName> is the file that
            // gets checked and installed.
            if (!downloadUrl.endsWith(".jar")) {
                tempFile = copyToTemp(tempFile);
            }
            if (isValidArchive(tempFile)) {
                if (Build.VERSION.SDK_INT == 33) {
                    // An empty oldHash, for example when no file existed yet, also counts as a
                    // mismatch, so the first download is installed.
                    if (isHashMismatch(oldHash, tempFile)) {
                        installFile(context, file, tempFile);
                        com.qumeng.advlib.common.e_2.a(context, "FINISH", downloadUrl, System.currentTimeMillis() - currentTimeMillis);
                        return dirPath + fileName;
                    }
                    // The download matches the installed file, so it is dropped and reported as
                    // READ_FILE.
                    deleteFile(tempFile);
                    com.qumeng.advlib.common.e_2.a(context, "READ_FILE", downloadUrl, System.currentTimeMillis() - currentTimeMillis);
                } else {
                    installFile(context, file, tempFile);
                    com.qumeng.advlib.common.e_2.a(context, "FINISH", downloadUrl, System.currentTimeMillis() - currentTimeMillis);
                    return dirPath + fileName;
                }
            } else {
                com.qumeng.advlib.common.e_2.a(context, "NOT_MATCH", downloadUrl, System.currentTimeMillis() - currentTimeMillis);
                deleteFile(tempFile);
            }
            // Reached when the archive fails the check or an SDK 33 download is unchanged.
            return "";
        } finally {
            // Runs on every exit, including exceptions thrown while writing. Errors raised while
            // closing the error stream or disconnecting are swallowed, so an exception already in
            // flight still propagates.
            try {
                if (uRLConnection instanceof HttpURLConnection) {
                    if (((HttpURLConnection) uRLConnection).getErrorStream() != null) {
                        ((HttpURLConnection) uRLConnection).getErrorStream().close();
                    }
                    ((HttpURLConnection) uRLConnection).disconnect();
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Initializes ShareUtils lazily, runs the download, and always calls notifyFinished.
     * Exceptions are only logged, so the callback cannot tell success from failure.
     */
    public final void prepare(QMConfig qMConfig, PrepareCallback prepareCallback) {
        try {
            if (ShareUtils.pluginDir == null) {
                ShareUtils.init(qMConfig.getContext());
            }
            downloadSucceeded(qMConfig.getContext());
        } catch (Throwable th) {
            Log.d("Prepare", "下载失败 : " + th.getMessage());
        }
        notifyFinished(prepareCallback);
    }

    /**
     * A flags[1] of 1 together with an RD file, or a flags[0] of 1 together with a local plugin
     * file, skips the download. isOK chooses between handing runPrepare to e_2.a as a Runnable and
     * calling prepare on the current thread.
     */
    public void startPrepare(QMConfig qMConfig, PrepareCallback prepareCallback, boolean isOK) {
        // no download url is configured
        String url = "";
        if (qMConfig == null || qMConfig.getContext() == null) {
            Log.d("Prepare", "config or context is null");
            notifyFinished(prepareCallback);
        } else if (TextUtils.isEmpty(url)) {
            Log.d("Prepare", "url is null");
            notifyFinished(prepareCallback);
        } else {
            int[] flags = ShareUtils.getLoadFlags(qMConfig.getContext());
            if (flags[1] == 1 && isRdFileExists(qMConfig.getContext())) {
                Log.d("Prepare", "本地已存在RD文件");
                notifyFinished(prepareCallback);
            } else if (flags[0] != 1 || !isLocalFileExists(qMConfig.getContext())) {
                // A bundled asset with this name also ends preparation without a download.
                if (isAssetExists(qMConfig.getContext(), "qumeng")) {
                    Log.d("Prepare", "asset已存在");
                    notifyFinished(prepareCallback);
                } else if (isOK) {
                    com.qumeng.advlib.common.e_2.a(new Runnable() {
                        @Override
                        public void run() {
                            PluginPreparer.runPrepare(PluginPreparer.this, qMConfig, prepareCallback);
                        }
                    });
                } else {
                    prepare(qMConfig, prepareCallback);
                }
            } else {
                Log.d("Prepare", "本地已存在");
                notifyFinished(prepareCallback);
            }
        }
    }

    public final void notifyFinished(PrepareCallback callback) {
        if (callback != null) {
            callback.onFinished();
        }
    }

    /**
     * True only for a non-empty file at pluginDir/pluginFileName. Any error, including one from
     * ShareUtils.init, reads as false.
     */
    public final boolean isLocalFileExists(Context context) {
        File file;
        if (context == null) {
            return false;
        }
        boolean exists = false;
        try {
            if (ShareUtils.pluginDir == null) {
                ShareUtils.init(context);
            }
            file = new File(ShareUtils.pluginDir + "/" + ShareUtils.pluginFileName);
            if (file.exists() && file.length() > 0) {
                exists = true;
            }
        } catch (Throwable ignored) {
        }
        return exists;
    }

    /**
     * Tests existence by opening the asset: any open failure returns false, and a successful open
     * is closed straight away.
     */
    public boolean isAssetExists(Context context, String str) {
        AssetManager assets = context.getAssets();
        InputStream inputStream;
        try {
            inputStream = assets.open(str);
        } catch (Throwable ignored) {
            return false;
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Throwable ignored) {
            }
        }
        return true;
    }

    /**
     * Same test as isLocalFileExists but for rdFileName, and here errors from init or the file
     * checks are not caught.
     */
    public final boolean isRdFileExists(Context context) {
        if (context == null) {
            return false;
        }
        if (ShareUtils.pluginDir == null) {
            ShareUtils.init(context);
        }
        File file = new File(ShareUtils.pluginDir + "/" + ShareUtils.rdFileName);
        return file.exists() && file.length() > 0;
    }

    /**
     * Success means download returned a non-empty path, which happens only after an install.
     */
    public boolean downloadSucceeded(Context context) throws IOException {
        return !TextUtils.isEmpty(download(context, "", ShareUtils.pluginDir, ShareUtils.pluginFileName));
    }

    /**
     * Called once preparation ends, whatever the outcome.
     */
    public interface PrepareCallback {
        void onFinished();
    }
}
