/*
 * Declares Completable calls that submit a registration from eight String fields and delete one by
 * roomId.
 */
package app.data;

import io.reactivex.Completable;

public interface PushApi {
    Completable submitRegistration(String id, String secret, String pushType, String type, String userId,
                                   String packageName, String appVersion, String deviceModel);

    Completable deleteRegistration(String roomId);
}
