/*
 * Adds the single route of the callrecord group, which maps "/callrecord/list" to
 * CallRecordActivity as an activity with priority -1, no parameter types and the unset extra value
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.modules.callrecord.ui.CallRecordActivity;

import java.util.Map;

public class ARouter$$Group$$callrecord implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/callrecord/list", RouteMeta.build(RouteType.ACTIVITY, CallRecordActivity.class, "/callrecord/list", "callrecord", null, -1, Integer.MIN_VALUE));
  }
}
