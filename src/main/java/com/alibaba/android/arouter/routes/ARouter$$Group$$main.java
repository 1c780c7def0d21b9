/*
 * Registers twenty-three routes under the "main" group into the caller's path-to-RouteMeta map:
 * two fragments listed first, then twenty-one activities. No route declares parameters, and all
 * use priority -1. The fragments pass 1 as the last argument and the activities pass
 * Integer.MIN_VALUE. loadInto only puts entries and a null map fails at the first put.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.modules.message.MessageFragment;
import com.lordavo.mobile.modules.mine.ui.MineAboutAct;
import com.lordavo.mobile.modules.mine.ui.MineAdviceAct;
import com.lordavo.mobile.modules.mine.ui.MineBshManagerAct;
import com.lordavo.mobile.modules.mine.ui.MineCollectExplainAct;
import com.lordavo.mobile.modules.mine.ui.MineDeviceAct;
import com.lordavo.mobile.modules.mine.ui.MineDownloadAct;
import com.lordavo.mobile.modules.mine.ui.MineFragment;
import com.lordavo.mobile.modules.mine.ui.MineHelpAct;
import com.lordavo.mobile.modules.mine.ui.MineInfoAct;
import com.lordavo.mobile.modules.mine.ui.MineInfoCollectAct;
import com.lordavo.mobile.modules.mine.ui.MineIntroduceAct;
import com.lordavo.mobile.modules.mine.ui.MineMailConfirmAct;
import com.lordavo.mobile.modules.mine.ui.MineModifyNickNameAct;
import com.lordavo.mobile.modules.mine.ui.MineModifyPwdAct;
import com.lordavo.mobile.modules.mine.ui.MineNotificationSetAct;
import com.lordavo.mobile.modules.mine.ui.MineOnlineServerActivity;
import com.lordavo.mobile.modules.mine.ui.MinePermissionManageAct;
import com.lordavo.mobile.modules.mine.ui.MinePersonalInfoAct;
import com.lordavo.mobile.modules.mine.ui.MinePersonalInfoExport;
import com.lordavo.mobile.modules.mine.ui.MinePostStateAct;
import com.lordavo.mobile.modules.mine.ui.MineSetAct;
import com.lordavo.mobile.modules.mine.ui.MyAddressAct;

import java.util.Map;

/**
 * The class holds no fields and overrides only loadInto, so any instance behaves the same and can
 * be discarded after use.
 */
public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // MessageFragment sits in a message package yet is registered under "main", because the group
    // here comes from the string argument, not from the class's package.
    atlas.put("/main/message", RouteMeta.build(RouteType.FRAGMENT, MessageFragment.class, "/main/message", "main", null, -1, 1));
    atlas.put("/main/mine", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/main/mine", "main", null, -1, 1));
    // The key is camel-case ("/main/mineBshManager") while the stored path is lower-cased
    // ("/main/minebshmanager"). The put uses the key, so a lookup in atlas must use the camel-case
    // form.
    atlas.put("/main/mineBshManager", RouteMeta.build(RouteType.ACTIVITY, MineBshManagerAct.class, "/main/minebshmanager", "main", null, -1, -2147483648));
    // Entries follow raw string order of their keys, which places "/main/mineBshManager" before
    // "/main/mineaboutact" because upper-case letters sort first. The order matters only if atlas
    // preserves insertion order.
    atlas.put("/main/mineaboutact", RouteMeta.build(RouteType.ACTIVITY, MineAboutAct.class, "/main/mineaboutact", "main", null, -1, -2147483648));
    atlas.put("/main/mineadviceact", RouteMeta.build(RouteType.ACTIVITY, MineAdviceAct.class, "/main/mineadviceact", "main", null, -1, -2147483648));
    // Callers must use the path exactly as written, "mineapersonalinfoact", since it does not
    // follow the class name MinePersonalInfoAct letter for letter.
    atlas.put("/main/mineapersonalinfoact", RouteMeta.build(RouteType.ACTIVITY, MinePersonalInfoAct.class, "/main/mineapersonalinfoact", "main", null, -1, -2147483648));
    atlas.put("/main/minecollectexplainact", RouteMeta.build(RouteType.ACTIVITY, MineCollectExplainAct.class, "/main/minecollectexplainact", "main", null, -1, -2147483648));
    atlas.put("/main/minedeviceact", RouteMeta.build(RouteType.ACTIVITY, MineDeviceAct.class, "/main/minedeviceact", "main", null, -1, -2147483648));
    atlas.put("/main/minedownloadact", RouteMeta.build(RouteType.ACTIVITY, MineDownloadAct.class, "/main/minedownloadact", "main", null, -1, -2147483648));
    atlas.put("/main/minehelpact", RouteMeta.build(RouteType.ACTIVITY, MineHelpAct.class, "/main/minehelpact", "main", null, -1, -2147483648));
    atlas.put("/main/mineinfoact", RouteMeta.build(RouteType.ACTIVITY, MineInfoAct.class, "/main/mineinfoact", "main", null, -1, -2147483648));
    atlas.put("/main/mineinfocollectact", RouteMeta.build(RouteType.ACTIVITY, MineInfoCollectAct.class, "/main/mineinfocollectact", "main", null, -1, -2147483648));
    // The path "mineinfoexportact" maps to MinePersonalInfoExport, a class without the Act suffix
    // most entries here share. The RouteType argument, not the name, makes it an activity route.
    atlas.put("/main/mineinfoexportact", RouteMeta.build(RouteType.ACTIVITY, MinePersonalInfoExport.class, "/main/mineinfoexportact", "main", null, -1, -2147483648));
    atlas.put("/main/mineintroduceact", RouteMeta.build(RouteType.ACTIVITY, MineIntroduceAct.class, "/main/mineintroduceact", "main", null, -1, -2147483648));
    atlas.put("/main/minemailconfirmact", RouteMeta.build(RouteType.ACTIVITY, MineMailConfirmAct.class, "/main/minemailconfirmact", "main", null, -1, -2147483648));
    atlas.put("/main/minemodifynicknameact", RouteMeta.build(RouteType.ACTIVITY, MineModifyNickNameAct.class, "/main/minemodifynicknameact", "main", null, -1, -2147483648));
    atlas.put("/main/minemodifypwdact", RouteMeta.build(RouteType.ACTIVITY, MineModifyPwdAct.class, "/main/minemodifypwdact", "main", null, -1, -2147483648));
    atlas.put("/main/minepermissionmanageact", RouteMeta.build(RouteType.ACTIVITY, MinePermissionManageAct.class, "/main/minepermissionmanageact", "main", null, -1, -2147483648));
    atlas.put("/main/minepoststateact", RouteMeta.build(RouteType.ACTIVITY, MinePostStateAct.class, "/main/minepoststateact", "main", null, -1, -2147483648));
    atlas.put("/main/minesetact", RouteMeta.build(RouteType.ACTIVITY, MineSetAct.class, "/main/minesetact", "main", null, -1, -2147483648));
    atlas.put("/main/myaddressact", RouteMeta.build(RouteType.ACTIVITY, MyAddressAct.class, "/main/myaddressact", "main", null, -1, -2147483648));
    atlas.put("/main/notificationSetting", RouteMeta.build(RouteType.ACTIVITY, MineNotificationSetAct.class, "/main/notificationsetting", "main", null, -1, -2147483648));
    // All twenty-three keys in this method are distinct, so no put overwrites another. Adding a
    // route with an existing key would replace the earlier entry without any error, as Map.put
    // does.
    atlas.put("/main/onlineserver", RouteMeta.build(RouteType.ACTIVITY, MineOnlineServerActivity.class, "/main/onlineserver", "main", null, -1, -2147483648));
  }
}
