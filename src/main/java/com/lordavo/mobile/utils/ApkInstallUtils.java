package com.lordavo.mobile.utils;

import android.content.Context;
import android.content.Intent;

import java.io.File;

/**
 * 安装包的打开方式：通过应用的 FileProvider 授权给安装程序读取
 */
public abstract class ApkInstallUtils {

    public static void grantFileUri(Context context, Intent intent, String type, File file, boolean writeable) {
        intent.setDataAndType(UriUtils.getUriForFile(context, file), type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (writeable) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }
}
