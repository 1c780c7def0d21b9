/*
 * Holds one message entry with a tag, a status, content, a list of photo names and a creation
 * time, each set and read through a plain accessor pair.
 */
package com.jalnelix.sdk.model;

import java.util.List;

public class DepMessage {
    private String tagType;
    private String tagTypeInfo;
    private String status;
    private String content;
    /**
     * The setter stores the given list reference and the getter returns that same reference.
     * Changes a caller makes to the list afterwards therefore show through this object, and the
     * field is null until set.
     */
    private List<String> photosName;
    private String createTime;

    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public String getTagTypeInfo() {
        return tagTypeInfo;
    }

    public void setTagTypeInfo(String tagTypeInfo) {
        this.tagTypeInfo = tagTypeInfo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getPhotosName() {
        return photosName;
    }

    public void setPhotosName(List<String> photosName) {
        this.photosName = photosName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
