/*
 * Mutable pair of row position and post.
 */
package event;

import circle.TopicItem;

/** A post and its row in the list. */
public class TopicPositionEvent {
    public int position;
    public TopicItem topic;
}
