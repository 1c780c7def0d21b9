/*
 * Registers the single "web" route, which maps "/web/commonPage" to WebActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.web.WebActivity;

import java.util.Map;

public class ARouter$$Group$$web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Lookups use the key's "commonPage"; the stored path is lower-cased to "commonpage".
    atlas.put("/web/commonPage", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/web/commonpage", "web", null, -1, Integer.MIN_VALUE));
  }
}
