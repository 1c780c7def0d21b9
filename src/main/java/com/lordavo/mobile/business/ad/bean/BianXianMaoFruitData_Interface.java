/*
 * Retrofit service that posts a form-encoded dictType field and parses the reply into
 * BianXianMaoFruitData.
 */
package com.lordavo.mobile.business.ad.bean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import retrofit2.Call;

public interface BianXianMaoFruitData_Interface {
	@POST("/bsh/backend/comm/dict/v18")
	@FormUrlEncoded
	Call<BianXianMaoFruitData> getCall(@Field("dictType") String dictType);
}
