/*
 * Plain record of a post as stored on the device before and while it is sent, with no logic of its
 * own. Equality and hashing use only id, content, the local image paths and pushTime, so the other
 * fields may differ between equal instances. toString prints every field for logging.
 */
package com.lordavo.mobile.domain.model.circle;

import java.util.Arrays;
import java.util.List;

public class LocalDynamic {

    /**
     * 主键
     */
    public Long id;
    /**
     * 发送人
     */
    public String userId;
    /**
     * 动态的内容
     */
    public String content;
    /**
     * 本地的图片路径数组
     */
    public String[] localImageFiles;
    /**
     * 存储在哪个oss空间
     */
    public String bucket;
    /**
     * 上传至oss的图片链接
     */
    public List<String> ossImageUrls;
    /**
     * 发送时间
     */
    public Long pushTime;
    /**
     * 部门id
     */
    public String depId;
    /**
     * 圈子Id
     */
    public String circleNo;
    /**
     * 发送状态
     */
    public byte pushState = 0;
    public String ext;

    /**
     * Two null image arrays count as equal, and non-null arrays match when their paths are equal
     * in the same order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocalDynamic that = (LocalDynamic) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (content != null ? !content.equals(that.content) : that.content != null)
            return false;
        if (!Arrays.equals(localImageFiles, that.localImageFiles))
            return false;
        return pushTime != null ? pushTime.equals(that.pushTime) : that.pushTime == null;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (content != null ? content.hashCode() : 0);
        // Hashes the array by contents rather than identity, which keeps it consistent with the
        // Arrays.equals check above.
        result = 31 * result + Arrays.hashCode(localImageFiles);
        result = 31 * result + (pushTime != null ? pushTime.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LocalDynamic{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", content='" + content + '\'' +
                ", localImageFiles=" + Arrays.toString(localImageFiles) +
                ", bucket='" + bucket + '\'' +
                ", ossImageUrls=" + ossImageUrls +
                ", pushTime=" + pushTime +
                ", depId='" + depId + '\'' +
                ", circleNo='" + circleNo + '\'' +
                ", pushState=" + pushState +
                ", ext='" + ext + '\'' +
                '}';
    }
}
