// Stand-in for the DM ads SDK's self-rendered ad material (com.bririvan.sdk; no served artifact).
package com.bririvan.sdk.platform.interfaces.nativead;

import java.util.List;

public interface DMFeedMaterial {
    String getTitle();

    String getDesc();

    String getAdWords();

    /** 2: a large image. */
    int getMaterialType();

    List<String> getImgUrlList();

    String getAdLogoUrl();

    String getAdSource();

    /** 1: opens a page, 2: downloads an app. */
    int getAdActionType();

    String getAppName();

    String getAppVersion();

    String getAppDeveloper();

    long getAppSize();

    String getAppPrivacyUrl();

    String getAppPermissionUrl();

    String getAppIntroductionUrl();

    String getAppPackageName();
}
