/*
 * Wraps the property-payment network API as RxJava Singles. Most request methods fill in context
 * themselves: the current community id from the room service, the current room's depId, the user's
 * name and nation code, and the configured app id. Each Flowable goes through toSingle, which
 * applies the project's flowableIoToMain transformer and requires exactly one item. Most results
 * are then unwrapped by unwrapResponse, which checks the response's success flag. The services and
 * the user are read once in the constructor and shared by every call afterwards.
 */
package com.lordavo.mobile.modules.propertypay.viewmodel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.business.bratedex.BrateDexException;
import com.lordavo.mobile.business.bratedex.model.BrateDexHttpResponse;
import com.lordavo.mobile.business.bratedex.model.PlatformPayConfig;
import com.lordavo.mobile.business.bratedex.model.PlatformPayData;
import com.lordavo.mobile.domain.model.user.BshUser;
import com.lordavo.mobile.modules.propertypay.api.IPropertyPayModel;
import com.lordavo.mobile.modules.propertypay.api.PropertyPayNetApi;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.RxUtils;

import app.data.ServiceLocator;
import app.session2.UserManager;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;

import com.lordavo.mobile.modules.propertypay.bean.BillConfirmListBean;
import com.lordavo.mobile.modules.propertypay.bean.BillDetailBean;
import com.lordavo.mobile.modules.propertypay.bean.BillListBean;
import com.lordavo.mobile.modules.propertypay.bean.DepPaySwitchBean;
import com.lordavo.mobile.modules.propertypay.bean.BillPayResultBean;
import com.lordavo.mobile.modules.propertypay.bean.OpenRemindBean;

public class PropertyPayViewModel implements IPropertyPayModel {
    public PropertyPayNetApi netApi;
    public RoomService roomService;
    public BshUser user;

    /**
     * The user is read once here, so getUserName and getNationCode reflect the session at
     * construction unless the public field is reassigned. With no signed-in user, both return null
     * and null is sent to the API.
     */
    public PropertyPayViewModel(ServiceLocator locator) {
        netApi = locator.getService(PropertyPayNetApi.class);
        roomService = ARouter.getInstance().navigation(RoomService.class);
        user = UserManager.getInstance().getUser();
    }

    /**
     * Returns the room service's current community id, which getBillList, pay and confirmAllBill
     * send as their room id argument.
     */
    public final String getRoomId() {
        return roomService.getCurrentCommunityId();
    }

    public final String getUserName() {
        return user != null ? user.getUserName() : null;
    }

    public final String getNationCode() {
        return user != null ? user.getNationCode() : null;
    }

    /**
     * Yields null when the room service has no current room, so depId-based requests then pass
     * null.
     */
    public final String getDepId() {
        return roomService.getCurrentRoom() != null ? roomService.getCurrentRoom().depId : null;
    }

    public final String getAppId() {
        return BSHConfig.getAppId();
    }

    /**
     * Unwraps the platform envelope. A successful response emits its data, and that data must be
     * non-null because Single.just rejects null. A failed response errors with a
     * BrateDexException carrying the response. A null response errors with a localized message.
     */
    public static <T> SingleTransformer<BrateDexHttpResponse<T>, T> unwrapResponse() {
        return upstream -> upstream.flatMap((Function<BrateDexHttpResponse<T>, SingleSource<? extends T>>) response -> {
            if (response != null) {
                if (response.isSuccessful()) {
                    return Single.just(response.data);
                } else {
                    return Single.error(new BrateDexException(response));
                }
            }
            return Single.error(new Exception(BaseApplication.getRealApplication().getResources().getString(R.string.bratedex_return_data_null)));
        });
    }

    /**
     * Composes toSingle with unwrapResponse, so errors come from either stage. An empty or
     * multi-item stream fails in toSingle, and an unsuccessful or null response fails in
     * unwrapResponse.
     */
    public final <T> Single<T> toSingleResult(Flowable<BrateDexHttpResponse<T>> flowable) {
        return toSingle(flowable).compose(unwrapResponse());
    }

    /**
     * singleOrError emits the only item. It errors with NoSuchElementException if the Flowable
     * completes empty and with IllegalArgumentException if it emits two or more items.
     */
    public final <T> Single<T> toSingle(Flowable<T> flowable) {
        return flowable.compose(RxUtils.flowableIoToMain()).singleOrError();
    }

    @Override
    public Single<DepPaySwitchBean> getDepSwitch() {
        return toSingleResult(netApi.getDepSwitch(getDepId()));
    }

    @Override
    public Single<PlatformPayConfig> getPayConfig() {
        return toSingleResult(netApi.getPayConfig(getDepId()));
    }

    /**
     * 物业缴费账单查询
     *
     * @param owedDate  欠费月份
     * @param payStatus 支付状态
     */
    @Override
    public Single<BillListBean> getBillList(String owedDate, String payStatus) {
        return toSingleResult(netApi.getBillList(getRoomId(), owedDate, payStatus));
    }

    /**
     * 物业缴费账单查询
     *
     * @param billId 缴费账单id
     */
    @Override
    public Single<BillDetailBean> getBillDetail(String billId) {
        return toSingleResult(netApi.getBillDetail(billId));
    }

    @Override
    public Single<BillPayResultBean> getPayDetail(String orderNum) {
        return toSingleResult(netApi.getPayDetail(orderNum));
    }

    @Override
    public Single<PlatformPayData> pay(String wayId, String orderNum) {
        // Combines the current community id, app id, user name and nation code with the caller's
        // payment way and order number; the name and nation code are null when no user was present
        // at construction.
        return toSingleResult(netApi.pay(getRoomId(), getAppId(), getUserName(), getNationCode(), wayId, orderNum));
    }

    /**
     * 物业缴费一键缴费确认接口
     */
    @Override
    public Single<BillConfirmListBean> confirmAllBill() {
        return toSingleResult(netApi.confirmAllBill(getRoomId()));
    }

    /**
     * 催缴提醒开关查询
     */
    @Override
    public Single<OpenRemindBean> queryRemindCount() {
        // Sends the current room's depId together with the user and app identifiers; any of the
        // depId, name or nation code may be null, as described above.
        return toSingleResult(netApi.queryRemindCount(getDepId(), getUserName(), getAppId(), getNationCode()));
    }

    /**
     * 催缴提醒开关打开
     */
    @Override
    public Single<Object> remindOpen() {
        // This call skips unwrapResponse, so the emitted item is passed on as is; a response whose
        // isSuccessful is false is turned into an error. ofType(Object.class) only widens the element type.
        return toSingle(netApi.remindOpen(getDepId(), getUserName(), getAppId(), getNationCode())
                .ofType(Object.class))
                .flatMap(item -> item instanceof BrateDexHttpResponse && !((BrateDexHttpResponse) item).isSuccessful()
                        ? Single.<Object>error(new BrateDexException((BrateDexHttpResponse) item))
                        : Single.just(item));
    }

    @Override
    public Single<String> getDescText(String roomId, String ordeNum) {
        // Unlike the other calls, the room id here comes from the caller rather than getRoomId,
        // while the depId still comes from the current room.
        return toSingleResult(netApi.getDescText(roomId, getDepId(), ordeNum));
    }
}
