/*
 * Adds the single activity route "/dialog/act" of the dialog group. It is bound to DialogActivity
 * with priority -1, no parameter-type map and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.modules.dialog.DialogActivity;

import java.util.Map;

public class ARouter$$Group$$dialog implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/dialog/act", RouteMeta.build(RouteType.ACTIVITY, DialogActivity.class, "/dialog/act", "dialog", null, -1, Integer.MIN_VALUE));
  }
}
