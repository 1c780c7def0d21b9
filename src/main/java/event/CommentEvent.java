/*
 * Same fields as CommentActionEvent. All are public and optional; an unset reply means the comment
 * goes on the post itself.
 */
package event;

import android.view.View;

import circle.ReplyItem;
import circle.TopicItem;

/** Opens the comment input under a post (reply is set when answering a comment). */
public class CommentEvent {
    public int position;
    public String hint;
    public String text;
    public View view;
    public View anchor;
    public View anchorView;
    public TopicItem topic;
    public ReplyItem reply;
}
