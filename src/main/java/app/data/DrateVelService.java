/*
 * Exposes one Single call that emits DrateVelLoginData.
 */
package app.data;

import com.lordavo.mobile.domain.model.dratevel.DrateVelLoginData;

import io.reactivex.Single;

public interface DrateVelService {
    Single<DrateVelLoginData> getDrateVelLogin();
}
