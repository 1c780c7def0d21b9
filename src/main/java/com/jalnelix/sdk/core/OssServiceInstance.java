/*
 * Turns a file name, relative path or OSS-style URL into an OssObject holding a bucket, an
 * endpoint, an object key and an optional x-oss-process value, then hands it to an OssService to
 * download an image or upload files. One shared instance wraps an OssService built from the
 * Context given to init. getInstance throws until init has run, and reset drops the instance.
 * Every public transfer method runs parseObjectName first.
 */
package com.jalnelix.sdk.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.jalnelix.sdk.model2.OssObject;

import jc.ResultCallback;
import logging.AppLog;
import oss.DownloadImageListener;
import oss.SdkManager;

import java.util.ArrayList;
import java.util.List;

class OssServiceInstance {
    private OssService mOssService;
    private static OssServiceInstance instance;

    public static OssServiceInstance getInstance() {
        if (null == instance) {
            throw new RuntimeException(" OssServiceInstance is not initialization!");
        }
        return instance;
    }

    /**
     * Synchronized, and it only creates the instance when none exists, so repeated calls keep the
     * service built from the first Context. Call it before any getInstance.
     */
    public static synchronized void init(Context context) {
        if (null == instance) {
            instance = new OssServiceInstance(context);
        }
    }

    private OssServiceInstance(Context ctx) {
        mOssService = new OssService(ctx);
    }


    /**
     * Bare names and paths keep only an object key, plus x-oss-process when a path parses, and
     * then take SdkManager's default bucket and endpoint. An http(s) URL whose host has a dot
     * after its first character is split as bucket.endpoint and returned early.
     */
    private static OssObject parseObjectName(String fileName) {
        OssObject obj = new OssObject();
        //尝试url解析
        //oss url 格式:  http://bucket.endpoint/filename
        if (fileName == null || (!fileName.startsWith("http://") && !fileName.startsWith("https://"))) {
            Uri urlUri = null;
            try {
                urlUri = Uri.parse(fileName);
                //fileName not URL
                String path = urlUri.getPath();
                if (TextUtils.isEmpty(path)) {
                    fileName = cleanFirstChar(fileName, '/');
                    obj.objectKey = fileName;
                } else {
                    // Only a parsed path carries the query value; the empty-path and exception
                    // branches set the key alone.
                    obj.ossProcess = urlUri.getQueryParameter("x-oss-process");
                    fileName = cleanFirstChar(path, '/');
                    obj.objectKey = fileName;
                }
            } catch (Exception e) {
                fileName = cleanFirstChar(fileName, '/');
                obj.objectKey = fileName;
            }
        } else {
            Uri urlUri = Uri.parse(fileName);
            String endpoint = "";
            String bucket = "";
            String host = urlUri.getHost();
            String path = urlUri.getPath();
            boolean m = true;
            if (!TextUtils.isEmpty(host)) {
                int index = host.indexOf(".");
                if (index > 0) {
                    // Splits at the first dot. Example: host "photos.region.example.com" with path
                    // "/a/b.png" gives bucket "photos", endpoint "region.example.com" and key
                    // "a/b.png".
                    bucket = host.substring(0, index);
                    endpoint = host.substring(index + 1);
                    if (!TextUtils.isEmpty(bucket)) {
                        try {
                            obj.bucket = bucket;
                            obj.endpoint = cleanFirstChar(endpoint, '.');
                            obj.objectKey = cleanFirstChar(path, '/');
                            obj.ossProcess = urlUri.getQueryParameter("x-oss-process");
                            return obj;
                        } catch (Exception e) {
                            e.printStackTrace();
                            m = false;
                        }
                    } else {
                        m = false;
                    }
                } else {
                    m = false;
                }
            } else {
                m = false;
            }
            // The host is missing, has no dot, or starts with a dot. Only the path survives as the
            // key, x-oss-process is dropped, and the default bucket and endpoint below apply.
            if (!m) {
                fileName = path;
                fileName = cleanFirstChar(fileName, '/');
                obj.objectKey = fileName;
            }
        }
        obj.bucket = SdkManager.getInstance().getBucket();
        obj.endpoint = SdkManager.getInstance().getEndpoint();
        return obj;
    }


    public Bitmap downloadImg(String filePath) {
        OssObject ossObj = parseObjectName(filePath);
        return mOssService.downloadImg(ossObj);
    }

    public void uploadFile(String filePath, String uploadFilePath, ResultCallback callBack) {
        OssObject ossObj = parseObjectName(filePath);
        mOssService.uploadFile(ossObj, uploadFilePath, callBack);
    }

    public void uploadMutilFile(List<String> filePaths, List<String> uploadFilePaths, ResultCallback callBack) {
        // Keys are parsed in the order of filePaths, so objs lines up index by index with that
        // list.
        List<OssObject> objs = new ArrayList<>(filePaths.size());
        for (int i = 0; i < filePaths.size(); i++) {
            objs.add(parseObjectName(filePaths.get(i)));
        }
        mOssService.uploadMutilFile(objs, uploadFilePaths, callBack);

    }


    /**
     * 下载图片，结果通过 listener 回调
     *
     * @param filePath 文件路径或 oss url
     * @param listener 下载回调
     */
    public void downloadImg(String filePath, DownloadImageListener listener) {
        OssObject ossObj = parseObjectName(filePath);
        mOssService.downloadImg(ossObj, listener);
    }

    public void downloadImg(String filePath, int reqWidth, int reqHeight, DownloadImageListener listener) {
        OssObject ossObj = parseObjectName(filePath);
        mOssService.downloadImg(ossObj, reqWidth, reqHeight, listener);
    }

    /**
     * Clears only the static reference, so getInstance throws again until init builds a new
     * service.
     */
    public static void reset() {
        OssServiceInstance.instance = null;
        AppLog.i("oss token clear.");
    }

    /**
     * Removes the leading run of c, so "//a/b" becomes "a/b". A string made only of c, such as
     * "///", is returned unchanged because nothing would remain; null and empty strings pass
     * through as they are.
     */
    private static String cleanFirstChar(String text, char c) {
        if (text == null || text.isEmpty()) return text;
        int i = -1;
        while (text.length() > i + 1 && i + 1 < text.length() && (text.charAt(i + 1) == c)) {
            i++;
        }
        if (i > -1 && (i + 1) < text.length()) {
            text = text.substring(i + 1);
        }
        return text;
    }


}
