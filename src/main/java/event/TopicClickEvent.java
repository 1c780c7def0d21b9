/*
 * An immutable pair of the post's serial number and its row.
 */
package event;

/** A post of "my posts" was tapped. */
public class TopicClickEvent {
    public final String topicSn;
    public final int position;

    public TopicClickEvent(String topicSn, int position) {
        this.topicSn = topicSn;
        this.position = position;
    }
}
