/*
 * Rewrites image URLs on an object storage service so the server returns a scaled,
 * quality-adjusted copy through an x-oss-process query. resolveUrl decides whether a URL
 * qualifies: either it is on the fixed bucket domain, or host checking is requested and it is a
 * storage host whose bucket is listed in allowedHosts. buildOssUrl then composes the new URL after
 * snapToStep rounds the larger side down to a fixed step. allowedHosts is static state that
 * setAllowedHosts must fill before the checked variants rewrite anything.
 */
package com.lordavo.mobile.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 阿里云对象存储 图片处理通用类。
 */
public abstract class OssImageUtils {

    /**
     * Must stay ascending, because snapToStep stops at the first step above the size and keeps the
     * one before it.
     */
    public static final int[] sizeSteps = {
            30, 40, 60, 70, 72, 80, 100, 110, 112, 120, 125, 130, 145, 160, 170, 180, 190, 200, 210, 220, 230, 236, 240, 250, 270, 290,
            300, 310, 320, 336, 350, 360, 400, 430, 460, 480, 490, 504, 540, 560, 570, 580, 600, 640, 670, 720, 728, 760, 800, 840, 960, 970
    };

    /**
     * For a host whose first label is b, bucket is b and endpoint is everything after the first
     * dot.
     */
    public static class OssUrlInfo {
        public String bucket;
        public String path;
        public String endpoint;
        public String url;
        public String query;
    }

    /**
     * 将需要缩放的宽或高向下对齐到阶梯上
     *
     * @param size        需要缩放的尺寸（宽或高）
     * @param allowHigher 为false时才检查超出最大阶梯的情况
     */
    public static int snapToStep(int size, boolean allowHigher) {
        int lastNearest = -1;
        int i;
        // Example: 255 passes every step up to 250 and breaks at 270, giving 250; 20 breaks at
        // once and ends at the smallest step, 30.
        for (i = 0; i < sizeSteps.length; i++) {
            if (size >= sizeSteps[i]) {
                lastNearest = sizeSteps[i];
            } else {
                break;
            }
        }

        // Only a size above the largest step with allowHigher false gives -1 here; with
        // allowHigher true, 1000 returns 970 through lastNearest.
        if (!allowHigher && i == sizeSteps.length &&
                size > sizeSteps[sizeSteps.length - 1]) {
            return -1;
        }

        if (lastNearest > -1) {
            return lastNearest;
        }

        if (size < sizeSteps[0]) {
            return sizeSteps[0];
        }

        if (size > sizeSteps[sizeSteps.length - 1]) {
            return sizeSteps[sizeSteps.length - 1];
        }

        return -1;
    }

    /**
     * 缓存了可以被处理的 bucket 名称
     */
    public static String[] allowedHosts;

    public static void setAllowedHosts(String[] allowedHosts) {
        OssImageUtils.allowedHosts = allowedHosts;
    }

    /**
     * Matching is exact and case-sensitive; a null or empty list or host gives false.
     */
    public static boolean containsHost(String[] allowedHosts, String host) {
        if (null == allowedHosts || allowedHosts.length == 0 || null == host || host.isEmpty()) {
            return false;
        }
        for (String allowedHost : allowedHosts) {
            if (host.equals(allowedHost)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 解析OSS地址为：[bucket]，[endpoint]，[path]，[query]
     */
    public static OssUrlInfo parseOssUrl(Uri uri) {
        if (null == uri) {
            return null;
        }
        String host = uri.getHost();
        String scheme = uri.getScheme();
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            return null;
        }
        if (!host.contains("aliyuncs.com")) {
            return null;
        }
        // The bucket is the first host label, so a host with no dot, or one starting with a dot,
        // is rejected.
        int index = host.indexOf(".");
        if (index <= 0) {
            return null;
        }
        try {
            String bucket = host.substring(0, index);
            String endpoint = host.substring(index + 1);
            if (!TextUtils.isEmpty(bucket)) {
                OssUrlInfo info = new OssUrlInfo();
                info.bucket = bucket;
                info.endpoint = endpoint;
                info.path = uri.getPath();
                info.query = uri.getQuery();
                info.url = uri.toString();
                return info;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getResizedUrl(String url, int maxWidth, int maxHeight) {
        return getResizedUrlWithQuality(url, maxWidth, maxHeight, 100);
    }

    public static String getResizedUrlWithQuality(String url, int maxWidth, int maxHeight, int quality) {
        return resolveUrl(url, maxWidth, maxHeight, quality, false);
    }

    public static String resolveUrl(String url, int maxWidth, int maxHeight, int quality, boolean isAllowCheckHost) {
        // Any non-positive size or quality, or a null or empty URL, returns the input unchanged.
        if (null == url || url.isEmpty() || maxWidth <= 0 || maxHeight <= 0 || quality <= 0) {
            return url;
        }
        Uri uri;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            // 如果解析失败，返回原地址
            return url;
        }
        String ossBucketDomain = "image-bucket.oss.example";
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // Other hosts are rewritten only when host checking is on and allowedHosts is non-empty;
        // the list is compared with the bucket label, not the full host.
        if (!ossBucketDomain.equals(host)) {
            if (!isAllowCheckHost || allowedHosts == null || allowedHosts.length == 0) {
                return url;
            }
            OssUrlInfo info = parseOssUrl(uri);
            if (info == null || info.bucket == null || !containsHost(allowedHosts, info.bucket)) {
                return url;
            }
            // A URL that already carries processing parameters is left alone, because the rebuilt
            // URL keeps only scheme, host and path and would replace them.
            if (null != info.query && info.query.contains("x-oss-process")) {
                return url;
            }

            return buildOssUrl(url, maxWidth, maxHeight, quality, scheme, host, info.path);
        }

        String processParam = uri.getQueryParameter("x-oss-process");
        if (null != processParam) {
            return url;
        }
        return buildOssUrl(url, maxWidth, maxHeight, quality, scheme, host, uri.getPath());
    }

    public static String buildOssUrl(String originUrl, int maxWidth, int maxHeight, int quality, String scheme, String host, String path) {
        // Example: 300 by 200 at quality 100 snaps max(300, 200) to 300 and yields
        // path?x-oss-process=image/resize,m_lfit,w_300,h_300/quality,q_100. A side of 2000 snaps
        // to -1, so only the quality segment is added. The resize box is always square, and the
        // original query string is dropped.
        boolean isActionByResize = maxWidth > 0 && maxHeight > 0;
        if (isActionByResize) {
            int maxSize = Math.max(maxWidth, maxHeight);
            maxSize = snapToStep(maxSize, false);
            if (maxSize == -1) {
                isActionByResize = false;
            } else {
                maxWidth = maxHeight = maxSize;
            }
        }
        boolean isActionByQuality = quality > 0;
        // With neither action, such as quality 0 and no usable size, originUrl comes back
        // unchanged.
        if (isActionByResize || isActionByQuality) {
            StringBuilder sb = new StringBuilder();
            sb.append(scheme).append("://").append(host).append(path);
            sb.append("?x-oss-process=image");
            if (isActionByResize) {
                sb.append(String.format("/resize,m_lfit,w_%d,h_%d", maxWidth, maxHeight));
            }
            if (isActionByQuality) {
                sb.append(String.format("/quality,q_%d", quality));
            }
            originUrl = sb.toString();
        }
        return originUrl;
    }

    public static String getAllowedResizedUrl(String url, int maxWidth, int maxHeight) {
        return getAllowedResizedUrlWithQuality(url, maxWidth, maxHeight, 100);
    }

    public static String getAllowedResizedUrlWithQuality(String url, int maxWidth, int maxHeight, int quality) {
        return resolveUrl(url, maxWidth, maxHeight, quality, true);
    }
}
