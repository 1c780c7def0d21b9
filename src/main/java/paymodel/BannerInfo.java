/*
 * Plain banner data with public mutable fields.
 */
package paymodel;

/**
 * 刷脸开门服务页的活动横幅；EMPTY 表示没有横幅，ERROR 表示横幅没有取到
 */
public class BannerInfo {
    /**
     * EMPTY and ERROR are two separate instances with all fields null; since equals is not
     * overridden, tell them apart by reference.
     */
    public static final BannerInfo EMPTY = new BannerInfo();
    public static final BannerInfo ERROR = new BannerInfo();

    public String imageUrl;
    public String activityId;
    public String title;
    public String linkUrl;
    /** An in-app page the banner opens instead of linkUrl. */
    public String pagePath;
}
