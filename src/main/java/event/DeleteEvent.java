/*
 * Only the most specific field that is set counts: reply, then praise, then the post.
 */
package event;

import circle.PraiseItem;
import circle.ReplyItem;
import circle.TopicItem;

/** Deletes a comment (reply), a like (praise), or else the whole post (topic). */
public class DeleteEvent {
    public TopicItem topic;
    public ReplyItem reply;
    public PraiseItem praise;
}
