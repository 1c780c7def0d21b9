/*
 * Holds one like of a post as plain public fields and serves them through PraiseItem. The copy
 * constructor and copyTo both set all seven fields, so an item filled either way carries the same
 * data. getDisplayName prefers createUserNick and falls back to nickName.
 */
package circle;

import android.text.TextUtils;

import com.lordavo.mobile.domain.model.circle.DynamicPraise;

/** A like from the server. */
public class DynamicPraiseItem implements PraiseItem {
    public String topicSn;
    public int replyId;
    public String createUserNo;
    public String createUserNick;
    public String nickName;
    public String portraitUrl;
    public String createTime;

    public DynamicPraiseItem() {
    }

    /** A copy of another item (the list keeps its own copy of what another screen changed). */
    public DynamicPraiseItem(DynamicPraiseItem other) {
        topicSn = other.topicSn;
        replyId = other.replyId;
        createUserNo = other.createUserNo;
        createUserNick = other.createUserNick;
        nickName = other.nickName;
        portraitUrl = other.portraitUrl;
        createTime = other.createTime;
    }

    /** Fills this item from the praise (the name is kept as its callers write it). */
    public void copyTo(DynamicPraise praise) {
        topicSn = praise.topicSn;
        replyId = praise.replyId;
        createUserNo = praise.createUserNo;
        createUserNick = praise.createUserNick;
        nickName = praise.nickName;
        portraitUrl = praise.portraitUrl;
        createTime = praise.createTime;
    }

    @Override
    public String getUserNo() {
        return createUserNo;
    }

    @Override
    public CharSequence getDisplayName() {
        // TextUtils.isEmpty treats null and "" alike. For example, createUserNick "" with nickName
        // "Ann" shows "Ann". If both are empty, nickName is returned as it is, which may be null.
        return TextUtils.isEmpty(createUserNick) ? nickName : createUserNick;
    }

    @Override
    public String getPortraitUrl() {
        return portraitUrl;
    }
}
