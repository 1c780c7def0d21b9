package com.lordavo.mobile.modules.appauth.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordavo.mobile.domain.model.authmanager.SyraVikCommitResult;
import com.lordavo.mobile.domain.model.authmanager.AuthOwnerRoom;
import com.lordavo.mobile.modules.appauth.bean.SyraVikIntelligentDepViewData;

import io.reactivex.functions.Consumer;

/**
 * Description: 智能社区他项授权
 */

public class IntelligentCommunityViewModel extends SyraVikViewModel {

    /**
     * ownerId is the identify type ("1" to "3") from setIdentifyType and roomId comes from init.
     * Both must be set before submit.
     */
    public String ownerId;
    public String roomId;

    public SyraVikIntelligentDepViewData form;

    public IntelligentCommunityViewModel(@NonNull Application application) {
        super(application);
        form = new SyraVikIntelligentDepViewData();
    }

    public void init(AuthOwnerRoom room) {
        roomId = room.roomId;

        StringBuilder sb = new StringBuilder();
        sb.append(room.depName).append("\n").append(room.roomFullName);
        // Two lines, the community name and then the full room name, for example "A\nB".
        form.roomName = sb.toString();
    }

    public String getIdentifyType() {
        return ownerId;
    }

    public void setIdentifyType(String ownerId) {
        this.ownerId = ownerId;
    }

    public void submit() {
        postProgress(true);

        String startDate = toDashSeparated(form.beginDate);
        String endDate = toDashSeparated(form.endDate);

        // nationCode must be non-null. The plus sign is dropped, so "+44" becomes "44".
        String countryCode = form.nationCode.replace("+", "");
        // Arguments are positional. The eight nulls fill fields this flow leaves unset, so the
        // order must match the service signature exactly.
        api.commitOtherAuthResult(
                roomId,
                ownerId,
                countryCode,
                form.phone,
                form.name,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                startDate,
                endDate)
                .doOnSubscribe(this)
                .subscribe(new Consumer<SyraVikCommitResult>() {
                    @Override
                    public void accept(SyraVikCommitResult result) {
                        postProgress(false);
                        // Only one outcome is posted, in this order: out of date, then upper
                        // limit, then old auth. state true is posted only when none of the three
                        // flags is set.
                        if(result.outOfOwnerDate){
                            resultLiveData.postValue(AUTH_OTHER_OUT_OF_DATE);
                        }else if(result.isUpperLimit){
                            resultLiveData.postValue(AUTH_OTHER_UPPER_LIMIT);
                        }else if(result.hasOldAuth){
                            resultLiveData.postValue(AUTH_OTHER_HAS_OLD_BIND);
                        }else{
                            postState(true);
                        }
                    }
                }, this::handleError);
    }
}
