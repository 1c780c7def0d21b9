/*
 * One door-opening record: type text, door name, separate time and date strings, and two image
 * URLs.
 */
package com.lordavo.mobile.domain.model.openrecord;

public class OpenRecordInfo {
    public String openTypeInfo;
    public String doorName;
    public String time;
    public String date;
    /**这个是【详情】的图片*/
    public String imgUrl;
    /**
     * 这个才是【列表显示】的image url, 别名叫originalUrl，thumbnailUrl
     */
    public String thumbnailUrl;
}
