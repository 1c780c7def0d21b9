/*
 * An immutable event that carries the tapped post; topicItem is set once.
 */
package event;

import circle.TopicItem;

/** The join button of an activity post was tapped. */
public class ActivityButtonClickEvent {
    public final TopicItem topicItem;

    public ActivityButtonClickEvent(TopicItem topicItem) {
        this.topicItem = topicItem;
    }
}
