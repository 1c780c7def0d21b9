/*
 * Registers twelve routes into the caller's path-to-RouteMeta map: eight fragments and four
 * activities, all with priority -1 and Integer.MIN_VALUE as the last argument. Four routes declare
 * named parameters. Each of these builds a fresh HashMap pairing an extra's name with an integer
 * code. loadInto only adds entries and keeps no state.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.modules.parklot.fragments.MonthCardApplyFragment;
import com.lordavo.mobile.modules.parklot.fragments.MonthCardListFragment;
import com.lordavo.mobile.modules.parklot.fragments.MonthCardPayOrderDetailFragment;
import com.lordavo.mobile.modules.parklot.fragments.ParkLotPayOrderListFragment;
import com.lordavo.mobile.modules.parklot.fragments.ParkScannerResult;
import com.lordavo.mobile.modules.parklot.fragments.ParkingEnterConfirmFragment;
import com.lordavo.mobile.modules.parklot.fragments.ParkingOrderDetailFragment;
import com.lordavo.mobile.modules.parklot.fragments.ParkingOutConfirmFragment;
import com.lordavo.mobile.modules.parklot.ui.MonthCardInfoAct;
import com.lordavo.mobile.modules.parklot.ui.ParkLotMainAct;
import com.lordavo.mobile.modules.parklot.ui.ParkingFragmentAct;
import com.lordavo.mobile.modules.parklot.ui.ParkingLotScannerAct;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$parkLot implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys start with "/parkLot", but both the stored path and the group string are lower-cased to
    // "parklot". The group name therefore differs in case from the key prefix and from this
    // class's name.
    atlas.put("/parkLot/enter/confirm", RouteMeta.build(RouteType.FRAGMENT, ParkingEnterConfirmFragment.class, "/parklot/enter/confirm", "parklot", new HashMap<String, Integer>() {{put("data", 11); put("watchHouseId", 8); }}, -1, -2147483648));
    atlas.put("/parkLot/fragment/container", RouteMeta.build(RouteType.ACTIVITY, ParkingFragmentAct.class, "/parklot/fragment/container", "parklot", null, -1, -2147483648));
    atlas.put("/parkLot/main", RouteMeta.build(RouteType.ACTIVITY, ParkLotMainAct.class, "/parklot/main", "parklot", null, -1, -2147483648));
    atlas.put("/parkLot/monthCard/apply", RouteMeta.build(RouteType.FRAGMENT, MonthCardApplyFragment.class, "/parklot/monthcard/apply", "parklot", null, -1, -2147483648));
    atlas.put("/parkLot/monthCard/info", RouteMeta.build(RouteType.ACTIVITY, MonthCardInfoAct.class, "/parklot/monthcard/info", "parklot", new HashMap<String, Integer>() {{put("data", 11); }}, -1, -2147483648));
    atlas.put("/parkLot/monthCard/list", RouteMeta.build(RouteType.FRAGMENT, MonthCardListFragment.class, "/parklot/monthcard/list", "parklot", null, -1, -2147483648));
    atlas.put("/parkLot/monthCard/oder", RouteMeta.build(RouteType.FRAGMENT, MonthCardPayOrderDetailFragment.class, "/parklot/monthcard/oder", "parklot", null, -1, -2147483648));
    // This route declares three parameters, the most in the group: "data" with code 11, "orderId"
    // with code 8 and "state" with code 3. The same code can recur across routes; for example, 11
    // also tags "data" on the enter, out and card-info routes.
    atlas.put("/parkLot/order/detail", RouteMeta.build(RouteType.FRAGMENT, ParkingOrderDetailFragment.class, "/parklot/order/detail", "parklot", new HashMap<String, Integer>() {{put("data", 11); put("orderId", 8); put("state", 3); }}, -1, -2147483648));
    atlas.put("/parkLot/out/confirm", RouteMeta.build(RouteType.FRAGMENT, ParkingOutConfirmFragment.class, "/parklot/out/confirm", "parklot", new HashMap<String, Integer>() {{put("data", 11); }}, -1, -2147483648));
    atlas.put("/parkLot/payOrder/list", RouteMeta.build(RouteType.FRAGMENT, ParkLotPayOrderListFragment.class, "/parklot/payorder/list", "parklot", null, -1, -2147483648));
    atlas.put("/parkLot/scanner/qr", RouteMeta.build(RouteType.ACTIVITY, ParkingLotScannerAct.class, "/parklot/scanner/qr", "parklot", null, -1, -2147483648));
    // ParkScannerResult is a fragment route even though its class name lacks a Fragment suffix.
    // The RouteType argument, not the name, sets the kind.
    atlas.put("/parkLot/scanner/result", RouteMeta.build(RouteType.FRAGMENT, ParkScannerResult.class, "/parklot/scanner/result", "parklot", null, -1, -2147483648));
  }
}
