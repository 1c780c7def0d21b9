/*
 * Home app entry whose equality covers all nine fields: id, blockName, apUrl, apTitleSub, apIcon,
 * title, specialTag, activityId and contentType. hashCode folds the same fields with multiplier
 * 31, in a different order from the equals checks, which still keeps both consistent.
 */
package com.lordavo.mobile.domain.model.home;

/**
 * 应用数据实体类
 */
public class HomeAppData {

    public String id;
    public String blockName;
    //  路径
    public String apUrl;
    //	副标题
    public String apTitleSub;
    //	icon路径
    public String apIcon;

    public String title;

    public String specialTag;

    public String activityId;
    public String contentType;

    /**
     * Returns false at the first differing field; a null field equals only a null field in the
     * other object.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        HomeAppData that = (HomeAppData) obj;

        if (apIcon != null ? !apIcon.equals(that.apIcon) : that.apIcon != null) return false;
        if (apTitleSub != null ? !apTitleSub.equals(that.apTitleSub) : that.apTitleSub != null)
            return false;
        if (apUrl != null ? !apUrl.equals(that.apUrl) : that.apUrl != null) return false;
        if (blockName != null ? !blockName.equals(that.blockName) : that.blockName != null)
            return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (specialTag != null ? !specialTag.equals(that.specialTag) : that.specialTag != null)
            return false;
        if (activityId != null ? !activityId.equals(that.activityId) : that.activityId != null)
            return false;
        if (contentType != null ? !contentType.equals(that.contentType) : that.contentType != null)
            return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;

        // Reached only when all nine fields match.
        return true;
    }

    /**
     * Example: with every field null each step adds 0, so the hash is 0; equal objects share a
     * hash because the same fields feed it.
     */
    @Override
    public int hashCode() {
        int result = apIcon != null ? apIcon.hashCode() : 0;
        result = 31 * result + (apTitleSub != null ? apTitleSub.hashCode() : 0);
        result = 31 * result + (apUrl != null ? apUrl.hashCode() : 0);
        result = 31 * result + (blockName != null ? blockName.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (specialTag != null ? specialTag.hashCode() : 0);
        result = 31 * result + (activityId != null ? activityId.hashCode() : 0);
        result = 31 * result + (contentType != null ? contentType.hashCode() : 0);
        return result;
    }
}
