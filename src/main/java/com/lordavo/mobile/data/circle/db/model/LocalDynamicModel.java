/*
 * Plain mutable record for one post: user and dep IDs, text content, a local image file string,
 * bucket and image URL strings, push time, a byte push state, circle number and an ext string.
 * Every field is public and also has a getter and setter that read or write it directly, so both
 * routes see the same value. Nothing validates or converts the values.
 */
package com.lordavo.mobile.data.circle.db.model;

public class LocalDynamicModel {
    /**
     * Boxed, so it stays null after the no-argument constructor until something sets it.
     */
    public Long id;
    //用户ID
    public String userId;
    //动态正文
    public String content;
    //朋友圈图片
    public String localImageFiles;
    //OSS图片资源
    public String bucket;
    //oss路径
    public String ossImageUrls;
    //推送时间
    public Long pushTime;
    //小区ID
    public String depId;
    //圈号
    public String circleNo;
    //推送状态
    public byte pushState;
    //扩展字段
    public String ext;


    /**
     * Copies each argument straight into its field with no checks, so nulls pass through as given.
     */
    public LocalDynamicModel(Long id, String userId, String content, String localImageFiles, String bucket, String ossImageUrls, Long pushTime, String depId, String circleNo, byte pushState, String ext) {
        this.id = id;
        this.userId = userId;
        this.content = content;
        this.localImageFiles = localImageFiles;
        this.bucket = bucket;
        this.ossImageUrls = ossImageUrls;
        this.pushTime = pushTime;
        this.depId = depId;
        this.circleNo = circleNo;
        this.pushState = pushState;
        this.ext = ext;
    }

    /**
     * Leaves every object field null and pushState at 0.
     */
    public LocalDynamicModel() {
    }

    public String getBucket() {
        return bucket;
    }

    public String getCircleNo() {
        return circleNo;
    }

    public String getContent() {
        return content;
    }

    public String getDepId() {
        return depId;
    }

    public String getExt() {
        return ext;
    }

    public Long getId() {
        return id;
    }

    public String getLocalImageFiles() {
        return localImageFiles;
    }

    public String getOssImageUrls() {
        return ossImageUrls;
    }

    /**
     * Returns a primitive byte, so a state that was never set reads as 0, not null.
     */
    public byte getPushState() {
        return pushState;
    }

    /**
     * Boxed Long that stays null when never set, so unboxing it without a check throws
     * NullPointerException.
     */
    public Long getPushTime() {
        return pushTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setCircleNo(String circleNo) {
        this.circleNo = circleNo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLocalImageFiles(String localImageFiles) {
        this.localImageFiles = localImageFiles;
    }

    public void setOssImageUrls(String ossImageUrls) {
        this.ossImageUrls = ossImageUrls;
    }

    public void setPushState(byte pushState) {
        this.pushState = pushState;
    }

    /**
     * Accepts null, which the boxed type allows and nothing here rejects.
     */
    public void setPushTime(Long pushTime) {
        this.pushTime = pushTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
