/*
 * An immutable event that carries the post to open.
 */
package event;

import circle.TopicItem;

/** Opens what a post links to. */
public class DetailOpenEvent {
    public final TopicItem item;

    public DetailOpenEvent(TopicItem item) {
        this.item = item;
    }
}
