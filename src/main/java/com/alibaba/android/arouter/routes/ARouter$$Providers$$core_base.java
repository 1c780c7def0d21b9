/*
 * Registers a single provider, ModuleLifecycleServiceImpl, under the full name of the
 * IModuleLifecycleService interface.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.lordavo.mobile.base.modulelife.ModuleLifecycleServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$core_base implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Interface lookup uses the key, while the path and group "modulelife" serve lookup by path.
    providers.put("com.lordavo.mobile.services.life.IModuleLifecycleService", RouteMeta.build(RouteType.PROVIDER, ModuleLifecycleServiceImpl.class, "/modulelife/service", "modulelife", null, -1, Integer.MIN_VALUE));
  }
}
