/*
 * Declares reading the notification switch as a Single and writing it as a Completable.
 */
package contract;

import com.lordavo.mobile.mvp.MvpModel;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * 消息通知设置的数据层
 */
public interface INotificationSettingModel extends MvpModel {
    Single<Boolean> fetchEnabled();

    Completable updateEnabled(boolean enabled);
}
