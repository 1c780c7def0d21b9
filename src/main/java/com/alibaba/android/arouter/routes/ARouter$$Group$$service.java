/*
 * Registers five activity routes of the "service" group, one of which declares a typed parameter.
 * This group is "service", distinct from "services", which holds the singleton provider route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.modules.service.ui.ServiceCommunityAct;
import com.lordavo.mobile.modules.service.ui.ServiceCommunityDetailAct;
import com.lordavo.mobile.modules.service.ui.ServiceContactAct;
import com.lordavo.mobile.modules.service.ui.ServiceMessageAct;
import com.lordavo.mobile.modules.service.ui.ServiceMsgHistoryAct;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys and stored paths here are already lower-case, so both forms agree, unlike groups such
    // as "propertyPay".
    atlas.put("/service/communityact", RouteMeta.build(RouteType.ACTIVITY, ServiceCommunityAct.class, "/service/communityact", "service", null, -1, Integer.MIN_VALUE));
    // The only route here with a parameter map: field "mDetailData" with type code 11, matched by
    // name against the extra of the same key.
    atlas.put("/service/communitydetailact", RouteMeta.build(RouteType.ACTIVITY, ServiceCommunityDetailAct.class, "/service/communitydetailact", "service", new HashMap<String, Integer>() {{put("mDetailData", 11); }}, -1, Integer.MIN_VALUE));
    atlas.put("/service/contactact", RouteMeta.build(RouteType.ACTIVITY, ServiceContactAct.class, "/service/contactact", "service", null, -1, Integer.MIN_VALUE));
    atlas.put("/service/messageact", RouteMeta.build(RouteType.ACTIVITY, ServiceMessageAct.class, "/service/messageact", "service", null, -1, Integer.MIN_VALUE));
    atlas.put("/service/msghistoryact", RouteMeta.build(RouteType.ACTIVITY, ServiceMsgHistoryAct.class, "/service/msghistoryact", "service", null, -1, Integer.MIN_VALUE));
  }
}
