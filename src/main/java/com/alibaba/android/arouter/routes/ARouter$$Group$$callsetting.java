/*
 * Registers the two activity routes of the callsetting group into the route map passed to
 * loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.modules.callsetting.CallSettingActivity;
import com.lordavo.mobile.modules.callsetting.CallTransferSettingActivity;

import java.util.Map;

public class ARouter$$Group$$callsetting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This route carries an extra value of 2, while the transfer route below keeps the unset
    // Integer.MIN_VALUE, so any code that reads the extra can tell the two apart.
    atlas.put("/callsetting/disturb/onekey", RouteMeta.build(RouteType.ACTIVITY, CallSettingActivity.class, "/callsetting/disturb/onekey", "callsetting", null, -1, 2));
    atlas.put("/callsetting/transfer/phone", RouteMeta.build(RouteType.ACTIVITY, CallTransferSettingActivity.class, "/callsetting/transfer/phone", "callsetting", null, -1, Integer.MIN_VALUE));
  }
}
