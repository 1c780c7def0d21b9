/*
 * Wraps one CircleTopicData with its likes and replies and answers the TopicItem questions the
 * list asks. Most getters read topic directly, so topic must be set before the row binds. The
 * display getters prefer the formatted spans and fall back to the raw topic text until the
 * formatter runs. Like and delete rights compare user numbers with the signed-in user from
 * UserManager.
 */
package circle;

import android.text.Spannable;
import android.text.TextUtils;

import app.session2.UserManager;
import com.lordavo.mobile.utils.DateFormatUtils;

import java.util.List;

/**
 * A post from the server with its likes and comments. CircleContentFormatter fills the display
 * fields: titleSpan (the text), contentText (author name with tags), spanText (who liked it) and
 * highlighted (the text runs past six lines).
 */
public class CircleTopicItem implements TopicItem {
    public CircleTopicData topic;
    public List<DynamicPraiseItem> praises;
    public List<DynamicReplyItem> replies;

    public Spannable titleSpan;
    public CharSequence contentText;
    public Spannable spanText;
    public boolean highlighted;
    public boolean expanded;
    public boolean pinned;
    /** Set to have the list bind this row again whatever else changed. */
    public boolean flagged;
    /** The time text last shown for this post. */
    public String timeText;

    /** An official post (of the estate), shown with a V tag and the kind of post. */
    public boolean isTypeOne() {
        // "1" is the only topicType treated as official, and a null topic gives false.
        return topic != null && "1".equals(topic.topicType);
    }

    public String getTimeText() {
        // Recomputed from addTime on every call, so the text ages as the list rebinds; the result
        // is kept in timeText.
        timeText = DateFormatUtils.formatRelativeTimeFromString(topic.addTime);
        return timeText;
    }

    @Override
    public String getTopicSn() {
        return topic.topicSn;
    }

    @Override
    public String getUserNo() {
        return topic.authorNo;
    }

    @Override
    public List<DynamicReplyItem> getReplies() {
        return replies;
    }

    @Override
    public List<DynamicPraiseItem> getPraises() {
        return praises;
    }

    @Override
    public List<CircleTopicData.TopicImage> getImages() {
        return topic.images;
    }

    @Override
    public String getUserName() {
        return topic.nickName;
    }

    @Override
    public String getPortraitUrl() {
        return topic.portraitUrl;
    }

    @Override
    public String getTitle() {
        // The activity title wins; without one, the linked content title is used.
        return TextUtils.isEmpty(topic.activityTitle) ? topic.pubContentTitle : topic.activityTitle;
    }

    @Override
    public CharSequence getDisplayName() {
        // Falls back to the plain nickname until the formatter sets contentText.
        return contentText != null ? contentText : topic.nickName;
    }

    @Override
    public CharSequence getContent() {
        return titleSpan != null ? titleSpan : topic.content;
    }

    @Override
    public boolean isPinned() {
        // Either flag pins, so setPinned(false) cannot unpin a topic whose orderField is "1".
        return pinned || "1".equals(topic.orderField);
    }

    @Override
    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    @Override
    public String getPushTimeText() {
        return getTimeText();
    }

    @Override
    public boolean isPublic() {
        // An audit state that is empty or "0" is public; any other, such as "1", makes isHidden
        // true.
        return TextUtils.isEmpty(topic.auditState) || "0".equals(topic.auditState);
    }

    @Override
    public boolean isHidden() {
        return !isPublic();
    }

    @Override
    public String getLocation() {
        // Always null; no location is kept for a post.
        return null;
    }

    /** The signed-in user has liked this post. */
    @Override
    public boolean isLiked() {
        // Reads the user on each call and scans praises one by one; null praises give false.
        String userNo = UserManager.getInstance().getUser().getUserNo();
        if (praises != null) {
            for (DynamicPraiseItem praise : praises) {
                if (TextUtils.equals(praise.createUserNo, userNo)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Spannable getSpannable() {
        return spanText;
    }

    @Override
    public boolean isMarked() {
        return false;
    }

    @Override
    public boolean isFeatured() {
        return isTypeOne();
    }

    @Override
    public String getTopicName() {
        return topic.pubType;
    }

    @Override
    public CharSequence getExtraText() {
        // The same object as getSpannable; getSubtitle gives its plain text.
        return spanText;
    }

    @Override
    public String getSubtitle() {
        return spanText == null ? null : spanText.toString();
    }

    @Override
    public boolean isExpandable() {
        return highlighted;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** Only the author may delete a post. */
    @Override
    public boolean isDeletable() {
        // Compares the author number with the signed-in user's, read fresh on each call.
        return TextUtils.equals(topic.authorNo, UserManager.getInstance().getUser().getUserNo());
    }

    @Override
    public String getLinkUrl() {
        return topic.pubContentUrl;
    }

    @Override
    public boolean hasActivity() {
        return !TextUtils.isEmpty(topic.activityId);
    }

    @Override
    public CharSequence getJoinText() {
        return getTitle();
    }

    @Override
    public boolean isJoinable() {
        return hasActivity() || hasLinkTarget();
    }

    @Override
    public boolean isDetailOpenable() {
        return hasLinkTarget();
    }

    /** 0 without pictures, 1 with one, 2 with several (the list's layout types). */
    @Override
    public int getLayoutType() {
        int size = topic.images == null ? 0 : topic.images.size();
        // Example: 3 pictures give 2, the same as 2 pictures.
        return size == 0 ? 0 : size == 1 ? 1 : 2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CircleTopicItem that = (CircleTopicItem) o;
        // Items match on topicSn and content, so an edited text counts as a different item; a
        // missing topic on either side never matches another instance.
        return topic != null && that.topic != null && TextUtils.equals(topic.topicSn, that.topic.topicSn)
                && TextUtils.equals(topic.content, that.topic.content);
    }

    @Override
    public int hashCode() {
        // Uses topicSn only, which equal items always share, so equals and hashCode agree.
        return topic == null || topic.topicSn == null ? 0 : topic.topicSn.hashCode();
    }
}
