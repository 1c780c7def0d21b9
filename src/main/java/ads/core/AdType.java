/*
 * Ad type names kept as string constants. Each lower-case alias holds the same value as its
 * upper-case constant, so either spelling compares equal. REWARD and REWARD_VIDEO are distinct
 * values, and REWARD_VIDEO has no alias.
 */
package ads.core;

/**
 * Ad type names that loaders record with their reports.
 */
public abstract class AdType {
    public static final String SPLASH = "splash";
    public static final String INTERSTITIAL = "interstitial";
    public static final String BANNER = "banner";
    public static final String REWARD = "reward";
    public static final String REWARD_VIDEO = "rewardVideo";
    public static final String FULL_SCREEN_VIDEO = "fullScreenVideo";
    public static final String NATIVE = "native";
    public static final String NATIVE_EXPRESS = "nativeExpress";
    public static final String NATIVE_POT = "nativePot";
    public static final String RENDER_NATIVE = "renderNative";
    public static final String VIDEO_FLOW = "videoFlow";
    public static final String INTERACTION = "interaction";
    public static final String splash = SPLASH;
    public static final String interstitial = INTERSTITIAL;
    public static final String banner = BANNER;
    public static final String reward = REWARD;
    public static final String fullScreenVideo = FULL_SCREEN_VIDEO;
    public static final String nativeExpress = NATIVE_EXPRESS;
    public static final String renderNative = RENDER_NATIVE;
    /**
     * drawVideo shares VIDEO_FLOW's value, so a draw ad is recorded under the video-flow name.
     */
    public static final String drawVideo = VIDEO_FLOW;
}
