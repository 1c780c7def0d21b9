/*
 * Exposes one Single read that emits BshMsgTitleData.
 */
package app.data;

import com.lordavo.mobile.domain.model.bshmessage.BshMsgTitleData;

import io.reactivex.Single;

public interface MessageTitleService {
    Single<BshMsgTitleData> getMessageTitle();
}
