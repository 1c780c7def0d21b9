/*
 * Registers the two routes of the "syvovo" group into the route table it is given.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.modules.syvovo.fragment.AuthApplicationSuccessFragment;
import com.lordavo.mobile.modules.syvovo.ui.AuthStartupActivity;

import java.util.Map;

/**
 * Route group "syvovo", with one result fragment and the activity that starts the flow.
 */
public class ARouter$$Group$$syvovo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key's "commitResult" is stored lower-cased as "commitresult"; lookups go by the key's
    // casing.
    atlas.put("/syvovo/fragment/commitResult", RouteMeta.build(RouteType.FRAGMENT, AuthApplicationSuccessFragment.class, "/syvovo/fragment/commitresult", "syvovo", null, -1, Integer.MIN_VALUE));
    // Activity route whose key and stored path are identical, with default priority and extra.
    atlas.put("/syvovo/selfauthauthact", RouteMeta.build(RouteType.ACTIVITY, AuthStartupActivity.class, "/syvovo/selfauthauthact", "syvovo", null, -1, Integer.MIN_VALUE));
  }
}
