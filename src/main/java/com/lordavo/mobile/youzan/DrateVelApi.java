/*
 * Declares the backend POST, sent with no body, that returns the signed-in user's shop login data
 * inside the backend's response wrapper.
 */
package com.lordavo.mobile.youzan;

import com.lordavo.mobile.domain.model.dratevel.DrateVelLoginData;
import com.lordavo.mobile.model.BshHttpResponse;

import io.reactivex.Observable;
import retrofit2.http.POST;

/**
 * The YouZan shop's sign-in on the app's backend: the shop's login cookie of the signed-in user.
 */
public interface DrateVelApi {

    @POST("bsh/backend/youzan/login/v18")
    Observable<BshHttpResponse<DrateVelLoginData>> getDrateVelLogin();
}
