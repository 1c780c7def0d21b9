/*
 * Describes one circle: its status, type, member and reply counts, member portrait urls, number,
 * last reply portrait and message. equals and hashCode cover the same eight fields null-safely, so
 * equal instances collapse to one key in hash collections. userPermission is left out of both.
 */
package com.lordavo.mobile.domain.model.circle;

import java.util.List;

public class CircleData {
    public String statusCode;
    public String type;
    public int memberCount;

    public List<String> userPortraitUrl;
    public String circleNo;
    public int circleReplyCount;
    public String replyPortraitUrl;
    public String circleMsg;
    public String userPermission;

    /**
     * The primitive counts are checked first as a cheap early exit. userPortraitUrl is compared
     * with List.equals, so both the order and the duplicates of the urls count.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CircleData that = (CircleData) o;

        if (memberCount != that.memberCount) return false;
        if (circleReplyCount != that.circleReplyCount) return false;
        if (statusCode != null ? !statusCode.equals(that.statusCode) : that.statusCode != null)
            return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (userPortraitUrl != null ? !userPortraitUrl.equals(that.userPortraitUrl) : that.userPortraitUrl != null)
            return false;
        if (circleNo != null ? !circleNo.equals(that.circleNo) : that.circleNo != null)
            return false;
        if (replyPortraitUrl != null ? !replyPortraitUrl.equals(that.replyPortraitUrl) : that.replyPortraitUrl != null)
            return false;
        return circleMsg != null ? circleMsg.equals(that.circleMsg) : that.circleMsg == null;
    }

    @Override
    public int hashCode() {
        // Folds the same fields equals compares, in the same order, using the usual 31 multiplier;
        // a null field adds 0.
        int result = statusCode != null ? statusCode.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + memberCount;
        result = 31 * result + (userPortraitUrl != null ? userPortraitUrl.hashCode() : 0);
        result = 31 * result + (circleNo != null ? circleNo.hashCode() : 0);
        result = 31 * result + circleReplyCount;
        result = 31 * result + (replyPortraitUrl != null ? replyPortraitUrl.hashCode() : 0);
        result = 31 * result + (circleMsg != null ? circleMsg.hashCode() : 0);
        return result;
    }
}
