/*
 * Gives a like's user number, display name and portrait address, for the rows that list likes.
 */
package circle;

/** A like of a post. */
public interface PraiseItem {
    String getUserNo();

    CharSequence getDisplayName();

    String getPortraitUrl();
}
