/*
 * Declares the lock SDK's HTTP endpoints as a Retrofit service. Each method maps to one POST path
 * built from the string constants below, and Retrofit turns a call into a request whose arguments
 * go out as form fields, or as URL query parameters for the visitor password lookup. Every method
 * returns an RxJava Observable that emits one DDHttpResponse wrapping the typed payload, and the
 * request is sent only when that Observable is subscribed. Most device calls repeat the same seven
 * fields describing one device (createTime, deviceCode, deviceId, deviceSecret, deviceStatus,
 * deviceType, productId), in the same order.
 */
package com.jalnelix.sdk.core.net;

import com.jalnelix.sdk.model.DeviceBatteryInfo;
import com.jalnelix.sdk.model.FaceUploadResult;
import com.jalnelix.sdk.model.LocalUserInfo;
import com.jalnelix.sdk.model.LockFaceInfo;
import com.jalnelix.sdk.model.OauthInfo;
import com.jalnelix.sdk.model.SmartLockInfo;
import com.jalnelix.sdk.model.VisitorPasswordInfo;
import com.jalnelix.sdk.model2.DDHttpResponse;
import com.jalnelix.sdk.model2.DDResponseList;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PingDuanAPI {

    /**
     * Appended after the action name, so its leading slash is the separator: "get" + LOCK_VERSION
     * gives "get/v1", and without the slash the path would become "getv1". Every constant here
     * must stay a compile-time constant expression, because annotation values accept nothing else.
     */
    String LOCK_VERSION = "/v1";
    /**
     * Used only by getOauthTokenInfoIot, which posts the same four fields as getOauthTokenInfo but
     * to "open-auth/token/get/v2" instead of the v1 path.
     */
    String LOCK_VERSION_IOT = "/v2";

    /**
     * Common root of every lock endpoint. It ends with a slash so the sub-prefixes below can be
     * concatenated directly, e.g. LOCK_PREF + "device/" gives "lock/device/".
     */
    String LOCK_PREF = "lock/";

    /**
     * Prefix for local user endpoints. The list call takes the device fields, while create and
     * delete take only user fields (mobileNo, nationCode, password, role, userCode) and no device
     * identifier; the metadata call takes nothing.
     */
    String LOCK_LOCAL = LOCK_PREF + "local-user/";
    /**
     * Prefix for device management: device list, battery query, low-battery threshold and bind.
     * The threshold call sends batteryLevel ahead of the same device fields and posts to
     * "lock/device/battery/low-energy-warning/set/v1".
     */
    String LOCK_SMART_MANGER = LOCK_PREF + "device/";
    /**
     * Prefix for visitor passwords. Creation posts form fields, including the validity window
     * startFrom/endTo, a remaining count and a channelType. The lookup instead sends every device
     * field, deviceId, deviceStatus and deviceType included, as a String query parameter on the
     * URL, so callers must convert those ints to text themselves.
     */
    String LOCK_SMART_VISITOR = LOCK_PREF + "visitor/";

    /**
     * Prefix for face endpoints. Add and remove identify a face only by faceData and faceCode,
     * while list takes the device fields and returns a single LockFaceInfo rather than a
     * DDResponseList.
     */
    String LOCK_FACE = LOCK_PREF + "user-face/";

    /**
     * Prefix for token endpoints; unlike the other prefixes it sits outside LOCK_PREF. The check
     * call declares a String payload, so when GsonResponseBodyConverter parses its response it
     * takes the hand-built string path rather than the Gson adapter.
     */
    String LOCK_OAUTH = "open-auth/token/";

    /**
     * 获取用户授权信息
     * appId: 用户appId
     * packageName: 包名
     */
    @FormUrlEncoded
    @POST(LOCK_OAUTH + "get" + LOCK_VERSION)
    Observable<DDHttpResponse<OauthInfo>> getOauthTokenInfo(@Field("appId") String appId,
                                                            @Field("enableSign") boolean enableSign,
                                                            @Field("hasIotv") boolean hasIotv,
                                                            @Field("packageName") String packageName);

    /**
     * 获取用户授权信息 iot版本
     * appId: 用户appId
     * packageName: 包名
     */
    @FormUrlEncoded
    @POST(LOCK_OAUTH + "get" + LOCK_VERSION_IOT)
    Observable<DDHttpResponse<OauthInfo>> getOauthTokenInfoIot(@Field("appId") String appId,
                                                            @Field("enableSign") boolean enableSign,
                                                            @Field("hasIotv") boolean hasIotv,
                                                            @Field("packageName") String packageName);

    /**
     * 检查当前授权信息 是否有效
     */
    @POST(LOCK_OAUTH + "check" + LOCK_VERSION)
    Observable<DDHttpResponse<String>> checkOauthTokenInfo();

    /**
     * 获取智能锁设备列表
     */
    @POST(LOCK_SMART_MANGER + "list/get" + LOCK_VERSION)
    Observable<DDHttpResponse<DDResponseList<SmartLockInfo>>> getSmartLockList();

    /**
     * 获取门锁电量信息
     */
    @FormUrlEncoded
    @POST(LOCK_SMART_MANGER + "battery/get" + LOCK_VERSION)
    Observable<DDHttpResponse<DeviceBatteryInfo>> getDoorBatteryInfo(@Field("createTime") String createTime,
                                                                     @Field("deviceCode") String deviceCode,
                                                                     @Field("deviceId") int deviceId,
                                                                     @Field("deviceSecret") String deviceSecret,
                                                                     @Field("deviceStatus") int deviceStatus,
                                                                     @Field("deviceType") int deviceType,
                                                                     @Field("productId") String productId	);

    /**
     * 设置极低电量预警值
     */
    @FormUrlEncoded
    @POST(LOCK_SMART_MANGER + "battery/low-energy-warning/set" + LOCK_VERSION)
    Observable<DDHttpResponse<String>> setLowBatteryWarm(@Field("batteryLevel") int batteryLevel,
                                                          @Field("createTime") String createTime,
                                                          @Field("deviceCode") String deviceCode,
                                                          @Field("deviceId") int deviceId,
                                                          @Field("deviceSecret") String deviceSecret,
                                                          @Field("deviceStatus") int deviceStatus,
                                                          @Field("deviceType") int deviceType,
                                                          @Field("productId") String productId	);

    /**
     * 绑定设备
     */
    @FormUrlEncoded
    @POST(LOCK_SMART_MANGER + "bind" + LOCK_VERSION)
    Observable<DDHttpResponse<String>> bindDevice(@Field("createTime") String createTime,
                                                  @Field("deviceCode") String deviceCode,
                                                  @Field("deviceId") int deviceId,
                                                  @Field("deviceSecret") String deviceSecret,
                                                  @Field("deviceStatus") int deviceStatus,
                                                  @Field("deviceType") int deviceType,
                                                  @Field("productId") String productId	);

    /**
     * 创建临时访客密码
     */
    @FormUrlEncoded
    @POST(LOCK_SMART_VISITOR + "temp-password/create" + LOCK_VERSION)
    Observable<DDHttpResponse<VisitorPasswordInfo>> createTempVisitorPassword(@Field("channelType") String channelType,
                                                                              @Field("createTime") String createTime,
                                                                              @Field("deviceCode") String deviceCode,
                                                                              @Field("deviceId") int deviceId,
                                                                              @Field("deviceSecret") String deviceSecret,
                                                                              @Field("deviceStatus") int deviceStatus,
                                                                              @Field("deviceType") int deviceType,
                                                                              @Field("endTo") String endTo,
                                                                              @Field("productId") String productId,
                                                                              @Field("remaining") int remaining,
                                                                              @Field("startFrom") String startFrom	);

    /**
     * 查询临时访客密码
     */
    @POST(LOCK_SMART_VISITOR + "temp-password/get" + LOCK_VERSION)
    Observable<DDHttpResponse<DDResponseList<VisitorPasswordInfo>>> getTempVisitorPasswordList(@Query("createTime") String createTime,
                                                                                @Query("deviceCode") String deviceCode,
                                                                                @Query("deviceId") String deviceId,
                                                                                @Query("deviceSecret") String deviceSecret,
                                                                               @Query("deviceStatus") String deviceStatus,
                                                                               @Query("deviceType") String deviceType,
                                                                                @Query("productId") String productId);

    /**
     * 查询门锁绑定本地用户信息
     */
    @FormUrlEncoded
    @POST(LOCK_LOCAL + "list" + LOCK_VERSION)
    Observable<DDHttpResponse<DDResponseList<LocalUserInfo>>> getLocalUserInfo(@Field("createTime") String createTime,
                                                                 @Field("deviceCode") String deviceCode,
                                                                 @Field("deviceId") int deviceId,
                                                                 @Field("deviceSecret") String deviceSecret,
                                                                 @Field("deviceStatus") int deviceStatus,
                                                                 @Field("deviceType") int deviceType,
                                                                 @Field("productId") String productId	);

    /**
     * 创建本地用户信息
     */
    @FormUrlEncoded
    @POST(LOCK_LOCAL + "create" + LOCK_VERSION)
    Observable<DDHttpResponse<String>> createLocalUser(@Field("mobileNo") String mobileNo,
                                                      @Field("nationCode") String nationCode,
                                                      @Field("password") String password,
                                                      @Field("role") String role,
                                                      @Field("userCode") String userCode	);

    /**
     * 删除本地用户信息
     */
    @FormUrlEncoded
    @POST(LOCK_LOCAL + "delete" + LOCK_VERSION)
    Observable<DDHttpResponse<String>> deleteLocalUser(@Field("mobileNo") String mobileNo,
                                                      @Field("nationCode") String nationCode,
                                                      @Field("password") String password,
                                                      @Field("role") String role,
                                                      @Field("userCode") String userCode	);

    /**
     * 元数据制定
     */
    @POST(LOCK_LOCAL + "metadata" + LOCK_VERSION)
    Observable<DDHttpResponse<String>> localUserLockMetadata();

    /**
     * 元数据制定
     */
    @POST(LOCK_FACE + "metadata" + LOCK_VERSION)
    Observable<DDHttpResponse<String>> userFaceLockMetadata();

    /**
     * 绑定门锁人脸
     */
    @FormUrlEncoded
    @POST(LOCK_FACE + "add" + LOCK_VERSION)
    Observable<DDHttpResponse<FaceUploadResult>> postLockUserFaceImageUrl(@Field("faceData") String faceData,
                                                                          @Field("faceCode") String faceCode);

    /**
     * 获取门锁人脸列表
     */
    @FormUrlEncoded
    @POST(LOCK_FACE + "list" + LOCK_VERSION)
    Observable<DDHttpResponse<LockFaceInfo>> getLockUserFaceImageList(@Field("createTime") String createTime,
                                                                      @Field("deviceCode") String deviceCode,
                                                                      @Field("deviceId") int deviceId,
                                                                      @Field("deviceSecret") String deviceSecret,
                                                                      @Field("deviceStatus") int deviceStatus,
                                                                      @Field("deviceType") int deviceType,
                                                                      @Field("productId") String productId	);

    /**
     * 删除门锁人脸信息
     */
    @FormUrlEncoded
    @POST(LOCK_FACE + "remove" + LOCK_VERSION)
    Observable<DDHttpResponse<String>> removeUserFaceLock(@Field("faceData") String faceData,
                                                       @Field("faceCode") String faceCode);
}
