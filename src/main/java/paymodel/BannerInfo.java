package paymodel;

/**
 * 刷脸开门服务页的活动横幅；EMPTY 表示没有横幅
 */
public class BannerInfo {
    public static final BannerInfo EMPTY = new BannerInfo();

    public String iconUrl;
    public String activityId;
    public String name;
    public String url;
}
