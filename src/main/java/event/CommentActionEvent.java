/*
 * A mutable event with public fields and no constructor. Fields that are left unset stay null or
 * 0, so subscribers have to check reply before treating it as an answer.
 */
package event;

import android.view.View;

import circle.ReplyItem;
import circle.TopicItem;

/** Opens the comment input from a row of the circle list (reply is set when answering a comment). */
public class CommentActionEvent {
    public int position;
    public String hint;
    public String text;
    public View view;
    public View anchor;
    public View anchorView;
    public TopicItem topic;
    public ReplyItem reply;
}
