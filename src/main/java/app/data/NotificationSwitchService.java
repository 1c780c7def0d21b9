/*
 * Declares a Single write of a boolean switch and a Single read of its value.
 */
package app.data;

import io.reactivex.Single;

public interface NotificationSwitchService {
    Single<Boolean> updateNotificationSwitch(boolean enabled);

    Single<Boolean> getNotificationSwitch();
}
