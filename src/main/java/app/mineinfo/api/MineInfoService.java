/*
 * Retrofit endpoints for the user's collected personal information: saved address, signed-in
 * devices, the collection list per source since a start time, and export by email. Every call is a
 * POST returning an Observable of the common response wrapper.
 */
package app.mineinfo.api;

import com.lordavo.mobile.domain.model.mineinfo.MineInfoAddressData;
import com.lordavo.mobile.domain.model.mineinfo.MineInfoDeviceData;
import com.lordavo.mobile.domain.model.mineinfo.MineInfoExportData;
import com.lordavo.mobile.domain.model.mineinfo.MineInfoListData;
import com.lordavo.mobile.model.BshHttpResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 个人信息收集与导出：收货地址、登录设备、各类信息的收集次数，导出到邮箱
 */
public interface MineInfoService {

    @POST("bsh/backend/user-info/address/v18")
    Observable<BshHttpResponse<MineInfoAddressData>> getMineAddress();

    @FormUrlEncoded
    @POST("bsh/backend/user-info/collect/v18")
    Observable<BshHttpResponse<MineInfoListData>> getMineInfoList(@Field("sourceId") String sourceId, @Field("startTime") String startTime);

    @POST("bsh/backend/user-info/devices/v18")
    Observable<BshHttpResponse<MineInfoDeviceData>> getMineDevices();

    @FormUrlEncoded
    @POST("bsh/backend/user-info/export/v18")
    Observable<BshHttpResponse<MineInfoExportData>> exportMineInfo(@Field("email") String email);
}
