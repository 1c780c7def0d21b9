/*
 * Holds five resource ids for the web page's title bar. Nothing in the class assigns its private
 * fields, so each getter returns the int default 0.
 */
package com.ixderex.automk.bean;

/** The look of the activity box's web page: resource ids of its title bar colours and icons (0 keeps the default; the app sets none). */
public class SSYAutomationSDKWebConfig {
    private int titleBackgroundColorRes;
    private int titleTextColorRes;
    private int backIconRes;
    private int reflushIconRes;
    private int shareIconRes;

    public int getTitleBackgroundColorRes() {
        return titleBackgroundColorRes;
    }

    public int getTitleTextColorRes() {
        return titleTextColorRes;
    }

    public int getBackIconRes() {
        return backIconRes;
    }

    public int getReflushIconRes() {
        return reflushIconRes;
    }

    public int getShareIconRes() {
        return shareIconRes;
    }
}
