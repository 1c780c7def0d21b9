/*
 * Fluent builder that resolves a URI or URL string into an in-app navigation. navigate tries, in
 * order, a third-party app launch, RouteHelper's own routing, a redirect target, an ARouter route
 * found by LogisticsCenter, and finally the common web page. openWebOrRoute handles that web page:
 * it appends tag- or host-specific query parameters, checks the URL and may hand off to face
 * enrolment. Setter state such as title, share text, extras, animations, request code and tag is
 * read along the way, and buildBundle packs it into the navigation bundle.
 */
package app.scheme;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import android.support.v4.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.FileMd5Utils;

import java.util.Map;

import app.session2.UserManager;
import urlcheck.UrlChecker;

public class NavigationBuilder {

    public Context context;
    public Uri uri;
    public Bundle extras;
    public String shareDesc;
    public String url;
    public String title;
    public ActivityOptionsCompat optionsCompat;
    /**
     * A default of -1 is passed unchanged to the router when setTransition was not called;
     * requestCode has no setter here.
     */
    public int enterAnim = -1, exitAnim = -1;
    public Integer requestCode = -1;
    /**
     * go() passes this to navigate as isnot_share, where it only decides whether an ARouter lookup
     * is tried; the web fallback works out its own share flag.
     */
    public boolean hideShare;
    /**
     * Selects URL decoration in openWebOrRoute and is handed to RouteHelper.launchThirdApp.
     */
    public String tag;

    public static NavigationBuilder create(Context context) {
        return new NavigationBuilder(context);
    }


    public NavigationBuilder(Context context) {
        this.context = context;
    }

    /**
     * Returns true when the path is null or empty, has no '/' after its first character, or has an
     * empty first segment, and navigate then skips ARouter. E.g. '/web/commonPage' gives false,
     * since the second '/' sits at index 4 and 'web' is non-empty, while '/page' and '//x' give
     * true.
     */
    public static boolean isValidPath(String path) {
        return TextUtils.isEmpty(path) || path.indexOf("/", 1) < 0 || TextUtils.isEmpty(path.substring(1, path.indexOf("/", 1)));
    }

    /**
     * Adds appId and, when a user number exists, an AES-encrypted, URL-encoded userId. The
     * separator keeps an existing query: 'h/p' becomes 'h/p?appId=…', 'h/p?a=1' becomes
     * 'h/p?a=1&appId=…', and a URL ending in '?' or '&' gets no extra separator.
     */
    public String appendAppParams(String url) {
        Uri parse = null;
        try {
            parse = Uri.parse(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (parse == null) {
            return url;
        }
        StringBuilder uriBuilder = new StringBuilder();
        uriBuilder.append(url);
        if (!url.contains("?")) {
            uriBuilder.append("?");
        } else if (!url.endsWith("&") && !url.endsWith("?")) {
            uriBuilder.append("&");
        }
        uriBuilder.append("appId=").append(AesEncryptor.urlEncode(""));
        try {
            String userNo = UserManager.getInstance().getUser().getUserNo();
            if (!TextUtils.isEmpty(userNo)) {
                uriBuilder.append("&").append("userId=").append(AesEncryptor.getInstance().encryptAndEncode(userNo));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uriBuilder.toString();
    }

    /**
     * Appends the literal '16', a token hashed from the user number and that number as uid, using
     * the same separator rule as appendAppParams; e.g. 'h/p' becomes
     * 'h/p?16&token=<hash>&uid=<userNo>'.
     */
    public final String appendTokenParams(String url) {
        StringBuilder uriBuilder = new StringBuilder();
        String salt = UserManager.getInstance().getUser().getUserNo();
        String token = FileMd5Utils.hash("" + salt);
        uriBuilder.append(url);
        if (!url.contains("?")) {
            uriBuilder.append("?");
        } else if (!url.endsWith("&") && !url.endsWith("?")) {
            uriBuilder.append("&");
        }
        uriBuilder.append("").append("16").append("&").append("token=").append(token).append("&").append("uid=").append(salt);
        return uriBuilder.toString();
    }

    public final Bundle ensureBundle(Bundle bundle) {
        return bundle == null ? new Bundle() : bundle;
    }

    public void go() {
        // Reads as (uri set and non-empty) or (url non-empty); uri wins when both are set, and url
        // is parsed only as a fallback. If neither applies nothing happens.
        if (uri != null && !TextUtils.isEmpty(uri.toString()) || !TextUtils.isEmpty(url)) {
            Uri uriToGo = uri;
            if (uriToGo == null) {
                try {
                    uriToGo = Uri.parse(url);
                } catch (Exception ignore) {
                }
            }
            if (uriToGo != null)
                navigate(context, uriToGo, extras, hideShare, enterAnim, exitAnim);
        }
    }

    public NavigationBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public NavigationBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public NavigationBuilder setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    public NavigationBuilder setShareDesc(String desc) {
        this.shareDesc = desc;
        return this;
    }

    public NavigationBuilder setHideShare(boolean hideShare) {
        this.hideShare = hideShare;
        return this;
    }

    public NavigationBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public NavigationBuilder setTransition(int enterAnim, int exitAnim) {
        this.exitAnim = exitAnim;
        this.enterAnim = enterAnim;
        return this;
    }

    public NavigationBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Integer getRequestCode() {
        return requestCode;
    }

    /**
     * A bundle is created only when there is something to put, so a null input with empty title,
     * share text and url and notShareBtn false comes back null. title and shareDesc come from the
     * builder, url and notShareBtn from the caller.
     */
    public Bundle buildBundle(Bundle bundle, String url, boolean notShareBtn) {
        if (!TextUtils.isEmpty(title)) {
            bundle = ensureBundle(bundle);
            bundle.putString("title_name", title);
        }
        if (!TextUtils.isEmpty(shareDesc)) {
            bundle = ensureBundle(bundle);
            bundle.putString("share_desc", shareDesc);
        }
        if (!TextUtils.isEmpty(url)) {
            bundle = ensureBundle(bundle);
            bundle.putString("web_url", url);
        }
        if (notShareBtn) {
            bundle = ensureBundle(bundle);
            bundle.putBoolean("isnot_share", true);
        }
        return bundle;
    }

    public String getTag() {
        return tag;
    }

    public final boolean tryOpenBrushFace(String url, Context context, Uri uri) {
        // 刷脸开通页：已登录、当前房屋存在且小区名不为空时走刷脸开通跳转
        if ("/BSH_appH5/brushFaceOpen.html".equals(uri.getPath()) && UserManager.getInstance().isLoggedIn()) {
            RoomService service = ARouter.getInstance().navigation(RoomService.class);
            if (service.getCurrentRoom() == null || TextUtils.isEmpty(service.getCurrentCommunityName())) {
                return false;
            }
            // Returning true means BrushFaceNavigator took over with this builder's extras,
            // transition and request code; false lets openWebOrRoute go on to the common web page.
            BrushFaceNavigator.openBrushFaceWeb(url, NavigationBuilder.this, context);
            return true;
        }
        return false;
    }

    public final void navigate(Context context, Uri uri, Bundle extras, boolean isnot_share, int enterAnim, int exitAnim) {
        if (uri == null) {
            return;
        }
        String url = uri.toString();

        // Handlers run in a fixed order and the method stops at the first that takes the URL.
        if (RouteHelper.launchThirdApp(context, url, getTag())) {
            return;
        }

        if (RouteHelper.routeUrl(context, url, true)) {
            return;
        }

        Activity activity = RouteHelper.getActivity(context);

        // 有重定向地址时按重定向地址打开
        String rUrl = RouteHelper.getRedirect(url);
        // A redirect target skips ARouter and goes straight to the web-or-route step with the
        // redirected URI.
        if (rUrl != null) {
            openWebOrRoute(context, Uri.parse(rUrl), extras, enterAnim, exitAnim, activity);
            return;
        }

        String path = uri.getPath();
        // When hideShare was set, or the path fails isValidPath, ARouter is skipped and the URL
        // opens as a web page.
        if (!isnot_share && !isValidPath(path)) {

            Postcard postcard = ARouter.getInstance().build(uri);
            boolean isCompleted = true;
            try {
                // completion throws when no route matches the URI, and isCompleted then sends it
                // to the web fallback.
                LogisticsCenter.completion(postcard);
            } catch (Exception e) {
                e.printStackTrace();
                isCompleted = false;
            }
            if (isCompleted) {
                navigateToPostcard(uri, extras, enterAnim, exitAnim, activity, postcard);
            } else {
                uri.getScheme();
                openWebOrRoute(context, uri, extras, enterAnim, exitAnim, activity);
            }
        } else {
            uri.getScheme();
            openWebOrRoute(context, uri, extras, enterAnim, exitAnim, activity);
        }
    }

    public final void navigateToPostcard(Uri uri, Bundle extras, int enterAnim, int exitAnim, Activity activity, Postcard postcard) {
        // Only title and share text are added here; no web_url and no share flag.
        extras = buildBundle(extras, null, false);
        if (postcard.getType() == RouteType.ACTIVITY || postcard.getType() == RouteType.FRAGMENT) {
            // 将path 通过bundle传递下去
            String group;
            if (postcard.getType() == RouteType.FRAGMENT) {
                // A fragment route whose extra has its lowest bit set is dropped: the method
                // returns without navigating.
                if ((postcard.getExtra() & 1) == 1) {
                    return;
                }
                String path = "";
                // A fragment route is swapped for a route picked by its group, and the original
                // URI path travels in the 'path' extra; unmatched groups keep the default path.
                if ((group = postcard.getGroup()) != null) {
                    switch (group) {
                        case "":
                            path = "";
                            break;
                        case "propertyPay":
                            path = "";
                            break;
                        default:
                            break;
                    }
                }
                extras = ensureBundle(extras);
                extras.putString("path", uri.getPath());
                postcard = ARouter.getInstance().build(path);
            }
            // Query parameters fill extras without overwriting existing keys and skip empty
            // values; e.g. '?id=5&name=' adds nothing when extras already hold id, and adds only
            // id='5' when there are no extras.
            Map<String, String> targetMap = com.alibaba.android.arouter.utils.TextUtils.splitQueryParameters(uri);
            if (targetMap != null && !targetMap.isEmpty()) {
                extras = ensureBundle(extras);
                for (Map.Entry<String, String> entry : targetMap.entrySet()) {
                    String key = entry.getKey();
                    if (!extras.containsKey(key) && !TextUtils.isEmpty(entry.getValue())) {
                        extras.putString(key, entry.getValue());
                    }
                }
            }
        }
        // Route types other than ACTIVITY and FRAGMENT reach this point with the bundle from
        // buildBundle only.
        postcard.with(extras)
                .withOptionsCompat(optionsCompat)
                .withTransition(enterAnim, exitAnim)
                .navigation(activity, requestCode);
    }

    public final void openWebOrRoute(Context context, Uri uri, Bundle basicData, int enterAnim, int exitAnim, Activity activity) {
        String mUrl = uri.toString();
        String host = uri.getHost();
        boolean isnot_share = false;
        // A non-empty tag alone decides which parameters are added: tag '1' appends app params and
        // hides the share button, while 'youzanshangcheng' leaves the URL untouched.
        if (!TextUtils.isEmpty(tag)) {
            Log.i("BRouter", "nav: specialTag = " + tag);
            if ("1".equals(tag)) {
                mUrl = appendAppParams(mUrl);
                isnot_share = true;
            } else if ("youzanshangcheng".equals(tag)) {
                // 不处理
            } else if ("".equals(tag)) {
                mUrl = appendTokenParams(mUrl);
                isnot_share = true;
            }
        } else {
            // With no tag, app params are added only when the host equals that domain exactly; a
            // URL that merely contains it elsewhere, such as in a query, gets nothing.
            if (mUrl.contains("lk.jddglobal.com")) {
                if ("lk.jddglobal.com".equalsIgnoreCase(host)) {
                    mUrl = appendAppParams(mUrl);
                    isnot_share = true;
                }
            } else if ("".equals(host)) {
                mUrl = appendTokenParams(mUrl);
                isnot_share = true;
            }
        }

        // Hosts containing this domain always hide the share button, whatever the tag did.
        if (host != null && host.contains("dataforest.com.cn")) {
            isnot_share = true;
        }

        // The check runs on the final URL, after parameters were appended; a rejected URL is only
        // logged.
        if (!UrlChecker.isValidUrl(mUrl)) {
            Log.w("BRouter", "nav: url rejected = " + mUrl);
            return;
        }

        // The face-enrolment check reads the path from the original uri but passes on the URL with
        // parameters added.
        if (tryOpenBrushFace(mUrl, context, uri)) {
            return;
        }

        ARouter.getInstance().build("/web/commonPage")
                .with(buildBundle(basicData, mUrl, isnot_share))
                .withTransition(enterAnim, exitAnim)
                .navigation(activity, requestCode);
    }
}
