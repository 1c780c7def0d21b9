/*
 * Turns app-launch deep links and first-install share matches into SSYAutomationSDKAppLinksBean
 * objects, which reach a listener on the main thread. init stores the application context and
 * listener, runs handleIntent once with no intent, and registers lifecycle callbacks so each
 * created activity's intent also goes through handleIntent. An intent without URI data triggers,
 * on the first launch only, a background request that sends device and user details to a server;
 * the reply is either delivered directly or turned into a scheme URL for handleSchemeUrl. A URI
 * that some activity can view goes straight to handleSchemeUrl, which fills the bean, adds a
 * signed landing page URL and posts it to the main-thread Handler as message 1. For direct links
 * it then reports the link back to the server on a worker thread.
 */
package com.ixderex.automk.applinks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ixderex.automk.SSYAutomationSDK;
import com.ixderex.automk.bean.SSYAutomationSDKAppLinksBean;
import com.ixderex.automk.image.Constants;
import com.ixderex.automk.image.DensityUtil;
import com.ixderex.automk.image.DeviceInfo;
import com.ixderex.automk.image.PrefsHelper;
import com.ixderex.automk.image.SdkLog;
import com.ixderex.automk.listener.SSYAutomationSDKAppLinksListener;
import com.ixderex.automk.network.ApiClient;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkHandler {
    /**
     * Receives every bean; stays null until init gets a non-null listener, and a later init with a
     * null listener keeps the earlier one.
     */
    private SSYAutomationSDKAppLinksListener listener = null;
    /**
     * Application context set by init; handleIntent, canHandleUri and the worker threads all read
     * it, so init must run before any of them.
     */
    private Context context;

    /**
     * Only onActivityCreated does any work; the other callbacks are empty because only the
     * launching intent matters here.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Intents without data fall into the first-launch branch, which does nothing once the
            // first-launch flag has been cleared.
            if (activity.getIntent() != null) {
                handleIntent(activity.getIntent());
            }
        }
    };

    /**
     * Shared by every bean sender, both worker threads and the caller's thread, so that delivery
     * always goes through one queue.
     */
    private Handler handler;

    public DeepLinkHandler() {
        // Bound to the main looper so listener calls run on the UI thread even when the bean was
        // built on a worker thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every sender in this class uses what == 1 with a bean in obj; any other message
                // is ignored.
                if (msg.what == 1) {
                    SSYAutomationSDKAppLinksBean bean = (SSYAutomationSDKAppLinksBean) msg.obj;
                    if (listener != null) {
                        listener.getHzSDKAppLinksInfo(bean);
                    }
                }
            }
        };
    }

    public void init(Context context, SSYAutomationSDKAppLinksListener listener) {
        // A null context returns before anything is stored, leaving the listener unset and no
        // callbacks registered.
        if (context == null) return;
        this.context = context.getApplicationContext();
        if (listener != null) {
            this.listener = listener;
        }
        // Runs the no-data branch at once, so the first-install match starts as soon as init is
        // called rather than waiting for an activity to be created.
        handleIntent((Intent) null);
        // Callbacks are registered only when init receives the Application itself on API 14 or
        // later, where these callbacks exist; an Activity context skips registration. Removing
        // before adding leaves exactly one registration if init is called again.
        if (context instanceof Application && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Errors from missing or mismatched platform classes are printed so that init still
            // finishes.
            try {
                ((Application) context).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                ((Application) context).registerActivityLifecycleCallbacks(lifecycleCallbacks);
            } catch (ClassCastException e) {
                e.printStackTrace();
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
            }
        }
    }

    public void handleIntent(Intent intent) {
        // A launch without URI data is the only case that may trigger the server-side share match.
        if ((intent == null || intent.getData() == null)) {
            // The flag defaults to true and is cleared before the request starts, so the match
            // runs once per install even if the request fails or returns nothing.
            boolean isFirstLaunch = PrefsHelper.getBoolean(context, "isFirstLaunch", true);
            SdkLog.logError("log for zzt ==>", isFirstLaunch ? "app first launch" : "app launch");
            if (isFirstLaunch) {
                PrefsHelper.saveBoolean(context, "isFirstLaunch", false);
                // 首次启动时向服务端匹配分享信息
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, String> parames = new HashMap<>();
                        String mobel = Build.MODEL;
                        String os = Build.VERSION.RELEASE;
                        String ip = DeviceInfo.getLocalIpAddress();
                        parames.put("hardware", mobel);
                        parames.put("inside_ip", ip);
                        parames.put("version", os);
                        parames.put("key", SSYAutomationSDK.shareInstance(context).getAppkey());
                        String uid = PrefsHelper.getString(context, "uid", "");
                        String mobile = PrefsHelper.getString(context, "mobile", "");
                        parames.put("username", uid);
                        parames.put("mobile", mobile);
                        // Parameters are signed by buildSignedQuery and posted; an empty reply
                        // skips parsing and nothing is delivered.
                        String result = ApiClient.getInstance(context).post2(Constants.hostAct + Constants.pathShareInfoMatch, ApiClient.getInstance(context).buildSignedQuery(parames, true));
                        SdkLog.logError("share matchinfo result ==>", result);
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject object = new JSONObject(result);
                                // Only error == 0 counts as success; a missing error field reads
                                // as -1 and is dropped.
                                boolean errorCode = object.optInt("error", -1) == 0;
                                if (errorCode) {
                                    JSONObject content = object.getJSONObject("content");
                                    if (content != null) {
                                        String token = content.optString("token");
                                        String shareUser = content.optString("share_user");
                                        String scheme = content.optString("scheme");
                                        String from = content.optString("from", "");
                                        String invitation = content.optString("invitation", "");
                                        // invitation "2" delivers the returned fields as they are,
                                        // with no scheme URL or landing page built.
                                        if (invitation.equals("2")) {
                                            SSYAutomationSDKAppLinksBean bean = new SSYAutomationSDKAppLinksBean();
                                            bean.setUid(shareUser);
                                            bean.setToken(token);
                                            bean.setInvitation(invitation);
                                            bean.setScheme(scheme);
                                            Message msg = Message.obtain();
                                            msg.what = 1;
                                            msg.obj = bean;
                                            handler.sendMessage(msg);
                                        } else {
                                            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(scheme)) {
                                                SSYAutomationSDKAppLinksBean bean = new SSYAutomationSDKAppLinksBean();
                                                bean.setUid(shareUser);
                                                bean.setToken(token);
                                                bean.setInvitation(invitation);
                                                bean.setScheme(scheme);
                                                Message msg = Message.obtain();
                                                msg.what = 1;
                                                msg.obj = bean;
                                                handler.sendMessage(msg);
                                            } else {
                                                // isShared is true here, so handleSchemeUrl does not
                                                // report this link back to the server.
                                                handleSchemeUrl(context, scheme + "&" + "token=" + token + "&uid=" + shareUser, true, from, invitation);
                                            }
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            }
            return;
        }
        SdkLog.logError("log for zzt ==>", "app launch with intent");
        Uri uri = intent.getData();
        // Only a URI that some installed activity resolves for ACTION_VIEW is parsed; any other
        // URI is dropped silently.
        if (canHandleUri(uri)) {
            handleSchemeUrl(context, uri.toString(), false, "", "");
        }
    }

    /**
     * Asks the package manager for activities matching a VIEW intent on the URI; true when at
     * least one exists.
     */
    public boolean canHandleUri(Uri uri) {
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_VIEW, uri), 0);
        return !resolveInfos.isEmpty();
    }

    /**
     * Returns without any request when token, url or userId is empty. Otherwise it posts the share
     * user, token, URL, app key, stored uid and mobile, and from on a new thread, and only logs
     * the reply.
     */
    public void reportDeepLinkUser(final Context context, String token, String userId, final String url, final String from) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(url) || TextUtils.isEmpty(userId)) {
            return;
        }
        final String shareUser = userId;
        final String tokens = token;
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> parames = new HashMap<>();
                parames.put("share_user", shareUser);
                parames.put("token", "" + tokens);
                parames.put("scheme", url);
                parames.put("key", SSYAutomationSDK.shareInstance(context).getAppkey());
                String uid = PrefsHelper.getString(context, "uid", "");
                String mobile = PrefsHelper.getString(context, "mobile", "");
                parames.put("username", uid);
                parames.put("mobile", mobile);
                parames.put("from", from);
                String result = ApiClient.getInstance(context).post2(Constants.hostAct + Constants.pathSetDeeplinkUser, ApiClient.getInstance(context).buildSignedQuery(parames, true));
                SdkLog.logError("setDeepLinkUser result", result);
            }
        }).start();
    }

    /**
     * url is the raw link, from and invitation are values already known (empty for direct links),
     * and isShared suppresses the report back to the server.
     */
    private void handleSchemeUrl(final Context context, String url, boolean isShared, String from, String invitation) {
        if (TextUtils.isEmpty(url)) return;
        String decodedUrl = null;
        try {
            decodedUrl = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
        SdkLog.logError("url scheme== >", decodedUrl);
        try {
            Intent intent = Intent.parseUri(decodedUrl, 0);
            Uri uri = intent.getData();
            // Opaque URIs such as "mailto:" carry no query parameters to read, so they stop
            // processing here.
            if (uri == null || !uri.isHierarchical()) return;
            String uid = uri.getQueryParameter("uid");
            String custom = uri.getQueryParameter("custom");
            String token = uri.getQueryParameter("token");
            // Invitation is taken from the argument first, then from the URI's invitation
            // parameter, then set to "1" when a token is present; otherwise it stays empty or
            // null.
            if (TextUtils.isEmpty(invitation)) {
                invitation = uri.getQueryParameter("invitation");
                if (TextUtils.isEmpty(invitation)) {
                    if (!TextUtils.isEmpty(token)) {
                        invitation = "1";
                    }
                }
            }
            if (TextUtils.isEmpty(from)) {
                from = uri.getQueryParameter("from");
            }
            SSYAutomationSDKAppLinksBean bean = new SSYAutomationSDKAppLinksBean();
            bean.setUid(uid);
            bean.setToken(token);
            bean.setInvitation(invitation);
            // The bean keeps the undecoded url as its scheme, while the query values above come
            // from the decoded form.
            bean.setScheme(url);
            //jsonstr――>map
            if (!TextUtils.isEmpty(custom)) {
                try {
                    JSONObject object = new JSONObject(custom);
                    Iterator<String> keys = object.keys();
                    HashMap<String, String> customMap = new HashMap<>();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = object.getString(key);
                        customMap.put(key, value);
                    }
                    bean.setCustome(customMap);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Expiry is now plus 10,800,000 ms, i.e. three hours.
            long expire = System.currentTimeMillis() + 1000 * 60 * 60 * 3;

            SdkLog.logError("SIGN", "userId=" + SSYAutomationSDK.shareInstance(context).getUserId());
            SdkLog.logError("SIGN", "expire=" + expire);
            // The sign source is user id, expiry millis and secret joined with no separator, e.g.
            // "u1" + "1700000000000" + secret; the landing page carries the same user id and
            // expiry so both can be checked together.
            String signResource = SSYAutomationSDK.shareInstance(context).getUserId() + expire + SSYAutomationSDK.shareInstance(context).getSecret();
            String sign = DensityUtil.md5OfChars(signResource);
            String landPage = Constants.landingPagesUrl + "/" + token + "?userid=" + SSYAutomationSDK.shareInstance(context).getUserId() + "&" + "expire=" + expire + "&" + "sign=" + sign + "&channel=app";
            bean.setUrl(landPage);
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = bean;
            // The bean reaches the listener before the report below is started.
            handler.sendMessage(msg);

            if (decodedUrl.contains("&token")) {
                try {
                    decodedUrl = decodedUrl.substring(0, decodedUrl.lastIndexOf("&token"));
                } catch (Exception e) {
                }
            }
            // Only direct links are reported; matches from the first-launch path already came from
            // the server.
            if (!isShared) {
                reportDeepLinkUser(context, bean.getToken(), bean.getUid(), decodedUrl, from);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }
}
