/*
 * Implements the circle notification switch over UserConfigApi. Both operations run the API call
 * on the io scheduler, unwrap it with RxUtils.handleSingleResponse, reduce the result to a boolean
 * and deliver on the main scheduler. A status string of "1" means enabled and any other value
 * means disabled.
 */
package app.settings.data;

import com.lordavo.mobile.data.settings.model.UserCircleNCSettingRespModel;
import com.lordavo.mobile.data.settings.model.UserConfigModel;
import com.lordavo.mobile.utils.RxUtils;

import app.data.NotificationSwitchService;
import app.data.ServiceLocator;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import userconfig.UserConfigApi;

public class CircleSettingRepository implements NotificationSwitchService {
    public Scheduler mainScheduler, ioScheduler;
    public UserConfigApi circleApi;

    public CircleSettingRepository(ServiceLocator serviceLocator, Scheduler mainScheduler, Scheduler ioScheduler) {
        // The API proxy is resolved from the service locator once, at construction.
        this.circleApi = serviceLocator.getService(UserConfigApi.class);
        this.mainScheduler = mainScheduler;
        this.ioScheduler = ioScheduler;
    }

    @Override
    public Single<Boolean> updateNotificationSwitch(boolean enabled) {
        // The emitted value comes from the server's response status, not from the enabled
        // argument.
        return circleApi.setReplyPush(enabled ? "" : "")
                .subscribeOn(ioScheduler)
                .compose(RxUtils.handleSingleResponse())
                .map(model -> parseCircleNotifyEnabled(model))
                .observeOn(mainScheduler);
    }

    @Override
    public Single<Boolean> getNotificationSwitch() {
        return circleApi.getUserConfig()
                .subscribeOn(ioScheduler)
                .compose(RxUtils.handleSingleResponse())
                .map(model -> parseReplyPushEnabled(model))
                .observeOn(mainScheduler);
    }

    /**
     * Only the exact string "1" gives true; null or any other value gives false.
     */
    public static Boolean parseReplyPushEnabled(UserConfigModel model) {
        String replyPushStatus = model.circleReplyPushStatus;
        return "1".equals(replyPushStatus);
    }

    /**
     * Same rule applied to the status returned after an update.
     */
    public static Boolean parseCircleNotifyEnabled(UserCircleNCSettingRespModel model) {
        String resultStatus = model.resultStatus;
        return "1".equals(resultStatus);
    }
}
