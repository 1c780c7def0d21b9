/*
 * Recommend card data compared field by field. equals and hashCode use endTime, id, pictureUrl,
 * startTime, subTitle, tapUrl, title, activityBox, the portrait url array and visitPeopleCount,
 * but not top, isLdAd or ldAdType.
 */
package com.lordavo.mobile.domain.model.home;

import java.util.Arrays;

public class RecommendData {


    //    	结束时间
    public String endTime;

    //	id
    public String id;
    //	图片路径
    public String pictureUrl;

    //	开始时间
    public String startTime;
    //	副标题
    public String subTitle;

    public String visitPeopleCount;
    //	跳转路径
    public String tapUrl;

//	标题

    public String title;

    //	参与人头像路径
    public String[] topicNPortraitUrl;

    public String top;


    public boolean isLdAd;
    public String activityBox;
    public int ldAdType;

    /**
     * Two cards that differ only in top, isLdAd or ldAdType are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        RecommendData that = (RecommendData) obj;

        if (endTime != null ? !endTime.equals(that.endTime) : that.endTime != null)
            return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (pictureUrl != null ? !pictureUrl.equals(that.pictureUrl) : that.pictureUrl != null)
            return false;
        if (startTime != null ? !startTime.equals(that.startTime) : that.startTime != null)
            return false;
        if (subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null)
            return false;
        if (tapUrl != null ? !tapUrl.equals(that.tapUrl) : that.tapUrl != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (activityBox != null ? !activityBox.equals(that.activityBox) : that.activityBox != null)
            return false;

        // Arrays.equals compares the arrays element by element, while equals on arrays compares
        // references, so two separate arrays holding the same urls would differ.
        if (!Arrays.equals(topicNPortraitUrl, that.topicNPortraitUrl)) return false;
        return visitPeopleCount != null ? visitPeopleCount.equals(that.visitPeopleCount) : that.visitPeopleCount == null;

    }

    @Override
    public int hashCode() {
        int result = endTime != null ? endTime.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (pictureUrl != null ? pictureUrl.hashCode() : 0);
        result = 31 * result + (startTime != null ? startTime.hashCode() : 0);
        result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
        result = 31 * result + (tapUrl != null ? tapUrl.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        // Arrays.hashCode matches the content comparison in equals; a null array contributes 0.
        result = 31 * result + Arrays.hashCode(topicNPortraitUrl);
        result = 31 * result + (visitPeopleCount != null ? visitPeopleCount.hashCode() : 0);
        result = 31 * result + (activityBox != null ? activityBox.hashCode() : 0);
        return result;
    }

    /**
     * @return true：该字段值为 1
     */
    public boolean isTop() {
        // Literal first, so a null top gives false; any value other than "1", such as "0" or
        // "true", also gives false.
        return "1".equals(top);
    }
}
