/*
 * Every jump ends in SchemeRouter.navigate. Native links are NATIVE_BASE plus a path, web links
 * are the configured server URL plus a path, and many methods are aliases that forward to one
 * another. Methods without a Context use the application context from BaseApplication. openLink
 * and openPage return navigate's result, but the void openers drop it.
 */
package shop.image;

import android.content.Context;
import android.os.Bundle;

import com.lordavo.mobile.base.BaseApplication;

import app.config2.AppConfig;
import app.scheme.SchemeRouter;

/**
 * Links and jumps of the shop: native pages are bshop://router.mall.example/shop/... links that
 * router.ShopRouteHandler opens; the shop's web pages live on the shop server.
 */
public abstract class OrderNavigation {
    public static final String NATIVE_BASE = "bshop://router.mall.example";

    public static String buildNativeLink(String path) {
        // Plain concatenation, so path must start with a slash: "/shop/search" yields NATIVE_BASE
        // followed by /shop/search.
        return NATIVE_BASE + path;
    }

    public static String buildUrl(String path) {
        // buildUrl and toAppUrl give the same native link as buildNativeLink.
        return buildNativeLink(path);
    }

    public static String toAppUrl(String path) {
        return buildNativeLink(path);
    }

    public static String buildH5Link(String path) {
        // A slash is inserted here, so path must not start with one; the H5 paths below all begin
        // without it.
        return AppConfig.getServerUrl() + "/" + path;
    }

    public static boolean openLink(Context context, String link) {
        // Uses the same two flags (true, false) as every call in this class, with no extras
        // Bundle.
        return SchemeRouter.getInstance().navigate(context, link, true, false, null);
    }

    public static boolean openPage(Context context, String link) {
        return openLink(context, link);
    }

    /**
     * The goods a material circle post shows: its id and type.
     */
    public static void open(Context context, String goodsId, int type) {
        // open, openProduct and openProductDetail all end in openGoodsDetail.
        openGoodsDetail(context, goodsId, type);
    }

    private static Context appContext() {
        return BaseApplication.getAppContext();
    }

    /**
     * The goods detail screen for goods id of type (1 own brand, 2 JD, 3 PDD).
     */
    public static void openGoodsDetail(Context context, String goodsId, int type) {
        // The id and type travel as extras under good_id and good_type, not in the link's query.
        Bundle bundle = new Bundle();
        bundle.putString("good_id", goodsId);
        bundle.putInt("good_type", type);
        SchemeRouter.getInstance().navigate(context, buildNativeLink("/shop/fenXiaoShangPing"), true, false, bundle);
    }

    public static void openProduct(Context context, String goodsId, int type) {
        openGoodsDetail(context, goodsId, type);
    }

    public static void openProductDetail(Context context, String goodsId, int type) {
        openGoodsDetail(context, goodsId, type);
    }

    public static void openShoppingCart(Context context) {
        openLink(context, buildNativeLink("/shop/buyCat"));
    }

    public static void openShopSearch(Context context) {
        openLink(context, buildNativeLink("/shop/search"));
    }

    public static void openShop(String link) {
        // The link is used exactly as given, native or web, and is opened from the application
        // context.
        openLink(appContext(), link);
    }

    public static void openSelfOrders(Context context) {
        openLink(context, buildNativeLink("/shop/selforder"));
    }

    public static void openOrderList(Context context) {
        // openOrderList with a Context opens the native self orders. The no-argument openOrderList
        // opens the H5 order list instead.
        openSelfOrders(context);
    }

    public static void openOrderCenter(Context context, Bundle extras) {
        // Same target as openSelfOrders, but the caller's extras are passed along.
        SchemeRouter.getInstance().navigate(context, buildNativeLink("/shop/selforder"), true, false, extras);
    }

    public static void openMaterialCirclePage(Context context) {
        openLink(context, buildNativeLink("/shop/materialList"));
    }

    public static void openMustBuyPage(Context context) {
        // Query parameters ride inside the native path and reach the router as part of the link.
        openLink(context, buildNativeLink("/shop/tuijianNoFilter?KEY_LIST_TYPE=haohuo&channelListId=1"));
    }

    public static void openDailyHotMoneyPage(Context context) {
        openLink(context, buildNativeLink("/shop/tuijian?channelListId=1"));
    }

    public static void openBrandSelectionPage(Context context) {
        openLink(context, buildNativeLink("/shop/byBsh"));
    }

    public static void openNewUserGuide() {
        // From here on, pages are H5 routes on the shop server, opened from the application
        // context.
        openLink(appContext(), buildH5Link("bsh-mall-h5/index.html#/newcomer/guide"));
    }

    public static void openUserUpdate() {
        openLink(appContext(), buildH5Link("bsh-mall-h5/index.html#/user/update"));
    }

    public static void openAddressManager() {
        openLink(appContext(), buildH5Link("bsh-mall-h5/index.html#/address/list"));
    }

    public static void openAddressList() {
        openAddressManager();
    }

    public static void openAllOrders() {
        openLink(appContext(), buildH5Link("bsh-mall-h5/index.html#/order/list"));
    }

    public static void openOrderList() {
        openAllOrders();
    }

    /**
     * The no-argument openOrderCenter opens the H5 order list, unlike the overload with a Context
     * and Bundle, which opens the native self orders.
     */
    public static void openOrderCenter() {
        openAllOrders();
    }

    public static void openUnionOrders() {
        openLink(appContext(), buildH5Link("bsh-mall-h5/index.html#/order/union"));
    }

    public static void openPartnerOrders() {
        openLink(appContext(), buildH5Link("bsh-mall-h5/index.html#/order/partner"));
    }

    public static void openTaskCenter() {
        openLink(appContext(), buildH5Link("bsh-mall-h5/index.html#/task/center"));
    }

    public static void openRedPacket() {
        openLink(appContext(), buildH5Link("bsh-mall-h5/index.html#/red/packet"));
    }

    public static void openSignIn() {
        openLink(appContext(), buildH5Link("bsh-mall-h5/index.html#/sign/in"));
    }

    /**
     * The parcel's tracking page: number and company of the delivery.
     */
    public static void navigateExpressDetail(String number, String company, String time) {
        // number and company are appended as they are: number 123 and company sf end the link in
        // #/express?number=123&company=sf.
        openLink(appContext(), buildH5Link("bsh-mall-h5/index.html#/express?number=" + number + "&company=" + company));
    }

    public static void navigateLogisticsDetail(String number, String company, String time) {
        // The logistics, express and other-logistics entry points all open this same tracking
        // page.
        navigateExpressDetail(number, company, time);
    }

    public static void navigateDeliveryTime(String time) {
        openLink(appContext(), buildH5Link("bsh-mall-h5/index.html#/express/time?time=" + time));
    }

    public static void showExpressLogistics(String number, String company, String time) {
        navigateExpressDetail(number, company, time);
    }

    public static void showOtherLogistics(String number, String company, String time) {
        navigateExpressDetail(number, company, time);
    }

    public static void showDeliveryTime(String time) {
        navigateDeliveryTime(time);
    }
}
