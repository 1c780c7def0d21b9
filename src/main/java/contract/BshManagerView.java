/*
 * The view side of the manager-message page: it gets the loaded messages and is told when a
 * refresh ends.
 */
package contract;

import com.lordavo.mobile.domain.model.bshmessage.BshMsgContentData;
import com.lordavo.mobile.mvp.BaseView;

import java.util.List;

/**
 * 小区管家消息页
 */
public interface BshManagerView extends BaseView {
    void finishRefresh();

    void showBshMessages(List<BshMsgContentData> datas);
}
