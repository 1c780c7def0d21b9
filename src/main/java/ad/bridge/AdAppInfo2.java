/*
 * Holds an ad's app details as a mutable value object. The setters store the name, version and
 * publisher, and the matching getters overridden from ATAdAppInfo return those values unchanged.
 */
package ad.bridge;

import com.anythink.core.api.ATAdAppInfo;

public class AdAppInfo2 extends ATAdAppInfo {
    public String appName;
    public String appVersion;
    public String publisher;


    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }

    @Override
    public String getPublisher() {
        return publisher;
    }

    /**
     * Package name, permission URL, download count and privacy URL always come back null, and app
     * size comes back 0, since these getters return constants.
     */
    @Override
    public String getAppPackageName() {
        return null;
    }

    @Override
    public String getAppPermissonUrl() {
        return null;
    }

    @Override
    public String getDownloadCount() {
        return null;
    }

    @Override
    public String getAppPrivacyUrl() {
        return null;
    }

    @Override
    public long getAppSize() {
        return 0;
    }
}
