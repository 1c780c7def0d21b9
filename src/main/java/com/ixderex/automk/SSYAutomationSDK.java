/*
 * Keeps one SDK facade per application context, holding the app key and secret, the current user
 * id, the server domain, the web config and a custom string map. Most calls check their arguments
 * and then forward to the AutomationManager bound to the same stored context. Input errors are
 * thrown as exceptions, except in login, which reports them through its callback.
 */
package com.ixderex.automk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ixderex.automk.core.AutomationManager;
import com.ixderex.automk.applinks.DeepLinkHandler;
import com.ixderex.automk.bean.SSYAutomationSDKWebConfig;
import com.ixderex.automk.bean.SSYAutomationUser;
import com.ixderex.automk.image.Constants;
import com.ixderex.automk.image.DensityUtil;
import com.ixderex.automk.image.DeviceInfo;
import com.ixderex.automk.image.SdkLog;
import com.ixderex.automk.listener.SSYAutomationSDKAppLinksListener;
import com.ixderex.automk.listener.SSYAutomationSDKLoginCallBack;
import com.ixderex.automk.listener.SSYAutomationSDKUserInfoCallback;
import com.ixderex.automk.trigger.SSYAutomationSDKTrigger;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class SSYAutomationSDK {
    /**
     * Keyed by application context and read or written only inside the synchronized block in
     * shareInstance.
     */
    private static final HashMap<Context,SSYAutomationSDK> sInstanceMap = new HashMap<>();
    private final Context mContext;
    private String appKey;
    private String appSecret;
    private String userId;
    private SSYAutomationSDKWebConfig config;
    /**
     * Starts empty and is swapped wholesale by setCustom rather than merged.
     */
    private Map<String, String> mCustom = new HashMap<String, String>();
    private SSYAutomationSDK() {
        mContext = null;
    }
    /**
     * Stays null until configServerDomain gets a non-empty value; getServerDomain fills in the
     * default on first read.
     */
    private String serverDomain;

    /**
     * The cache key is the application context, so an Activity and the Application map to the same
     * instance. The instance itself keeps the application context, never an Activity passed on
     * first use.
     */
    public static SSYAutomationSDK shareInstance(Context context){
        // A null context fails here, before the lock is taken.
        Objects.requireNonNull(context, "'shareInstance' method context is null");
        synchronized (sInstanceMap) {
            Context ctx = context.getApplicationContext();
            SSYAutomationSDK instance = sInstanceMap.get(ctx);
            if (instance == null) {
                instance = new SSYAutomationSDK(ctx);
                sInstanceMap.put(ctx, instance);
            }
            return instance;
        }
    }

    private SSYAutomationSDK(Context context){
        mContext = context;
    }
    /**
     * TextUtils.isEmpty treats null and "" alike, so an empty key or secret also throws
     * NullPointerException. Both values are stored before the manager is initialised with the
     * debug flag.
     */
    public void init(String appkey, String secret, boolean isNeedDebugMode){
        if(TextUtils.isEmpty(appkey)){
            throw new NullPointerException("'init' method appkey is null");
        }
        if(TextUtils.isEmpty(secret)){
            throw new NullPointerException("'init' method appSecret is null");
        }
        this.appKey = appkey;
        this.appSecret = secret;
        AutomationManager.getInstance(mContext).init(isNeedDebugMode);
    }
    public void trigg(){
    }

    public SSYAutomationSDKTrigger trigger(Activity context, String eventKey, JSONObject jsonObject){
        if(TextUtils.isEmpty(eventKey)){
            throw new NullPointerException("trigger eventKey is null");
        }
        // Checks run in order: empty event key, then a null or finishing activity, then a
        // destroyed one. The failures throw IllegalThreadStateException.
        if(context == null || context.isFinishing()){
            throw new IllegalThreadStateException("trigger activity  is null or has finished");
        }
        // Activity.isDestroyed exists only from API 17, so older devices skip this check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context.isDestroyed()){
            throw new IllegalThreadStateException("trigger activity has destroyed");
        }
        return AutomationManager.getInstance(mContext).trigger(context, eventKey, jsonObject);
    }
    /**
     * Needs no activity and returns the manager's String result without lifecycle checks.
     */
    public String trigger(String eventKey, JSONObject jsonObject){
        if(TextUtils.isEmpty(eventKey)){
            throw new NullPointerException("trigger eventKey is null");
        }
        return AutomationManager.getInstance(mContext).trigger(eventKey, jsonObject);
    }

    public String banner(String positionId, JSONObject jsonObject){
        if(TextUtils.isEmpty(positionId)){
            throw new NullPointerException("trigger positionKey is null");
        }
       return AutomationManager.getInstance(mContext).banner(positionId, jsonObject);

    }

    /**
     * No argument checks here; the view group and key go straight to the manager.
     */
    public SSYAutomationSDKTrigger triggerWithViewGroup(ViewGroup viewGroup, String eventKey, JSONObject jsonObject){
        SSYAutomationSDKTrigger trigger = AutomationManager.getInstance(mContext).triggerWithViewGroup(viewGroup, eventKey, jsonObject);
        return trigger;
    }
    public void logout(){
        AutomationManager.getInstance(mContext).logout();
    }

    /**
     * A null user throws. The other fields are checked in order: user id, sex, mobile, email. The
     * first failure goes to onFailuer and ends the call, so the user id is not stored. Sex, mobile
     * and email are checked only when non-empty.
     */
    public void login(SSYAutomationUser user, SSYAutomationSDKLoginCallBack loginCallBack){
        Objects.requireNonNull(user, "login user is null");
        if(TextUtils.isEmpty(user.getUserid())){
            loginCallBack.onFailuer("userid is null");
            return;
        }else {
            if(!DensityUtil.isValidUserId(user.getUserid())){
                loginCallBack.onFailuer("用户id应该由字母，数字或者下划线组成，不能包含特殊符号");
                return;
            }
        }
        if(!TextUtils.isEmpty(user.getSex())) {
            if(!DensityUtil.isValidSex(user.getSex())){
                loginCallBack.onFailuer("用户性别必须是'男'或者'女'");
                return;
            }
        }
        if(!TextUtils.isEmpty(user.getMobile())){
            // The length test runs first, so a 12-character mobile is rejected whatever
            // isValidMobile would say.
            if(user.getMobile().length() > 11 || !(DensityUtil.isValidMobile(user.getMobile()))){
                loginCallBack.onFailuer("手机格式不正确");
                return;
            }
        }
        if(!TextUtils.isEmpty(user.getEmail())){
            if(!(DensityUtil.isValidEmail(user.getEmail()))){
                loginCallBack.onFailuer("邮箱格式不正确");
                return;
            }
        }
        SdkLog.logError("setUserId2222 ===>", user.getUserid());
        // The id is stored before the manager's login runs, so getUserId returns it even if that
        // login later fails.
        setUserId(user.getUserid());
        AutomationManager.getInstance(mContext).login(user, loginCallBack);
    }
    /**
     * A null or empty domain is ignored and the earlier value is kept. Returns this so it can be
     * chained.
     */
    public SSYAutomationSDK configServerDomain(String serverDomain){
        if (!TextUtils.isEmpty(serverDomain)){
            this.serverDomain = serverDomain;
        }
        return this;
    }

    public String getDeviceId(){
        return DeviceInfo.getDeviceId();
    }
    public String getAppkey() {
        return appKey;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getSecret() {
        return appSecret;
    }

    /**
     * Sets a static SdkLog flag, which every instance shares, unlike the per-call debug flag
     * passed by init.
     */
    public SSYAutomationSDK isDebug(boolean enabled) {
        SdkLog.enabled=enabled;
        return this;
    }

    public SSYAutomationSDKWebConfig getConfig() {
        return config;
    }

    public String getServerDomain() {
        if(TextUtils.isEmpty(serverDomain)){
            // The default is written back into the field, but a later configServerDomain still
            // replaces it.
            serverDomain = Constants.DEFAULT_SERVER_DOMAIN;
        }
        return serverDomain;
    }

    public SSYAutomationSDK setWebConfig(SSYAutomationSDKWebConfig config){
        this.config = config;
        return this;
    }

    public void getUserInfo(SSYAutomationSDKUserInfoCallback callback){
        AutomationManager.getInstance(mContext).getUserInfo(callback);
    }

    /**
     * Builds a new handler on each call, using the given context rather than the stored one, and
     * does not keep it.
     */
    public void initDeepLinks(Context context, SSYAutomationSDKAppLinksListener listener){
        DeepLinkHandler handler = new DeepLinkHandler();
        handler.init(context, listener);
    }

    /**
     * Keeps the caller's map reference as given; after a null argument, getCustom returns null.
     */
    public void setCustom(Map<String, String> custom){
        mCustom = custom;
    }

    public Map<String, String> getCustom(){
        return mCustom;
    }
}
