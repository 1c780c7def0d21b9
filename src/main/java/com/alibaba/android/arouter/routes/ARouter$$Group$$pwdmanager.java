/*
 * Registers the two "pwdmanager" activity routes; only the detail route declares typed parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.modules.pwdmanager.DoorPwdDetailActivity;
import com.lordavo.mobile.modules.pwdmanager.PwdListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$pwdmanager implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "pwdOpenData" and "pwdData" both carry type code 11, so the router converts both parameters
    // the same way.
    atlas.put("/pwdmanager/detail", RouteMeta.build(RouteType.ACTIVITY, DoorPwdDetailActivity.class, "/pwdmanager/detail", "pwdmanager", new HashMap<String, Integer>() {{put("pwdOpenData", 11); put("pwdData", 11); }}, -1, Integer.MIN_VALUE));
    // Extra 10 is a flag exposed through the postcard, unlike the default Integer.MIN_VALUE on the
    // detail route.
    atlas.put("/pwdmanager/list", RouteMeta.build(RouteType.ACTIVITY, PwdListActivity.class, "/pwdmanager/list", "pwdmanager", null, -1, 10));
  }
}
