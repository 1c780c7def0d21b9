package reportdata;

import java.util.List;

/**
 * Plain report record with public fields and matching accessors. Getters return the stored
 * references, and setters store the given ones, including null.
 */
public class AdInfo2 {

    /**
     * sessionId and tags start null; the other strings start as "" and the ints as 0.
     */
    public String sessionId;
    public int columnId;
    public String source = "";
    public String expand = "";
    public String message = "";
    public String description = "";
    public String platform  = "";
    public String eventType = "";
    public String channel = "";
    public String category = "";
    public int retryCount;
    /**
     * setTags keeps the caller's list, so later changes to that list show up here.
     */
    public List<String> tags;
    public int errorCode;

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
}
