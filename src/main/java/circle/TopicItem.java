/*
 * Describes a post row by its user, text, pictures, comments, likes and flags, which the list and
 * detail rows read. Most of the later defaults either forward to an abstract getter under another
 * name or return a fixed false or null. An implementation therefore overrides only what it
 * supports. The link checks derive from getLinkUrl and the join checks from isJoinable, so
 * overriding those two changes the dependent answers with them.
 */
package circle;

import android.text.Spannable;

import java.util.List;

/**
 * A post row of the circle list and of the detail page: a post from the server, one waiting to
 * be sent, or a placeholder.
 */
public interface TopicItem extends DetailRow {
    String getUserNo();

    /**
     * These are wildcard lists, so callers can read the elements as ReplyItem, PraiseItem or
     * ImageItem but cannot add to them.
     */
    List<? extends ReplyItem> getReplies();

    List<? extends PraiseItem> getPraises();

    List<? extends ImageItem> getImages();

    String getUserName();

    String getPortraitUrl();

    String getTitle();

    CharSequence getDisplayName();

    CharSequence getContent();

    boolean isPinned();

    void setPinned(boolean pinned);

    String getPushTimeText();

    boolean isPublic();

    boolean isHidden();

    String getLocation();

    boolean isLiked();

    Spannable getSpannable();

    boolean isMarked();

    boolean isFeatured();

    String getTopicName();

    /**
     * Defaults to false and isVisible to true, so a row that doesn't override them shows unchecked
     * and visible.
     */
    default boolean isChecked() {
        return false;
    }

    default boolean isVisible() {
        return true;
    }

    // The list and detail holders of other versions read the same row under these names; a row
    // that is not a server post (a post waiting to be sent, a placeholder) keeps these defaults.

    default String getTopicSn() {
        return null;
    }

    default String getUserNick() {
        return getUserName();
    }

    default String getNickName() {
        return getUserName();
    }

    default String getMessageAvatar() {
        return getPortraitUrl();
    }

    default CharSequence getMessageText() {
        return getContent();
    }

    default CharSequence getContentText() {
        return getContent();
    }

    default String getDate() {
        return getPushTimeText();
    }

    default String getDateText() {
        return getPushTimeText();
    }

    default List<? extends ReplyItem> getComments() {
        return getReplies();
    }

    default List<? extends ReplyItem> getCommentList() {
        return getReplies();
    }

    default List<? extends PraiseItem> getPraiseItems() {
        return getPraises();
    }

    default boolean isPraised() {
        return isLiked();
    }

    default boolean isExpandable() {
        return false;
    }

    default boolean isExpanded() {
        return false;
    }

    /**
     * Does nothing by default, so isExpanded stays false after a call. Only an override can
     * remember the state.
     */
    default void setExpanded(boolean expanded) {
    }

    default boolean isDeletable() {
        return false;
    }

    default boolean hasFailed() {
        return false;
    }

    default String getSubtitle() {
        return null;
    }

    default CharSequence getExtraText() {
        return null;
    }

    /** A post that links to an activity or page (pubContentUrl). */
    default String getLinkUrl() {
        return null;
    }

    default boolean isLinkDynamic() {
        // True for any non-null link, even an empty one. For example, "" gives true here but false
        // from hasLinkTarget.
        return getLinkUrl() != null;
    }

    default boolean hasLinkTarget() {
        // getLinkUrl is called twice here, so an override must return the same value on both
        // calls.
        return getLinkUrl() != null && !getLinkUrl().isEmpty();
    }

    /** A post of an activity-box activity, opened through PageNavigator. */
    default boolean hasActivity() {
        return false;
    }

    default CharSequence getJoinText() {
        return null;
    }

    default boolean isJoinable() {
        return false;
    }

    default boolean isJoinVisible() {
        // Both follow isJoinable unless overridden. A row can show a disabled join control only by
        // overriding isJoinEnabled alone.
        return isJoinable();
    }

    default boolean isJoinEnabled() {
        return isJoinable();
    }

    /**
     * False by default, so a row must opt in before it can open the detail page.
     */
    default boolean isDetailOpenable() {
        return false;
    }

    /** Only a post waiting to be sent (ContentItem) is selectable. */
    default boolean isSelectable() {
        return false;
    }
}
