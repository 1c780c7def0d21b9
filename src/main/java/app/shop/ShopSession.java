/*
 * Process-wide shop login state kept in static fields: the SessionInfo, tenant id and key, cached
 * config and user level info, plus a lazily opened SharedPreferences. setSession is the switch
 * point. Clearing the session also wipes the other cached values and tells NetServiceManager the
 * app is logged out, while setting one only clears that flag. Per-user, per-activity dialog flags
 * are stored in the preferences under keys built from the session's user name.
 */
package app.shop;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import app.entity.GoodsItem;
import app.entity.LabelValue;
import app.lifecycle.LifecycleManager;

import com.lordavo.mobile.shop.data.net.NetServiceManager;

public abstract class ShopSession {

    public static String tenantId;
    @Nullable
    public static String tenantKey;
    @Nullable
    public static SessionInfo session;
    public static GoodsItem config;
    public static LabelValue userInfo;
    public static SharedPreferences preferences;

    public static String getTenantId() {
        return tenantId;
    }

    public static void setTenantId(String tenantId) {
        ShopSession.tenantId = tenantId;
    }

    public static String getTenantKey() {
        return tenantKey;
    }

    public static void setTenantKey(String tenantKey) {
        ShopSession.tenantKey = tenantKey;
    }

    @Nullable
    public static SessionInfo getSession() {
        return session;
    }

    @Nullable
    public static String getSessionShopId() {
        return session != null ? session.getShopId() : null;
    }

    /**
     * A non-null session leaves tenant and cached data as they were, so those are set separately;
     * a null session clears all four before the logged-out flag is raised.
     */
    public static void setSession(@Nullable SessionInfo session) {
        ShopSession.session = session;
        if (session == null) {
            userInfo = null;
            tenantId = null;
            config = null;
            tenantKey = null;
        }
        NetServiceManager.getInstance().setLoggedOut(session == null);
    }

    @Nullable
    public static String getUserName() {
        return session != null ? session.getUserName() : null;
    }

    @Nullable
    public static String getAccountId() {
        return session != null ? session.getAccountId() : null;
    }

    @Nullable
    public static String getToken() {
        return session != null ? session.getToken() : null;
    }

    public static LabelValue getUserInfo() {
        return userInfo;
    }

    /**
     * Storing info also copies its label into tenantKey; null info leaves the previous tenantKey
     * in place.
     */
    public static void setUserInfo(LabelValue info) {
        ShopSession.userInfo = info;
        if (info != null) {
            setTenantKey(info.getLabel());
        }
    }

    /**
     * Clears the logged-out flag without touching the stored session.
     */
    public static void resetNetServiceManager() {
        NetServiceManager.getInstance().setLoggedOut(false);
    }

    /**
     * Opens the file on the first call with whichever context is passed and caches it; contexts
     * given later are ignored.
     */
    public static SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("bsh_shop_dataStore", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static boolean isActivityDialogShown(String activityId) {
        String username = getUserName();
        // The key joins user name and activity id, so each user has separate flags; with no
        // session the user name is null, and concatenation writes the text null into the key.
        String key = "already_show_activity_dialog_" + username + "_" + activityId;
        return getPreferences(LifecycleManager.getInstance().getApplication()).getBoolean(key, true);
    }

    public static void markActivityDialogShown(String activityId) {
        String username = getUserName();
        String key = "already_show_activity_dialog_" + username + "_" + activityId;
        // commit writes synchronously, so the flag is stored before this method returns.
        getPreferences(LifecycleManager.getInstance().getApplication()).edit().putBoolean(key, false).commit();
    }
}
