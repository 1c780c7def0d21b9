/*
 * Turns a tap on a native ad into an action and builds what that action needs. processAdvClick
 * tries three steps in order: opening the ad's deep link through forwardToActivity, then launching
 * or downloading the ad's app, then opening its web URL in the SDK web page. After any step that
 * succeeds it calls ClickDispatcher.dispatch, and a direct-jump click type stops the chain before
 * the web page. Downloads and web pages start as new-task activities of the application context,
 * with their data passed in a Bundle. Bidding reports are sent as each step learns whether its
 * target could be resolved or opened.
 */
package ad.render;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cj.mobile.wm.appsdkdex.R;

import com.talnobex.insightvision.openadsdk.common.NativeAdImpl;
import com.talnobex.insightvision.openadsdk.download.model.DownloadInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdApkInfo;
import com.talnobex.insightvision.openadsdk.handler.click.ClickDispatcher;
import com.talnobex.insightvision.openadsdk.report.click.ClickEvent.ClickType;
import com.talnobex.insightvision.openadsdk.proxy.InsightProxy;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

public abstract class ClickProcessor {

    /**
     * Either list may be null: with a null ad both stay null, and with a non-null ad each is
     * whatever the ad returns.
     */
    public static DownloadInfo buildDownloadInfo(NativeAdImpl ad, AdApkInfo adApkInfo) {
        List<String> deepLinkStartUrls = null;
        List<String> mSeApkStartUrls;
        if (ad != null) {
            deepLinkStartUrls = ad.getDeepLinkUrls();
            mSeApkStartUrls = ad.getDownloadStartUrls();
        } else {
            mSeApkStartUrls = null;
        }
        return new DownloadInfo(adApkInfo, deepLinkStartUrls, mSeApkStartUrls);
    }

    /**
     * Picks the label for the click button: the download text when the ad carries APK info, the
     * deep-link text when it has a non-empty deep link, otherwise the detail text. The choice is
     * only made when the extra-info map is non-empty. adData and context must be non-null.
     */
    public static String getClickButtonText(NativeAdImpl adData, Context context) {
        Map<String, Object> userOptions = adData.getExtraInfo();
        String buttonText = null;
        if (userOptions != null && !userOptions.isEmpty()) {
            if (adData.getApkInfo() != null) {
                buttonText = context.getResources().getString(R.string.fanti_ad_splash_click_download);
            } else {
                String deepLink = adData.getDeepLink();
                if (!TextUtils.isEmpty(deepLink)) {
                    buttonText = context.getResources().getString(R.string.fanti_ad_splash_click_dp);
                } else {
                    buttonText = context.getResources().getString(R.string.fanti_ad_splash_click_detail);
                }
            }
        }
        // Covers a null or empty extra-info map, which skips the choice above and ends on the
        // detail text.
        if (buttonText == null) {
            buttonText = context.getResources().getString(R.string.fanti_ad_splash_click_detail);
        }
        return buttonText;
    }

    /**
     * Asks the package manager for a default-category activity that can handle the intent; a null
     * intent counts as unresolvable.
     */
    public static boolean canResolveIntent(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo != null;
    }

    /**
     * Parses uri as an intent URI and starts it, returning whether something was launched. An
     * invalid ad is reported as not resolvable and returns false before any parsing. An unparsable
     * URI returns false and sends no report. When the ad allows direct jumps, ClickHelper gets the
     * first try, and the intent goes to startActivitySafely only if ClickHelper declines.
     */
    public static boolean forwardToActivity(Context context, String uri, NativeAdImpl ad) {
        if (!AdStateChecker.isValid(ad)) {
            BiddingReporter.getInstance().reportCanResolve(ad, false);
            return false;
        }
        Intent intent;
        try {
            intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
            // Adding BROWSABLE and clearing the component and selector make the system choose the
            // target from the URI's action and data. The intent can then only reach activities
            // that accept browsable links, not a component named inside the URI.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            // setFlags replaces any flags parsed from the URI with NEW_TASK alone. That flag is
            // needed because callers such as forwardToDeepLink pass the application context rather
            // than an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (URISyntaxException e) {
            Log.e("ClickProcessor", "URISyntaxException " + e.getMessage());
            return false;
        }
        boolean canDirectJump = AdStateChecker.canDirectJump(ad);
        // Resolvability is checked and reported before any launch attempt, so the report is sent
        // even when the later start fails.
        boolean canResolve = canResolveIntent(context, intent);
        BiddingReporter.getInstance().reportCanResolve(ad, canResolve);
        if (!canResolve) return false;
        Logger2.debug("ClickProcessor", "forwardToActivity: canDirectJump = " + canDirectJump);
        if (canDirectJump) {
            boolean handled = ClickHelper.handleClick(context, intent);
            Logger2.debug("ClickProcessor", "forwardToActivity: ClickHelper handleClick = " + handled);
            if (handled) {
                /*
                 * 只要ClickHelper处理了，就返回true
                 */
                ForegroundTracker.getInstance().notifyForeground();
                return true;
            }
        }
        // startActivitySafely also notifies the foreground tracker before launching, just as the
        // ClickHelper branch does.
        return startActivitySafely(context, intent);
    }

    // Click priority: deep link > app download (launch if installed) > direct jump click type > web page.
    // A direct jump click type disables falling back to the web page.
    public static void processAdvClick(NativeAdImpl ad) {
        // A null ad is ignored and nothing is dispatched.
        if (ad == null) return;
        Map<String, Object> userOptions = ad.getExtraInfo();
        if (userOptions != null) {
            Logger2.debug("ClickProcessor", "processAdvClick: clickType = " + userOptions.get("fanti_click_type"));
        }
        // A deep link that is empty, unresolvable or not launched returns false here and falls
        // through to the download step.
        if (handleDeepLink(ad)) {
            ClickDispatcher.dispatch(ad);
            return;
        }
        // handleDownloadClick returns true whether it launched an installed app or opened the
        // download page, so neither case reaches the web page. This holds even when starting the
        // download page throws, because handleDownloadApk catches and logs the exception.
        if (handleDownloadClick(ad)) {
            ClickDispatcher.dispatch(ad);
            return;
        }
        // This branch returns without dispatching, so a direct-jump ad with no usable deep link or
        // package ends the click with no action.
        if (isDirectJump(ad)) {
            Logger2.debug("ClickProcessor", "processAdvClick: disableDowngradeH5 = true");
            return;
        }
        if (handleWebViewClick(ad)) {
            ClickDispatcher.dispatch(ad);
        }

    }

    /**
     * Puts the DownloadInfo in a Bundle as a Serializable under "data" and starts
     * DownloadAppActivity by class name from the application context. Any exception, including a
     * missing activity, is logged and swallowed, so the caller cannot tell that it failed.
     */
    public static void handleDownloadApk(NativeAdImpl ad, AdApkInfo adApkInfo) {
        try {
            DownloadInfo downloadInfo = buildDownloadInfo(ad, adApkInfo);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", downloadInfo);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Context context = AdSdkConfig.getInstance().getApplication();
            intent.setComponent(new ComponentName(context, "com.talnobex.insightvision.openadsdk.download.DownloadAppActivity"));

            context.startActivity(intent);
        } catch (Exception e) {
            Logger2.error("ClickProcessor", "handleDownloadApk exception: " + e.getMessage());
        }
    }

    /**
     * Delegates to PackageUtil2 with the proxy's application context.
     */
    public static void launchApp(String packageName) {
        Context context = InsightProxy.getApplication();
        PackageUtil2.launchPackage(context, packageName);
    }

    /**
     * Returns false instead of throwing when the start fails, for example when no activity
     * matches. The foreground tracker is notified before the attempt, so it has been notified even
     * when the launch fails.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            ForegroundTracker.getInstance().notifyForeground();
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Passes the URL as "url" and the current wall-clock time in milliseconds as "launchTime" to
     * WebViewActivity. Failures are only logged.
     */
    public static void showWebViewActivity(String webUrl) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("url", webUrl);
            bundle.putLong("launchTime", System.currentTimeMillis());
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Context context = AdSdkConfig.getInstance().getApplication();
            intent.setComponent(new ComponentName(context, "com.talnobex.insightvision.openadsdk.view.web.WebViewActivity"));
            context.startActivity(intent);
        } catch (Exception e) {
            Logger2.error("ClickProcessor", "showWebViewActivity exception: " + e.getMessage());
        }
    }

    /**
     * A deep-link success is reported only when forwardToDeepLink actually launched something. ad
     * must be non-null.
     */
    public static boolean handleDeepLink(NativeAdImpl ad) {
        String deepLink = ad.getDeepLink();
        if (TextUtils.isEmpty(deepLink)) {
            return false;
        }
        if (forwardToDeepLink(deepLink, ad)) {
            BiddingReporter.getInstance().reportDeepLinkSuccess(ad);
            return true;
        }
        return false;
    }

    /**
     * Returns false only when there is no APK info or the package name is empty. Otherwise it
     * returns true after launching the installed app or opening the download page.
     */
    public static boolean handleDownloadClick(NativeAdImpl ad) {
        AdApkInfo adApkInfo = ad.getApkInfo();
        if (adApkInfo == null) {
            return false;
        }
        String packageName = adApkInfo.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        if (isAppInstalled(packageName)) {
            launchApp(packageName);
            return true;
        }
        handleDownloadApk(ad, adApkInfo);
        return true;
    }

    /**
     * The web click is reported right after the page is requested, whether or not the activity
     * actually started.
     */
    public static boolean handleWebViewClick(NativeAdImpl ad) {
        String webUrl = ad.getWebUrl();
        if (TextUtils.isEmpty(webUrl)) {
            return false;
        }
        showWebViewActivity(webUrl);
        BiddingReporter.getInstance().reportWebClick(ad);
        return true;
    }

    /**
     * Always uses the application context from the SDK configuration.
     */
    public static boolean forwardToDeepLink(String deepLinkUrl, NativeAdImpl ad) {
        boolean forwardSucceed = forwardToActivity(AdSdkConfig.getInstance().getApplication(), deepLinkUrl, ad);
        Logger2.debug("ClickProcessor", "forwardToDeepLink: forwardSucceed = " + forwardSucceed);
        return forwardSucceed;
    }

    /**
     * Reads the "fanti_click_type" option, and only an Integer value counts, so a missing key or a
     * value of another type gives false. For example, TOUCH_JUMP or AUTO_JUMP give true, SHAKE
     * gives true until AdViewUtils reports the ad completed and false after that, and any other
     * value gives false.
     */
    public static boolean isDirectJump(NativeAdImpl ad) {
        if (ad == null) {
            return false;
        }
        Map<String, Object> userOptions = ad.getExtraInfo();
        if (userOptions == null) {
            return false;
        }
        Object clickObj = userOptions.get("fanti_click_type");
        boolean disableDowngradeH5 = false;
        if (clickObj instanceof Integer) {
            int clickType = (int) clickObj;
            if (clickType == ClickType.SHAKE.getValue()) {
                // Shake only disables the web page fallback while the ad is not completed
                disableDowngradeH5 = !AdViewUtils.isCompleted(ad);
            } else if (clickType == ClickType.TOUCH_JUMP.getValue() || clickType == ClickType.AUTO_JUMP.getValue()) {
                disableDowngradeH5 = true;
            }
        }
        return disableDowngradeH5;
    }

    /**
     * A package counts as installed when PackageUtil2 returns non-null package info for its name.
     */
    public static boolean isAppInstalled(String packageName) {
        return PackageUtil2.getPackageInfo(InsightProxy.getApplication(), packageName) != null;
    }
}
