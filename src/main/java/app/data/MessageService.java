package app.data;

import com.lordavo.mobile.domain.model.message.MessageAppData;
import com.lordavo.mobile.domain.model.message.MessageCache;

import io.reactivex.Observable;

public interface MessageService {
    /**
     * Returns void and gives callers no error signal.
     */
    void deleteMessage(String msgId);

    Observable<String> observeUnreadMessage();

    void saveMessageCount(int count, String userId);

    Observable<MessageCache> getMessageCache(String userId);

    /**
     * Page number and page size are Strings here, unlike the int paging elsewhere.
     */
    Observable<MessageCache> getMessagePage(String curPageNum, String msgType, String pageSize, String subCode);

    Observable<MessageAppData> getAppMessages(String userId, String mallId, String pageNum);

    /** The user read the messages of this sender (type as in MessageAppData.type). */
    void markRead(int type, String pushName);

    /** Keeps when the user last read the notices. */
    void updateReadTime(String readTime);
}
