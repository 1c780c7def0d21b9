/*
 * Plain data holder for a circle message. Content and location each come as a raw string plus a
 * Spannable form.
 */
package circle;

import android.text.Spannable;

public class CycleNewMessage {
    public String tag;
    public String createTime;
    public String avatarUrl;
    public String topic;
    public String topicName;
    public String shareUrl;
    public String content;
    public Spannable contentSpan;
    public String nickName;
    public String location;
    public Spannable locationSpan;
    public String userName;
}
