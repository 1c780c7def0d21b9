/*
 * Holds one notice as eleven camelCase strings: id, title, content and its remark, publisher,
 * department, location, add time, and the isTop, isUrgent and isSystem values. NoticeInfo carries
 * the same eleven values under snake_case names, and nothing here converts between the two.
 */
package com.jalnelix.sdk.model;

public class NoticeDetailData {
    /**
     * addTime is text, so ordering notices by it compares strings unless the caller parses it
     * first.
     */
    private String addTime;
    private String content;
    private String contentRemark;
    private String depName;
    private String location;
    /**
     * isUrgent, isSystem and isTop are Strings, so each test on them compares text, and an unset
     * one is null rather than false.
     */
    private String isUrgent;
    /**
     * No equals or hashCode is overridden, so two objects with the same noticeId are still
     * distinct in sets and maps.
     */
    private String noticeId;
    private String isSystem;
    private String publisher;
    private String title;
    private String isTop;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentRemark() {
        return contentRemark;
    }

    public void setContentRemark(String contentRemark) {
        this.contentRemark = contentRemark;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIsUrgent() {
        return isUrgent;
    }

    public void setIsUrgent(String isUrgent) {
        this.isUrgent = isUrgent;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getIsSystem() {
        return isSystem;
    }

    public void setIsSystem(String isSystem) {
        this.isSystem = isSystem;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }
}
