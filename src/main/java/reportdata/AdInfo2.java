/*
 * Plain mutable bean with public fields, getters and setters and no other logic. Each getter
 * returns its field, and each setter replaces it without checks or copying. The first block
 * (session, column, source, platform, event type, channel, category, retry count, tags, error
 * code) starts with every String but sessionId set to an empty string. The second block (title,
 * text, images, icon, logo, button text, app details, region, status code) starts at null or 0
 * throughout. Callers can read text getters of the first block without a null check until
 * something sets null, but not getSessionId or any getter of the second block.
 */
package reportdata;

import java.util.List;

public class AdInfo2 {

    /**
     * Starts as null, unlike the other String fields of this first block.
     */
    public String sessionId;
    public int columnId;
    /**
     * Starts as an empty string, so getSource returns "" rather than null until a setter replaces
     * it.
     */
    public String source = "";
    public String expand = "";
    public String message = "";
    public String description = "";
    public String platform  = "";
    public String eventType = "";
    public String channel = "";
    public String category = "";
    /**
     * Plain counter with no bounds; nothing here increments it, so it changes only through
     * setRetryCount or direct assignment.
     */
    public int retryCount;
    /**
     * Null until set; setTags stores the caller's list itself, so later changes to that list show
     * through getTags.
     */
    public List<String> tags;
    public int errorCode;

    /**
     * No-arg constructor that leaves the field defaults above; since every field is public,
     * callers may fill it through setters or by direct assignment.
     */
    public AdInfo2() {
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCategory() {
        return category;
    }

    public String getChannel() {
        return channel;
    }

    public String getDescription() {
        return description;
    }

    public String getEventType() {
        return eventType;
    }

    public String getSource() {
        return source;
    }

    public String getPlatform() {
        return platform;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getExpand() {
        return expand;
    }

    public int getColumnId() {
        return columnId;
    }

    public String getMessage() {
        return message;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * Stores the reference as given, null included.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    // Creative of a self-rendered native ad, filled in by the platform loaders.
    public String title;
    public String desc;
    public String imageUrl;
    /**
     * Null until set, and held by reference like tags, so the caller's list and this field share
     * changes.
     */
    public List<String> imageList;
    /**
     * imageWidth and imageHeight default to 0 until set; no ratio or bounds are derived from them
     * here.
     */
    public int imageWidth;
    public int imageHeight;
    public String iconUrl;
    public String adLogo;
    /**
     * Kept as a raw int with no range check.
     */
    public int styleType;
    public String buttonText;
    public String appName;
    public String authorName;
    public String versionName;
    public String region;
    /**
     * Separate from errorCode above; both default to 0 and nothing here links them.
     */
    public int statusCode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<String> getImageList() {
        return imageList;
    }

    /**
     * Replaces the list reference without copying or null checks.
     */
    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getAdLogo() {
        return adLogo;
    }

    public void setAdLogo(String adLogo) {
        this.adLogo = adLogo;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
