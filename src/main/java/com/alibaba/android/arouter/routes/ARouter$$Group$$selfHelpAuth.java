package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.modules.syvovo.ui.AuthApplicationRecordActivity;

import java.util.Map;

/**
 * Group "selfHelpAuth" is kept apart from the "syvovo" group, although both point into the
 * syvovo module.
 */
public class ARouter$$Group$$selfHelpAuth implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The metadata group is lower-cased to "selfhelpauth", while the map key keeps its capitals.
    atlas.put("/selfHelpAuth/applyList", RouteMeta.build(RouteType.ACTIVITY, AuthApplicationRecordActivity.class, "/selfhelpauth/applylist", "selfhelpauth", null, -1, Integer.MIN_VALUE));
  }
}
