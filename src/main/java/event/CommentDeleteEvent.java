/*
 * Subscribers check the fields in order, reply then praise, falling back to topic.
 */
package event;

import circle.PraiseItem;
import circle.ReplyItem;
import circle.TopicItem;

/** From a row of the circle list: deletes a comment (reply), a like (praise), or else the whole post (topic). */
public class CommentDeleteEvent {
    public TopicItem topic;
    public ReplyItem reply;
    public PraiseItem praise;
}
