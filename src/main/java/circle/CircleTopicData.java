/*
 * Copies a DynamicTopic into a flat holder for the list, field by field. Each extension becomes a
 * TopicImage carrying the picture URL, a thumbnail URL and a size parsed from text. bindTopic may
 * run again on the same holder to rebind it.
 */
package circle;

import android.text.TextUtils;

import com.lordavo.mobile.domain.model.circle.CircleTopicExtension;
import com.lordavo.mobile.domain.model.circle.DynamicTopic;

import java.util.ArrayList;
import java.util.List;

/** The post itself (author, text, pictures, link) as the list shows it, filled from a DynamicTopic. */
public class CircleTopicData {
    public String topicSn;
    public String topicId;
    public String circleNo;
    public String authorNo;
    public String nickName;
    public String portraitUrl;
    public String content;
    public String topicType;
    public String pubType;
    public String pubContentTitle;
    public String pubContentUrl;
    public String auditState;
    public String orderField;
    public String pubId;
    public String activityId;
    public String activityTitle;
    public String addTime;
    /**
     * Starts as an empty list, and bindTopic puts in a new one, so a rebind never keeps old
     * pictures.
     */
    public List<TopicImage> images = new ArrayList<>();

    public void bindTopic(DynamicTopic topic) {
        topicSn = topic.topicSn;
        topicId = topic.topicId;
        circleNo = topic.circleNo;
        authorNo = topic.authorNo;
        nickName = topic.nickName;
        portraitUrl = topic.portraitUrl;
        content = topic.content;
        topicType = topic.topicType;
        pubType = topic.pubType;
        pubContentTitle = topic.pubContentTitle;
        pubContentUrl = topic.pubContentUrl;
        auditState = topic.auditState;
        orderField = topic.orderField;
        pubId = topic.pubId;
        activityId = topic.activityId;
        activityTitle = topic.activityTitle;
        addTime = topic.addTime;
        images = new ArrayList<>();
        // A topic without extensions leaves images empty rather than null.
        if (topic.extension != null) {
            for (CircleTopicExtension extension : topic.extension) {
                images.add(new TopicImage(extension));
            }
        }
    }

    /** A picture of the post; size is sent as "width-height". */
    public static class TopicImage implements ImageItem {
        public final String url;
        public final String thumbUrl;
        public int width;
        public int height;

        public TopicImage(CircleTopicExtension extension) {
            url = extension.picture;
            // An empty or null thumb falls back to the full picture URL.
            thumbUrl = TextUtils.isEmpty(extension.thumb) ? extension.picture : extension.thumb;
            // Parsing needs a '-' after at least one character, so "-480" or a size with no dash
            // leaves both sides 0.
            if (extension.size != null && extension.size.indexOf('-') > 0) {
                String[] size = extension.size.split("-");
                try {
                    // "640 - 480" gives 640 by 480 since each side is trimmed; a third part after
                    // another dash is ignored.
                    width = Integer.parseInt(size[0].trim());
                    height = Integer.parseInt(size[1].trim());
                } catch (NumberFormatException e) {
                    // A non-number such as "640-x" resets both sides, so a picture never has just
                    // one side set.
                    width = height = 0;
                }
            }
        }

        @Override
        public String getThumbUrl() {
            return thumbUrl;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }
    }
}
