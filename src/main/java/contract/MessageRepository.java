/*
 * Declares one paged read of manager messages, by offset and limit, as a Single list.
 */
package contract;

import com.lordavo.mobile.domain.model.bshmessage.BshMsgContentData;
import com.lordavo.mobile.mvp.MvpModel;

import java.util.List;

import io.reactivex.Single;

/**
 * 小区管家消息的数据层
 */
public interface MessageRepository extends MvpModel {
    Single<List<BshMsgContentData>> getMessages(int offset, int limit);
}
