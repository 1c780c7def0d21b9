/*
 * Turns a file into a content URI through the FileProvider whose authority is the package name
 * plus ".fileprovider", which must match the provider declared in the manifest.
 */
package com.lordavo.mobile.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 文件的 content:// 地址，由应用的 FileProvider 提供
 */
public abstract class UriUtils {

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
