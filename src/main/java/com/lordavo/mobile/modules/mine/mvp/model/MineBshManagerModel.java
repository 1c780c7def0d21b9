/*
 * Supplies the message list by fetching message title data from a MessageTitleService taken from
 * ServiceFactory. It maps that data to its list of content items.
 */
package com.lordavo.mobile.modules.mine.mvp.model;

import com.lordavo.mobile.domain.model.bshmessage.BshMsgContentData;
import com.lordavo.mobile.domain.model.bshmessage.BshMsgTitleData;
import com.lordavo.mobile.mvp.BaseModel;

import app.data.MessageTitleService;
import app.data.ServiceLocator;

import event.MessageEvent;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

import service.factory.ServiceFactory;

import contract.MessageRepository;

public class MineBshManagerModel extends BaseModel implements MessageRepository {

    public MessageTitleService messageService = ServiceFactory.getInstance().getMessageTitleService();

    public MineBshManagerModel(ServiceLocator locator) {
        super(locator);
    }

    @Override
    public Single<List<BshMsgContentData>> getMessages(int offset, int limit) {
        return messageService.getMessageTitle().map(new Function<BshMsgTitleData, List<BshMsgContentData>>() {
            @Override
            public List<BshMsgContentData> apply(BshMsgTitleData data) {
                // A null list yields an empty list, and no event is posted in that case.
                if (data.list == null) {
                    return Collections.emptyList();
                }
                // Posts a type-3 MessageEvent carrying imPushUserName, only when a list is
                // present.
                MessageEvent.post(3, data.imPushUserName);
                return data.list;
            }
        });
    }

}
