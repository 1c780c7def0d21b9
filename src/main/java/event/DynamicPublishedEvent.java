/*
 * An immutable event that carries the newly published post.
 */
package event;

import circle.CircleTopicItem;

/** A post was published. */
public class DynamicPublishedEvent {
    public final CircleTopicItem dynamic;

    public DynamicPublishedEvent(CircleTopicItem dynamic) {
        this.dynamic = dynamic;
    }
}
