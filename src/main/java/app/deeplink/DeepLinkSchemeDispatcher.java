/*
 * Registers, on app creation, a SchemeRouter interceptor added with addHeadInterceptor that lets
 * DeepLinkHandler claim bshhost deep links. The interceptor finds an Activity, asks handleDeepLink
 * in assistant mode whether the URI is claimed, and if so starts DeepLinkActivity with that URI;
 * otherwise routing continues down the chain. The exit, login and logout callbacks do nothing.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.scheme.SchemeRouter;
import app.lifecycle4.AppLifecycleCallback;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.deeplink.DeepLinkActivity;
import com.lordavo.mobile.utils.AppUtils;

public class DeepLinkSchemeDispatcher implements AppLifecycleCallback {
    @Override
    public void onAppCreate(Context applicationContext) {
        SchemeRouter.getInstance().addHeadInterceptor(new SchemeRouter.Interceptor2() {
            @Override
            public boolean intercept(Context context, SchemeRouter.RouteUri data, SchemeRouter.RouteChain chain) {
                Activity activity = AppUtils.getActivity(context);
                if (activity == null) {
                    // When the routing Context is not tied to an Activity, the Activity held by
                    // the application delegate is used instead.
                    activity = BaseApplication.getDelegate().getInstance();
                }
                if(activity == null) {
                    return chain.next();
                }
                DeepLinkHandler deepLinkHandler = new DeepLinkHandler(activity);
                // Assistant mode performs no navigation, so this only decides ownership; unclaimed
                // URIs go on to the next interceptor.
                if (!deepLinkHandler.handleDeepLink(true, data.uri)) {
                    return chain.next();
                }
                Log.i("Bsh.SchemeDispatcher", "process: DeepLink");
                Intent intent = new Intent(activity, DeepLinkActivity.class);
                intent.setData(data.uri);
                activity.startActivity(intent);
                // Returning true stops the chain, leaving DeepLinkActivity alone to handle the
                // claimed URI.
                return true;
            }
        });
    }

    @Override
    public void onAppExit(Context applicationContext) {

    }

    @Override
    public void onUserLogin() {

    }

    @Override
    public void onUserLogout() {

    }
}
