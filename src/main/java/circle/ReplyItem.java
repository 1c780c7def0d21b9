/*
 * Gives a comment's user, its shown text and raw text, and its time text. Every implementation
 * lays out as type 5 unless it overrides getLayoutType.
 */
package circle;

/** A comment under a post, a row (type 5) of the circle list and of the detail page. */
public interface ReplyItem extends DetailRow {
    String getUserNo();

    CharSequence getDisplayName();

    String getPortraitUrl();

    /** The text as the row shows it (names of both users and the content). */
    CharSequence getContent();

    CharSequence getContentText();

    String getRawContent();

    String getTimeText();

    @Override
    default int getLayoutType() {
        return 5;
    }
}
