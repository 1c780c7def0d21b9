/*
 * Registers two provider implementations. Each is keyed by the full name of the service interface
 * it serves, so a lookup by interface class finds its RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.lordavo.mobile.modules.cycle.service.AsyncPushServiceImpl;
import com.lordavo.mobile.modules.cycle.service.CycleServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Both entries sit in group "discover", which the app root index maps to its own group class;
    // that group class serves lookup by path.
    providers.put("com.lordavo.mobile.modules.cycle.service.AsyncPushMessageService", RouteMeta.build(RouteType.PROVIDER, AsyncPushServiceImpl.class, "/discover/cycle/asyncPushService", "discover", null, -1, Integer.MIN_VALUE));
    providers.put("com.lordavo.mobile.services.cycle.CycleService", RouteMeta.build(RouteType.PROVIDER, CycleServiceImpl.class, "/discover/cycle/service", "discover", null, -1, Integer.MIN_VALUE));
  }
}
