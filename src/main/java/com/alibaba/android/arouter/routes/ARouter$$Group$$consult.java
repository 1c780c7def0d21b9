/*
 * Adds the single activity route "/consult/now" of the consult group. It is bound to
 * ConsultNowActivity with priority -1, no parameter-type map and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.modules.consult.ConsultNowActivity;

import java.util.Map;

public class ARouter$$Group$$consult implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/consult/now", RouteMeta.build(RouteType.ACTIVITY, ConsultNowActivity.class, "/consult/now", "consult", null, -1, Integer.MIN_VALUE));
  }
}
