/*
 * Opens the face-enrolment web page: appends the base app version to the URL, reports an event,
 * then routes to the common web page with the share button turned off, reusing the caller's
 * builder for extras, transition and request code.
 */
package app.scheme;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.BSHConfig;

import report.ReportManager;

public abstract class BrushFaceNavigator {
    public static void openBrushFaceWeb(String url, NavigationBuilder navigationBuilder, Context context) {
        StringBuilder uriBuilder = new StringBuilder();
        uriBuilder.append(url);
        // A URL without '?' gets one; one with a query gets '&' unless it already ends with it.
        // E.g. 'h/p' becomes 'h/p?' and 'h/p?a=1' becomes 'h/p?a=1&' before the version is added.
        if (!url.contains("?")) {
            uriBuilder.append("?");
        } else if (!url.endsWith("&")) {
            uriBuilder.append("&");
        }
        String baseVer = BSHConfig.getBaseVersionName();
        uriBuilder.append("").append(baseVer);
        url = uriBuilder.toString();
        // 开通人脸功能上报事件
        ReportManager.getInstance().reportEvent("7");
        ARouter.getInstance()
                .build("/web/commonPage")
                .with(navigationBuilder.buildBundle(navigationBuilder.getExtras(), url, true))
                .withTransition(navigationBuilder.getEnterAnim(), navigationBuilder.getExitAnim())
                .navigation(RouteHelper.getActivity(context), navigationBuilder.getRequestCode());
    }
}
