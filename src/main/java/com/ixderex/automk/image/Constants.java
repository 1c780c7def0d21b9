/*
 * Fixed strings for the activity box: the SDK version, a base address built once from a system
 * property, and path names.
 */
package com.ixderex.automk.image;

/**
 * The activity box's server and paths. The host is a setting (system property bsh.ad.url, the
 * marketing server beside the ad server), with the SDK's domain as its default.
 */
public final class Constants {
    public static final String sdkVersion = "1.0.0";
    public static final String DEFAULT_SERVER_DOMAIN = "https://act.example/";
    /**
     * Read once when the class loads, and joined with no separator, so a set value needs a
     * trailing slash like the default.
     */
    public static final String hostAct = System.getProperty("bsh.ad.url", DEFAULT_SERVER_DOMAIN) + "activitybox/";
    public static final String pathTrigger = "trigger";
    public static final String pathBanner = "banner";
    public static final String pathLogin = "login";
    public static final String pathShareInfoMatch = "share/match";
    public static final String pathSetDeeplinkUser = "deeplink/user";
    public static final String landingPagesUrl = hostAct + "landing";

    private Constants() {
    }
}
