/*
 * Message-centre row model whose numeric type string doubles as the adapter's view type.
 */
package messagedata;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lordavo.mobile.utils.StringUtils2;

/**
 * A row of the message centre: a copy of the latest MessageAppData of one sender (type 1
 * activities, 2 welfare, 3 notices and the steward, 5 service, 10 call records) that the list
 * marks read locally.
 */
public class MessageAppData2 implements MultiItemEntity {
    public String appId;
    public String type;
    public String title;
    public String brandName;
    public String depName;
    public String pushDate;
    public String pushUserName;
    public String name;
    public String portraitUrl;
    public String newMsgFlag;
    public String desc;
    public String url;
    public String endDate;
    public String readTime;
    public String survey;
    public int status;
    public String topStatus;
    public int unReadCount;
    /** A built-in row of the list (shown even before the server answers). */
    public boolean isDefault;
    /** A row whose red dot is not kept. */
    public boolean ignored;

    @Override
    public int getItemType() {
        try {
            // For example "10" gives 10; a null or non-numeric type gives -1.
            return Integer.parseInt(type);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** When the user last read this sender (readTime is in seconds), in milliseconds; 0 when never. */
    public long getReadTime() {
        // "1700" gives 1,700,000 ms; text that is not a whole number throws NumberFormatException.
        return StringUtils2.isEmpty(readTime) ? 0 : Long.valueOf(readTime) * 1000;
    }

    public boolean isNewMessage() {
        // Only the exact lowercase text "true" counts; null counts as false.
        return "true".equals(newMsgFlag);
    }
}
