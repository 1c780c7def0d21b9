/*
 * Carries the post and its list row position.
 */
package event;

import circle.TopicItem;

/** Likes a post. */
public class PraiseEvent {
    public int position;
    public TopicItem topic;
}
