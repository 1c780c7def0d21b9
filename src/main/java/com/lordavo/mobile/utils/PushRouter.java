/*
 * Turns push notifications into in-app navigation. Loading the class runs a static block that adds
 * a tail interceptor to SchemeRouter, which translates push type names into route paths and
 * extras. The same block installs a NotificationRouter handler that calls navigate. dispatchPush
 * reports the push once, checks login for notices and builds extras for web pushes, then asks
 * SchemeRouter to navigate, where the interceptor rewrites the route. If navigation fails it falls
 * back to openApp, which starts the launcher activity only when the app is in the background;
 * pushType is shared static state.
 */
package com.lordavo.mobile.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.scheme.RouteHelper;
import app.scheme.SchemeRouter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.base.BaseApplication;
import com.jalnelix.sdk.model.PushInfoContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

import app.galroren.NotificationRouter;
import report.ReportManager;
import app.session2.UserManager;

public abstract class PushRouter {

    /**
     * Stays -1 until setPushType is called; it is stored as a byte, so wider values wrap.
     */
    public static byte pushType = -1;
    public static boolean initialized = false;

    static {
        // Runs on first use of the class, so some member must be touched before pushes can be
        // routed through these handlers.
        SchemeRouter.getInstance().addTailInterceptor(new SchemeRouter.Interceptor2() {
            @Override
            public boolean intercept(Context context, SchemeRouter.RouteUri uri, SchemeRouter.RouteChain chain) {
                final String scheme = uri.toString();
                Bundle extras = chain.getExtras();
                String target = null;
                boolean handled = true;
                // Matching is case-sensitive; unknown schemes go on down the chain unchanged.
                switch (scheme) {
                    case "notice": // 公告
                        target = "/service/communitydetailact";
                        break;
                    case "p_circle":
                    case "p_circle_reply":
                        // Creates a Bundle when the route brought none, so tabIndex can always be
                        // added.
                        Bundle bundle = null != extras ? extras : new Bundle();
                        bundle.putInt("tabIndex", 2);
                        extras = bundle;
                        target = "/home/main/act";
                        break;
                    case "p_msg":
                        Bundle msgBundle = null != extras ? extras : new Bundle();
                        msgBundle.putInt("tabIndex", 2);
                        extras = msgBundle;
                        target = "/home/main/act";
                        break;
                    case "p_auth":
                        Bundle authBundle = null != extras ? extras : new Bundle();
                        authBundle.putBoolean("enterPage", true);
                        extras = authBundle;
                        target = "/syvovo/selfauthauthact";
                        break;
                    case "p_banban":
                        target = "/main/mineBshManager";
                        break;
                    case "p_web": // 跳转到网页
                        target = "/web/commonPage";
                        // web_url is the key that dispatchPush fills from the push's webUrl field.
                        if (null != extras && extras.containsKey("web_url")) {
                            String webUrl = extras.getString("web_url");//网页内容地址
                            // When RouteHelper.routeUrl accepts the address, that address replaces
                            // the common web page as the route target.
                            if (RouteHelper.routeUrl(context, webUrl, false)) {
                                target = webUrl;
                            }
                        }
                        break;
                    case "p_face":
                        String faceTarget = "/authManager/faceManager";
                        target = faceTarget;
                        break;
                    case "p_app":
                        // p_app stops the chain and reports the route as unhandled.
                        return false;
                    default:
                        handled = false;
                        break;
                }
                if(handled) {
                    // The main screen is opened straight through ARouter with the extras, and the
                    // chain ends there; every other target rewrites the uri and lets the next
                    // handler open it.
                    if ("/home/main/act".equals(target)) {
                        ARouter.getInstance().build(target).with(extras).navigation(context);
                        return true;
                    }
                    chain.setExtras(extras);
                    uri.uri = Uri.parse(target);
                    return chain.next();
                } else {
                    return chain.next();
                }
            }
        });

        NotificationRouter.setRouter(new app.galroren.core.PushRouter() {
            @Override
            public boolean route(Context context, String pushType, String pushContent, String pushReportId) {
                Activity activity;
                if (TextUtils.isEmpty(pushType)) {
                    return false;
                }
                // A non-Activity context is swapped for the current activity when there is one,
                // and is kept otherwise.
                if (!(context instanceof Activity)) {
                    activity = BaseApplication.getDelegate().getCurrentActivity();
                    if (activity != null) {
                        context = activity;
                    }
                }
                return navigate(context, pushType, pushContent, pushReportId);
            }
        });
    }

    /**
     * Widens the stored byte back to int, so -1 stays -1.
     */
    public final static int getPushType(){
        return pushType;
    }

    public static boolean navigate(Context context, String pushType, String pushContent, String reportId) {
        return dispatchPush(context, pushType, pushContent, reportId);
    }

    /**
     * Queries the package's launcher activities and builds a new-task launcher intent for the
     * first one.
     */
    public static Intent getLaunchIntent(Context context, String packageName) {
        Intent launchIntent = null;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
            // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(pi.packageName);
            // 通过getPackageManager()的queryIntentActivities方法遍历
            List<ResolveInfo> result = context.getPackageManager().queryIntentActivities(resolveIntent, 0);
            Iterator<ResolveInfo> iterator = result.iterator();
            // An empty result makes next() throw; the catch then leaves launchIntent null, and the
            // package manager's own launch intent is used instead.
            ResolveInfo resolveInfo = iterator.next();

            if (resolveInfo != null) {
                String packageName1 = resolveInfo.activityInfo.packageName;
                // 这个就是我们要找的该APP的LAUNCHER的Activity
                String className = resolveInfo.activityInfo.name;

                // LAUNCHER Intent
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // NEW_TASK lets this intent start from a non-Activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // 设置ComponentName参数1:packageName参数2:MainActivity路径
                ComponentName cn = new ComponentName(packageName1, className);
                intent.setComponent(cn);
                launchIntent = intent;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null == launchIntent) {
            launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        }
        return launchIntent;
    }

    /**
     * Null for a missing object, key or field, or when the value cannot be read as a string.
     */
    public static String getJsonString(JSONObject jsonObject, String key) {
        if (null == jsonObject || null == key || !jsonObject.has(key)) {
            return null;
        }
        try {
            return jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isDirectPush() {
        // True only when the stored byte is 1; e.g. setPushType(257) also stores 1, since 257
        // wraps to 1 as a byte.
        return pushType == 1;
    }

    /**
     * Lists the types the interceptor maps, plus p_app; makeCall is not listed, though
     * dispatchPush handles it.
     */
    public static boolean isKnownPushType(String pushType) {
        if (TextUtils.isEmpty(pushType)) {
            return false;
        }
        switch (pushType) {
            case "p_banban":
            case "notice":
            case "p_circle":
            case "p_auth":
            case "p_face":
            case "p_circle_reply":
            case "p_app":
            case "p_msg":
            case "p_web":
                return true;
        }
        return false;
    }

    /**
     * Null for empty content or for content that fails to parse.
     */
    public static PushInfoContent parsePushContent(String pushContent) {
        PushInfoContent content = null;
        try {
            if (!TextUtils.isEmpty(pushContent)) {
                content = JsonUtils.fromJsonType(pushContent, PushInfoContent.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    public static boolean handleBundle(Context context, Bundle extras) {
        return NotificationRouter.routeFromBundle(context, extras);
    }

    public static boolean dispatchPush(Context context, String pushType, String pushContent, String reportId) {
        // Reports before any routing, so the report is made whether or not navigation later
        // succeeds.
        if (!TextUtils.isEmpty(pushType) && !TextUtils.isEmpty(reportId)) {
            ReportManager.getInstance().reportOnce(reportId);
        }
        boolean success = false;
        // Notices need a logged-in user; otherwise the app is only brought up and false is
        // returned.
        if ("notice".equalsIgnoreCase(pushType)) {
            if (!UserManager.getInstance().isLoggedIn()) {
                openApp();
                return false;
            }
            PushInfoContent content = parsePushContent(pushContent);
            if (null != content) {
                Bundle bundle = new Bundle();
                // The notice id is passed as a string; e.g. 42 becomes "42".
                bundle.putString("noticeId", String.valueOf(content.getNotice_id()));
                success = SchemeRouter.getInstance().navigate(context, pushType, true, false, bundle);
            } else {
                openApp();
            }
        } else if ("makeCall".equalsIgnoreCase(pushType)) {
            openApp();
        } else {
            if (TextUtils.isEmpty(pushType)) {
                success = false;
            } else {
                Bundle extras = null;
                if ("p_web".equals(pushType)) {
                    extras  = new Bundle();
                    // Malformed or empty content gives a null object whose lookups give null, so a
                    // missing webUrl returns false without opening the app.
                    JSONObject obj = parseJsonObject(pushContent);
                    String webTitle = getJsonString(obj, "webTitle");
                    String webUrl = getJsonString(obj, "webUrl");
                    // The JSON fields webTitle and webUrl become the extras title_name and
                    // web_url.
                    extras.putString("title_name", webTitle);
                    if (TextUtils.isEmpty(webUrl)) {
                        return false;
                    }
                    extras.putString("web_url", webUrl);
                }
                // The interceptor in the static block maps pushType to its route; a false result
                // falls back to openApp.
                success = SchemeRouter.getInstance().navigate(context, pushType, true, false, extras);
                if (!success) {
                    openApp();
                }
            }
        }
        return success;
    }

    public static void setPushType(int value) {
        // Keeps only the low 8 bits; e.g. 255 becomes -1.
        pushType = (byte) value;
    }

    public static void openApp() {
        // While the app is in the foreground nothing is started.
        boolean inForeground = BaseApplication.getDelegate().isInForeground();
        if (inForeground) {
            return;
        }
        Context app = BaseApplication.getRealApplication();
        // Uses the app's own package, so this relaunches the current app at its launcher activity.
        Intent intent = getLaunchIntent(app, app.getPackageName());
        app.startActivity(intent);
    }

    /**
     * Null for empty input or for text that is not a JSON object.
     */
    public static JSONObject parseJsonObject(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        JSONObject myJsonObject = null;
        try {
            myJsonObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return myJsonObject == null ? null : myJsonObject;
    }

}
