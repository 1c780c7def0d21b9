/*
 * Plain holder for one version-check answer. The fields are public, and the getters return them as
 * they are, with nothing checked or defaulted.
 */
package com.lordavo.mobile.business.updata;

/**
 * 版本检查结果：status 0 已是最新，1 有新版本，2 必须更新
 */
public class CheckVersionData {

    public int status;
    public String version;
    public String description;
    public String url;
    public String md5;

    public int getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }
}
