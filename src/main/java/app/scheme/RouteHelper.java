/*
 * Static helpers that turn app URLs into screens or external launches. routeUrl first matches a
 * URL exactly against routeTable. A hit builds an ARouter postcard for the mapped path, adds
 * per-path extras and navigates. If that path has no ARouter route, it is sent back through
 * SchemeRouter.navigate instead. Special mini-program URLs are parsed and handed to the IWXAPI.
 * The open* methods gather titles, share flags and analytics keys into a Bundle and delegate to
 * NavigationBuilder. openExternalUri starts another app only for the fixed scheme prefixes, and
 * only when some activity can resolve the intent.
 */
package app.scheme;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.base.R;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.utils.IdUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.List;

import api.ApiUrls;
import pay.wechat.ShopInitializer;
import report.ReportManager;
import toast.ToastUtils;

public abstract class RouteHelper {

    /**
     * Prefixes that mark a string as an external-app scheme for startsWithScheme. Matching is a
     * case-sensitive startsWith, which is why both casings of one prefix are listed.
     */
    public static final String[] schemePrefixes = new String[]{
            "weixin://", "weijia://", "taobao://", "openApp.jdMobile://", "openapp.jdmobile://",
            "alipay://", "sinaweibo://", "itms-apps://", "wechat://", "tmall://",
            "pinduoduo://", "tbopen://"
    };
    /**
     * Exact full-URL keys mapped to a route path plus optional fixed extras. The keys are compared
     * as whole strings, so query parameters or a trailing slash cause a miss.
     */
    public static final ArrayMap<String, RouteTarget> routeTable;
    /**
     * Lookup table served by getRedirect. It only answers exact key matches.
     */
    public static final ArrayMap<String, String> redirectMap;
    static {
        routeTable = new ArrayMap<>();
        // consult module
        routeTable.put("http://bsh://houseErrorService", createTarget("/consult/now"));
        // service module
        routeTable.put("http://bsh://propertyService", createTarget("/service/contactact"));
        // parking module
        routeTable.put("http://bsh://parkingService", createTarget("/parkLot/main"));
        // property pay / fee module
        routeTable.put("http://bsh://propertyPayCostService", createTarget("/propertyPay/fragment/loading"));
        // auth module
        routeTable.put("http://bshFaceRecognitionCharges", createTarget("/authManager/faceManager"));
        // These two keys use "bsh//" without a colon. They match only URLs written exactly that
        // way.
        routeTable.put("http://bsh//toJumpToCollectFace", createTarget("/authManager/faceCollect"));
        routeTable.put("http://bsh//toJumpToFacePay", createTarget("/authManager/fragment/faceOpenPay"));
        // house rent module
        routeTable.put("http://bshHouseRentedList", createTarget("/house/rentList"));
        // home module
        routeTable.put("http://bshDiscountsShopHomePage", createTargetWithInt("/home/main/act", "tabIndex", 0));
        // goods module
        // 素材圈,必买好物,品牌优选，每日爆款
        routeTable.put("http://bshMaterialCirclePage", createTarget(ApiUrls.buildUrl("/shop/materialList")));
        // Some targets are full web URLs built by ApiUrls.buildUrl rather than ARouter paths.
        // Completion fails for them, so routeUrl passes them on to SchemeRouter.navigate together
        // with their title extra.
        routeTable.put("http://bshMustBuyRecommendPage", createTargetWithString(ApiUrls.buildUrl("/shop/tuijianNoFilter?KEY_LIST_TYPE=haohuo&channelListId=1"), "title_name", "必买好物"));
        routeTable.put("http://bshBrandSelectionPage", createTargetWithString(ApiUrls.buildUrl("/shop/tuijianNoFilter?KEY_LIST_TYPE=haohuo&channelListId=2"), "title_name", "品牌优选"));
        routeTable.put("http://bshDailyHotMoneyPage", createTargetWithString(ApiUrls.buildUrl("/shop/tuijian?channelListId=1"), "title_name", "每日爆款"));
    }
    static {
        redirectMap = new ArrayMap<>(2);
        redirectMap.put("https://baiducontent.com", "https://cpu.baidu.com/1032/c85a5849?scid=61028");
    }

    /**
     * Copies depId, roomId and unitId from the current room into the postcard. It expects a room
     * to be chosen, which LoginCheckInterceptor checks for chains that pass through it.
     */
    public static void putRoomParams(Postcard postcard) {
        RoomService service = ARouter.getInstance().navigation(RoomService.class);
        JalneLixRoom room = service.getCurrentRoom();
        String roomId = room.roomId;
        String depId = room.depId;
        String unitId = room.unitId;
        postcard.withString("depId", depId).withString("roomId", roomId).withString("unitId", unitId);
    }

    public static String getRedirect(String key) {
        return redirectMap.get(key);
    }

    /**
     * The host is chosen by BSHConfig environment: release uses one host and any other environment
     * uses the other. The query is appended after the "?" inside the URL fragment, for example
     * "houseId=7".
     */
    public static String buildInviteUrl(String query) {
        return (BSHConfig.getEnv() == BSHConfig.Env.release ?
                "https://apis.backend.example/invite/index.html#/houseResource?"
                : "https://apis.beta.example:1443/invite/index.html#/houseResource?")
                + query;
    }

    /**
     * Returns true when the URL is one this helper owns: a routeTable key, or a mini-program URL
     * whose type is empty or all digits. With route set to false nothing is launched, so the call
     * only answers that question.
     */
    public static boolean routeUrl(Context context, String url, boolean route) {
        if (url == null) {
            return false;
        }
        RouteTarget target = routeTable.get(url);
        if (target != null) {
            String path = target.path;
            if (route) {
                Postcard postcard = null;
                boolean completed = false;
                try {
                    postcard = ARouter.getInstance().build(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (postcard != null) {
                    try {
                        LogisticsCenter.completion(postcard);
                        completed = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // No ARouter route exists for the path, for example a web URL target. In that case
                // the path is re-dispatched through the scheme chain with forceDefault true and
                // not interruptible, along with the target's extras.
                if (!completed) {
                    // 未找到路由
                    SchemeRouter.getInstance().navigate(context, path, true, false, target.params);
                } else {
                    // Per-path extras are added to the completed postcard before navigation. Paths
                    // not listed here navigate with only the table params.
                    switch (path) {
                        case "/authManager/faceCollect": {
                            putRoomParams(postcard);
                            ReportManager.getInstance().reportEvent("8");
                            break;
                        }
                        case "/propertyPay/fragment/loading": {
                            postcard.withTransition(R.anim.common_no_animator, R.anim.common_no_animator);
                            break;
                        }
                        // This target is not opened directly. A fresh postcard for the fragment
                        // container carries the original path in "path", plus the room params.
                        case "/authManager/fragment/faceOpenPay": {
                            postcard = ARouter.getInstance().build("/commonPage/fragmentContainer");
                            postcard.withString("path", path);
                            putRoomParams(postcard);
                            ReportManager.getInstance().reportEvent("9");
                            break;
                        }
                    }
                    // Table params are added last, so they land on whichever postcard is sent,
                    // including the replacement container postcard.
                    if (target.params != null) {
                        postcard.with(target.params);
                    }
                    // ARouter gets the unwrapped Activity when there is one. A null context, or
                    // one that does not wrap an activity, navigates with null.
                    postcard.navigation(context != null ? getActivity(context) : null);
                }
            }
            return true;
        }
        // This prefix check runs only after a table miss. Any URL starting this way is parsed for
        // mini-program parameters.
        if (url.startsWith("http://bsh://openWeixinMiniProgramService")) {
            String text = url.substring("http://".length());
            Uri uri = null;
            try {
                uri = Uri.parse(text);
            } catch (Exception e) {}
            if (uri != null) {
                String userId = uri.getQueryParameter("userName"); // 小程序原始id
                if (!TextUtils.isEmpty(userId)) {
                    String type_str = uri.getQueryParameter("miniprogramType"); // 小程序版本
                    String path = uri.getQueryParameter("path"); // 小程序的跳转页面及参数
                    if (!TextUtils.isEmpty(path)) {
                        try {
                            // The path parameter is expected as Base64 of URL-encoded UTF-8. If
                            // decoding fails partway, path keeps the last value that succeeded:
                            // the raw parameter, or the Base64-decoded text.
                            byte[] decode = Base64.decode(path, Base64.DEFAULT);
                            path = new String(decode, Charset.forName("UTF-8"));
                            path = URLDecoder.decode(path);
                        } catch (Exception e) {}
                    }
                    // An empty type, or one made only of digits, marks the URL as handled. A type
                    // containing other characters falls through to return false.
                    if (TextUtils.isEmpty(type_str) || TextUtils.isDigitsOnly(type_str)) {
                        // 小程序版本为空或为数字
                        if (route) {
                            int type = IdUtils.parseInt(type_str);
                            // Only types 0, 1 and 2 launch, but the URL is still reported as
                            // handled for other numbers such as "5".
                            if (type >= 0 && type <= 2) {
                                try {
                                    launchMiniProgram(context, userId, path, IdUtils.parseInt(type_str));
                                } catch (Exception e) {
                                }
                            }
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean launchThirdApp(Context context, String url, String backUrl) {
        boolean launched = false;
        String packageName = null;
        if (backUrl != null && backUrl.equals("thirdApp")) {
            String[] array = url.split("://");
            if (array.length > 2) packageName = array[1];
        }
        if (packageName != null) {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent();
            // getLaunchIntentForPackage returns null when no launchable package exists. In that
            // case a toast is shown and false is returned.
            intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent == null) {
                Toast.makeText(context, "未安装\"新时达电梯云\"应用", Toast.LENGTH_LONG).show();
            } else {
                context.startActivity(intent);
                launched = true;
            }
        }
        return launched;
    }

    /**
     * A null URI is never a scheme URI. Otherwise its string form is tested against
     * schemePrefixes.
     */
    public static boolean isSchemeUri(Uri uri) {
        if (uri == null) return false;
        return startsWithScheme(uri.toString());
    }

    public static boolean startsWithScheme(String str) {
        if (!TextUtils.isEmpty(str)) {
            for (String prefix : schemePrefixes) {
                if (str.startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Walks the ContextWrapper chain down to an Activity. Application is tested first because it
     * is itself a ContextWrapper, so it ends at null right away.
     */
    public static Activity getActivity(Context context) {
        if (context instanceof Application) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static void openRoute(Context context, Uri uri, Bundle extras, boolean isWeb) {
        openRouteFull(context, uri, null, null, null, null, null, extras, isWeb, -1, -1);
    }

    /**
     * Central web/route opener that the other open methods feed. The entry and exit values go to
     * setTransition, and -1 is what every caller here passes.
     */
    public static void openRouteFull(Context context, Uri uri, String title,
                                        String key, String shareDesc, String umengName,
                                        String umengId, Bundle extras, boolean isWeb,
                                        int entry, int exit) {
        // Both analytics keys are written when either one is non-empty, so the other may be stored
        // as null. A Bundle is created when the caller passed none.
        if (!TextUtils.isEmpty(umengId) || !TextUtils.isEmpty(umengName)) {
            if (extras == null) {
                extras = new Bundle();
            }
            extras.putString("umeng_name", umengName);
            extras.putString("umeng_id", umengId);
        }
        NavigationBuilder.create(context)
                .setUri(uri)
                .setExtras(extras)
                .setTitle(title)
                .setShareDesc(shareDesc)
                .setTag(key)
                .setHideShare(isWeb)
                .setTransition(entry, exit)
                .go();
    }

    /**
     * Opens a URL string with only the given extras, leaving title, share and transition unset.
     */
    public static void openWebPage(Context context, String uri, Bundle bundle) {
        NavigationBuilder.create(context).setUrl(uri).setExtras(bundle).go();
    }

    public static void openShareUrl(Context context, String url, String title,
                                       String shareDesc, boolean isWeb) {
        Uri uri = null;
        if (url != null) {
            uri = Uri.parse(url);
        }
        openRouteFull(context, uri, title, null, shareDesc, null, null, null, isWeb, -1, -1);
    }

    public static void openUrl(Context context, String url, String title,
                               boolean isWeb) {
        openUrlWithOptions(context, url, title, isWeb, false);
    }

    /**
     * isWeb goes to setHideShare. isNoShare adds an "isnot_share" extra, which is a separate flag.
     */
    public static void openUrlWithOptions(Context context, String url, String title, boolean isWeb, boolean isNoShare) {
        Bundle extras = null;
        if (isNoShare) {
            extras = new Bundle();
            extras.putBoolean("isnot_share", true);
        }
        NavigationBuilder.create(context).setUrl(url).setTitle(title).setHideShare(isWeb).setExtras(extras).go();
    }

    public static void openHouseDetail(Context context, String houseId, String title, String shareUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("title_name", title);
        bundle.putString("share_desc", shareUrl);
        openFullScreenPage(context, "houseId=" + houseId, bundle);
    }

    /**
     * Always sets the full-screen, JS-share and no-cache flags, overwriting any values the
     * caller's bundle had for those keys. Then it opens the invite URL for the query.
     */
    public static void openFullScreenPage(Context context, String query, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("key_full_screen", true);
        bundle.putBoolean("key_call_js_share", true);
        bundle.putBoolean("no_cache", true);
        openWebPage(context, buildInviteUrl(query), bundle);
    }

    public static boolean openExternalUri(Context context, Uri uri) {
        boolean launch = false;
        if (isSchemeUri(uri)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Starting an activity from an Application context needs FLAG_ACTIVITY_NEW_TASK,
            // because there is no calling task to join.
            if (context instanceof Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            PackageManager mPackageManager = context.getPackageManager();
            List<ResolveInfo> mResolves = mPackageManager.queryIntentActivities(intent, 0);
            // The intent is started only when at least one activity resolves it. If none does, the
            // method returns false instead of starting it.
            if (!ListUtils.isListEmpty(mResolves)) {
                launch = true;
                context.startActivity(intent);
            }
        }
        return launch;
    }

    /**
     * An empty or null URL returns false without parsing.
     */
    public static boolean openExternalUrl(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            return openExternalUri(context, Uri.parse(url));
        }
        return false;
    }

    public static void openRouteWithShare(Context context, Uri uri, String title,
                                          String desc, String umengName,
                                          String umengId) {
        openRouteFull(context, uri, title, desc, null, umengName, umengId, null, true, -1, -1);
    }

    /**
     * An empty userName does nothing. A null context falls back to the application context for the
     * toast path.
     */
    public static void launchMiniProgram(Context context, String userName, String path, int type) {
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        if (context == null) {
            context = BaseApplication.getContext();
        }

        IWXAPI api = ShopInitializer.getApi();
        // With the app missing, a toast is shown on the unwrapped activity or else the message
        // bus's current activity. If neither exists, nothing is shown.
        if (api.isWXAppInstalled()) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName;  // 小程序原始id
            req.path = path;  // 拉起小程序页面的可带参路径
            req.miniprogramType = type;// (0-正式版(默认), 1-开发版, 2-体验版)
            api.sendReq(req);
        } else {
            Activity activity = getActivity(context);
            if (activity == null) {
                activity = BaseApplication.getMessageBus().getCurrentActivity();
            }
            if (activity != null) {
                ToastUtils.show(activity, R.string.wx_no_install);
            }
        }
    }

    /**
     * Target without extras. routeUrl then sends only the per-path extras.
     */
    public static RouteTarget createTarget(String path) {
        return new RouteTarget(path, null);
    }

    public static RouteTarget createTargetWithInt(String path, String name, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(name, value);
        return new RouteTarget(path, bundle);
    }

    public static RouteTarget createTargetWithString(String path, String name, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(name, value);
        return new RouteTarget(path, bundle);
    }

    /**
     * Value type for routeTable entries. params may be null and is shared by every navigation to
     * that key.
     */
    public static class RouteTarget {
        public String path;
        public Bundle params;

        public RouteTarget(String path, Bundle params) {
            this.path = path;
            this.params = params;
        }
    }

}
