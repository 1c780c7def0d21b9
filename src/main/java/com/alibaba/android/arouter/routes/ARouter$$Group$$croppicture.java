/*
 * Adds the single activity route "/croppicture/act" of the croppicture group. It is bound to
 * CropPictureAct with priority -1, no parameter-type map and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.modules.croppicture.CropPictureAct;

import java.util.Map;

public class ARouter$$Group$$croppicture implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/croppicture/act", RouteMeta.build(RouteType.ACTIVITY, CropPictureAct.class, "/croppicture/act", "croppicture", null, -1, Integer.MIN_VALUE));
  }
}
