/*
 * Maps the seven group names of this index to their loader classes for on-demand loading.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$bsh_app_base implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("common", ARouter$$Group$$common.class);
    // "common" and "commonPage" are separate keys. The common group holds the degrade and
    // path-replacement provider paths.
    routes.put("commonPage", ARouter$$Group$$commonPage.class);
    routes.put("component", ARouter$$Group$$component.class);
    routes.put("doorPermission", ARouter$$Group$$doorPermission.class);
    routes.put("doordusdk", ARouter$$Group$$doordusdk.class);
    routes.put("services", ARouter$$Group$$services.class);
    routes.put("youzan", ARouter$$Group$$youzan.class);
  }
}
