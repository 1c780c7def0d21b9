/*
 * Adds the single activity route "/deeplink/router" of the deeplink group. It is bound to
 * DeepLinkActivity with priority -1, no parameter-type map and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.deeplink.DeepLinkActivity;

import java.util.Map;

public class ARouter$$Group$$deeplink implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/deeplink/router", RouteMeta.build(RouteType.ACTIVITY, DeepLinkActivity.class, "/deeplink/router", "deeplink", null, -1, Integer.MIN_VALUE));
  }
}
