/*
 * Holds one comment as public fields and serves them through ReplyItem. The copy constructor keeps
 * the formatted contentText, while copyTo clears it. Until contentText is set again, getContent
 * and getContentText fall back to the raw content. Equality uses replyId and content, and the hash
 * uses replyId alone, so items that are equal always share a hash.
 */
package circle;

import android.text.TextUtils;

import com.lordavo.mobile.domain.model.circle.DynamicReply;
import com.lordavo.mobile.utils.DateFormatUtils;

/** A comment from the server; contentText is built by CircleContentFormatter. */
public class DynamicReplyItem implements ReplyItem {
    public String topicSn;
    public int replyId;
    public int replyType;
    public String content;
    public String createTime;
    public String createUserNo;
    public String createUserNick;
    public String nickName;
    public String portraitUrl;
    public String replyUserNo;
    public String replyUserNick;
    /**
     * Null means the text is not formatted yet, and getContent then shows content instead.
     */
    public CharSequence contentText;

    public DynamicReplyItem() {
    }

    /** A copy of another item (the list keeps its own copy of what another screen changed). */
    public DynamicReplyItem(DynamicReplyItem other) {
        topicSn = other.topicSn;
        replyId = other.replyId;
        replyType = other.replyType;
        content = other.content;
        createTime = other.createTime;
        createUserNo = other.createUserNo;
        createUserNick = other.createUserNick;
        nickName = other.nickName;
        portraitUrl = other.portraitUrl;
        replyUserNo = other.replyUserNo;
        replyUserNick = other.replyUserNick;
        // The formatted text is copied as well, so the copy shows the same text without being
        // formatted again.
        contentText = other.contentText;
    }

    /** Fills this item from the reply (the name is kept as its callers write it). */
    public void copyTo(DynamicReply reply) {
        topicSn = reply.topicSn;
        replyId = reply.replyId;
        replyType = reply.replyType;
        content = reply.content;
        createTime = reply.createTime;
        createUserNo = reply.createUserNo;
        createUserNick = reply.createUserNick;
        nickName = reply.nickName;
        portraitUrl = reply.portraitUrl;
        replyUserNo = reply.replyUserNo;
        replyUserNick = reply.replyUserNick;
        // Cleared rather than kept, because the formatted text was built from the previous fields
        // and would show the old names or content.
        contentText = null;
    }

    public boolean hasReplyUser() {
        // True only when replyUserNo is neither null nor empty.
        return !TextUtils.isEmpty(replyUserNo);
    }

    public String getReplyNick() {
        return replyUserNick;
    }

    @Override
    public String getUserNo() {
        return createUserNo;
    }

    @Override
    public CharSequence getDisplayName() {
        return TextUtils.isEmpty(createUserNick) ? nickName : createUserNick;
    }

    @Override
    public String getPortraitUrl() {
        return portraitUrl;
    }

    @Override
    public CharSequence getContent() {
        // For example, content "hi" with contentText null returns "hi". Once contentText is set,
        // it is returned instead.
        return contentText != null ? contentText : content;
    }

    @Override
    public CharSequence getContentText() {
        // Same result as getContent, so the formatted text wins here too. Only getRawContent
        // always gives the unformatted string.
        return getContent();
    }

    @Override
    public String getRawContent() {
        return content;
    }

    @Override
    public String getTimeText() {
        return DateFormatUtils.formatRelativeTimeFromString(createTime);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DynamicReplyItem that = (DynamicReplyItem) o;
        // Two items with the same replyId but different content are unequal. TextUtils.equals
        // counts two null contents as equal.
        return replyId == that.replyId && TextUtils.equals(content, that.content);
    }

    @Override
    public int hashCode() {
        // The hash uses replyId alone. Equal items always have the same replyId, so the equals and
        // hashCode contract holds.
        return replyId;
    }
}
