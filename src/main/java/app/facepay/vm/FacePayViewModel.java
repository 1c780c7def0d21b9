/*
 * Drives face-payment ordering for a room: createPayOrder asks FaceService for an order, maps it
 * into a PriceInfo and keeps it in payOrder, and calculatePayOrder then reprices with coupons or
 * balance while copying the room and unit fields from that stored order. createPayParams turns the
 * server's pay data into a PayOrder whose fields depend on payType, and queryFacePayResult passes
 * a result query straight through. loadBanner separately fetches the first banner for a context
 * from a lazily created ad service. calculatePayOrder depends on createPayOrder having emitted
 * first, because it reads payOrder.
 */
package app.facepay.vm;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.domain.model.bannerad.BannerData;
import com.lordavo.mobile.domain.model.facemanager.FaceOpenPayOrderCalculateData;
import com.lordavo.mobile.domain.model.facemanager.FaceOpenPayOrderData;
import com.lordavo.mobile.domain.model.facemanager.FacePayResult;
import com.lordavo.mobile.domain.model.facemanager.PayData;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.StringUtils;
import com.lordavo.mobile.utils.ListUtils;

import app.data.AdService;
import app.data.FaceService;

import viewmodel.ViewModelHost;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

import paymodel.BannerInfo;
import paymodel.PriceInfo;
import paymodel.PayOrder;

import service.factory.ServiceFactory;

public class FacePayViewModel extends ViewModelHost {
    /**
     * Taken from the ServiceFactory singleton once, when the view model is constructed.
     */
    public FaceService facePayRepo = ServiceFactory.getInstance().getTokenStore();

    /**
     * Recorded by createPayOrder before its request is sent, so they hold the last requested room
     * even if that request fails.
     */
    public String communityId, roomId, buildingId;

    public AdService bannerRepo;
    /**
     * Last order built by createPayOrder; calculatePayOrder reads its depName, roomName and
     * unitAmount.
     */
    public PriceInfo payOrder;

    public FacePayViewModel(Application application) {
        super(application);
    }

    public Observable<PriceInfo> createPayOrder(String communityId, String buildingId, String roomId, String unitName, String depId) {
        this.communityId = communityId;
        this.roomId = roomId;
        this.buildingId = buildingId;
        return facePayRepo.createFacePayOrder(depId, communityId, buildingId, roomId, unitName)
                .map(new Function<FaceOpenPayOrderData, PriceInfo>() {
                    @Override
                    public PriceInfo apply(FaceOpenPayOrderData data) throws Exception {
                        PriceInfo priceInfo = new PriceInfo();
                        priceInfo.actualAmount = data.actualAmount;
                        priceInfo.totalAmount = data.totalAmount;
                        // Names from a locally known room, looked up through the ARouter
                        // RoomService, win over the server's; otherwise the room name is the
                        // server's building, unit and room number joined.
                        JalneLixRoom room = ARouter.getInstance().navigation(RoomService.class).findRoom(roomId);
                        if (room != null) {
                            priceInfo.depName = room.depName;
                            priceInfo.roomName = room.roomFullName;
                        } else {
                            priceInfo.depName = data.depName;
                            priceInfo.roomName = StringUtils.joinToString(data.buildingName, data.unitName, data.roomNumber);
                        }
                        priceInfo.discountInfo = data.discountInfo;
                        priceInfo.unitAmount = data.unitAmount;
                        priceInfo.count = data.count;
                        priceInfo.orderId = data.orderId;
                        // Stored before the charge-rule check, so payOrder is updated even when
                        // the check below fails the stream.
                        payOrder = priceInfo;
                        // The assignment copies the rule list into priceInfo inside the test; an
                        // empty rule list throws, and the Observable ends with an error instead of
                        // emitting the order.
                        if (ListUtils.isListEmpty(priceInfo.chargeRules = data.chargeRuleList)) {
                            throw new Exception("当前小区未设置收费规则");
                        }
                        return priceInfo;
                    }
                });
    }

    public Single<BannerInfo> loadBanner(String context) {
        // Created on first call and reused afterwards.
        if (bannerRepo == null) {
            bannerRepo = ServiceFactory.getInstance().getAuthenticator();
        }
        return bannerRepo.getBannerList(context)
                .doOnSubscribe(this::addDisposable)
                .map(new Function<List<BannerData>, BannerInfo>() {
                    @Override
                    public BannerInfo apply(List<BannerData> bannerData) {
                        List<BannerData> list = bannerData;
                        // An empty list maps to the shared BannerInfo.EMPTY; otherwise only the
                        // first banner is used and the rest are ignored.
                        if (list.isEmpty()) {
                            return BannerInfo.EMPTY;
                        }
                        BannerData data = list.get(0);
                        BannerInfo bannerInfo = new BannerInfo();
                        bannerInfo.imageUrl = data.adIcoUrl;
                        bannerInfo.activityId = data.activityId;
                        bannerInfo.title = data.adName;
                        bannerInfo.linkUrl = data.adUrl;
                        return bannerInfo;
                    }
                });
    }

    /**
     * Room and unit fields come from payOrder, while amounts, order id and charge rules come from
     * the new calculation, so createPayOrder must have emitted first.
     */
    public Single<PriceInfo> calculatePayOrder(String couponsId, String useBalance, String settingContext) {
        return facePayRepo.calculateFacePayOrder(couponsId, useBalance, settingContext)
                .map(new Function<FaceOpenPayOrderCalculateData, PriceInfo>() {
                    @Override
                    public PriceInfo apply(FaceOpenPayOrderCalculateData faceOpenPayOrderCalculateData) {
                        PriceInfo priceInfo = new PriceInfo();
                        priceInfo.actualAmount = faceOpenPayOrderCalculateData.actualAmount;
                        priceInfo.totalAmount = faceOpenPayOrderCalculateData.totalAmount;
                        priceInfo.depName = payOrder.depName;
                        priceInfo.roomName = payOrder.roomName;
                        priceInfo.unitAmount = payOrder.unitAmount;
                        // Count is the settingContext string passed in, not a value returned by
                        // the server.
                        priceInfo.count = settingContext;
                        priceInfo.orderId = faceOpenPayOrderCalculateData.orderId;
                        priceInfo.chargeRules = faceOpenPayOrderCalculateData.chargeRule;
                        return priceInfo;
                    }
                });
    }

    public Observable<FacePayResult> queryFacePayResult(String orderId, String probabilityText, String orderType) {
        return facePayRepo.getFacePayResult(orderId, probabilityText, orderType);
    }

    public Observable<PayOrder> createPayParams(String orderId, String totalAmount, String totalOrAmountPay, String payType, String callBack) {
        return facePayRepo.payByFace(orderId, totalAmount, totalOrAmountPay, payType, callBack)
                .map(new Function<PayData, PayOrder>() {
                    @Override
                    public PayOrder apply(PayData payData) {
                        PayOrder order = new PayOrder();
                        order.payType = payType;
                        // For payType "1" the seven signing fields are copied; any other value,
                        // null included, copies only orderStr.
                        if ("1".equals(payType)) {
                            order.appId = payData.appId;
                            order.partnerId = payData.partnerId;
                            order.prepayId = payData.prepayId;
                            order.nonceStr = payData.nonceStr;
                            order.timeStamp = payData.timeStamp;
                            order.packageValue = payData.packageValue;
                            order.sign = payData.sign;
                        } else {
                            order.orderStr = payData.orderStr;
                        }
                        return order;
                    }
                });
    }

}
