/*
 * A static logging front end: each level method sends a message to Android's Log when printlog is
 * on, and appends it to a text file on external storage when savelog is on. Both switches start
 * off, are independent of each other, and can be changed at any time through their setters.
 * saveLog opens the file writer on first use and keeps it in a shared static field. After any
 * write failure it sets that field back to null, so the next call reopens the file.
 */
package com.dravovex.adsdk;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logcat {

    public static final String saveLogFileName = "/ADLog.txt";
    /**
     * Built once at class load from the external storage root plus saveLogFileName, so a later
     * change of the storage root is not picked up.
     */
    private static String logFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + saveLogFileName;
    // 是否把log消息保存到sd卡文件中
    private static boolean savelog = false;
    /**
     * Shared append-mode writer; null means it has not been opened yet or was dropped after an
     * error.
     */
    private static FileWriter writer = null;
    private static boolean printlog = false;//log信息打印到控制台

    /**
     * The single-argument variants log under the fixed tag "Logcat".
     */
    public static void d(String msg) {
        if (printlog) {
            Log.d("Logcat", msg);
        }
        if (savelog) {
            saveLog("Logcat", msg);
        }
    }

    public static void e(String msg) {
        if (printlog) {
            Log.e("Logcat", msg);
        }
        if (savelog) {
            saveLog("Logcat", msg);
        }
    }

    public static String getCurrDateAndTime() {
        Date curDate = new Date();
        // Builds a new formatter on every call, using the device's default locale and time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(curDate);
    }

    public static String getFolderName(String filePath) {

        if (TextUtils.isEmpty(filePath))
            return filePath;

        // For example, "/a/b/ADLog.txt" gives "/a/b" and a path with no separator gives an empty
        // string; a null or empty input was already returned unchanged above.
        int filePos = filePath.lastIndexOf(File.separator);
        return (filePos == -1) ? "" : filePath.substring(0, filePos);
    }

    public static void i(String msg) {
        if (printlog) {
            Log.i("Logcat", msg);
        }
        if (savelog) {
            saveLog("Logcat", msg);
        }
    }

    public static boolean isPrintlog() {
        return printlog;
    }


    public static boolean makeDirs(String filePath) {

        String folderName = getFolderName(filePath);

        if (TextUtils.isEmpty(folderName))
            return false;

        File folder = new File(folderName);

        // True when the folder already exists as a directory or mkdirs created it; false when the
        // path has no folder part or creation failed.
        return ((folder.exists() && folder.isDirectory()) ? true : folder.mkdirs());
    }

    public static void saveLog(String tag, String msg) {
        try {

            // The timestamp prefix is added before the length check below, so its 21 characters
            // count toward the 100-character threshold.
            msg = "[" + getCurrDateAndTime() + "]" + msg;

            if (writer == null) {
                // The boolean result is ignored, so a folder that could not be created shows up as
                // an IOException from the FileWriter.
                makeDirs(logFilePath);
                // Passing true opens the file in append mode, so entries build up across runs.
                writer = new FileWriter(logFilePath, true);
            }

            // When tag is null, nothing is written.
            if (tag != null && msg != null) {
                tag = tag + "------>";
                // Long entries start on a new line after the tag arrow: a 21-character prefix plus
                // an 80-character message makes 101 characters, so the line breaks.
                if (msg.length() >= 100) {
                    tag += "\r\n";
                }
                writer.write(tag + msg + "\r\n");
                // Flushing after each entry puts the line in the file even if the writer is never
                // closed.
                writer.flush();
            }

        } catch (IOException E) {
            E.printStackTrace();
            // Dropping the writer makes the next saveLog call reopen the file.
            writer = null;
        } catch (Exception e) {
            e.printStackTrace();
            writer = null;
        }
    }

    public static void setPrintlog(boolean printlog) {
        Logcat.printlog = printlog;
    }


    public static void setSavelog(boolean savelog) {
        Logcat.savelog = savelog;
    }

    public static void v(String msg) {
        if (printlog) {
            Log.v("Logcat", msg);
        }
        if (savelog) {
            saveLog("Logcat", msg);
        }
    }

    public static void w(String msg) {
        if (printlog) {
            Log.w("Logcat", msg);
        }
        if (savelog) {
            saveLog("Logcat", msg);
        }
    }

    public static void wtf(String msg) {
        if (printlog) {
            Log.wtf("Logcat", msg);
        }
        if (savelog) {
            saveLog("Logcat", msg);
        }
    }

    public static void d(String tag, String msg) {
        if (printlog) {
            Log.d(tag, msg);
        }
        if (savelog) {
            saveLog(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (printlog) {
            Log.e(tag, msg);
        }
        if (savelog) {
            saveLog(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (printlog) {
            Log.i(tag, msg);
        }
        if (savelog) {
            saveLog(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (printlog) {
            Log.v(tag, msg);
        }
        if (savelog) {
            saveLog(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (printlog) {
            Log.w(tag, msg);
        }
        if (savelog) {
            saveLog(tag, msg);
        }
    }

    public static void wtf(String tag, String msg) {
        if (printlog) {
            Log.wtf(tag, msg);
        }
        if (savelog) {
            saveLog(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (printlog) {
            Log.e(tag, msg, tr);
        }
        if (savelog) {
            // The file entry gets the full stack trace text after the message, while the console
            // call hands the throwable itself to Log.e.
            saveLog(tag, msg + " " + Log.getStackTraceString(tr));
        }
    }

}
