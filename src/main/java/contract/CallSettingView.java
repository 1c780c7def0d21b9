/*
 * Presenter callbacks for the call-setting page. The do-not-disturb list can arrive, be cleared or
 * change at one position. The one-key states arrive as booleans, and transfer reports its number
 * or a failure.
 */
package contract;

import com.lordavo.mobile.mvp.BaseView;
import com.jalnelix.sdk.model.DisturbInfo;

import java.util.List;

/**
 * 一键免打扰(呼叫设置)
 */
public interface CallSettingView extends BaseView {
    void onDisturbListCleared();

    void onDisturbListLoaded(List<DisturbInfo> infos);

    void onDisturbItemChanged(int position);

    void onOneKeyStateLoaded(boolean oneKeyState);

    void onPhoneOneKeyStateLoaded(boolean oneKeyState);

    void onTransformStateChanged(boolean canTransform, String areaCode, String phone);

    void onTransformFailed();

    void onEmptyStateChanged(boolean empty);
}
