package com.bririvan.sdk.adapter;

import android.content.Context;

import com.bririvan.sdk.common.config.DMConfig;
import com.bririvan.sdk.common.config.PermissionConfig;
import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.y.m;

import java.util.Map;

public class DMSdkManager {
    private boolean personalRecommend = true;
    private boolean canUseStorage = true;
    private boolean canGetLocation = true;
    private boolean canGetPhoneState = true;
    private boolean canGetAppList = true;
    private boolean canGetAndroidId = true;
    private String androidId = "";
    private boolean canGetOaid = true;
    private String oaid = "";

    private static class SingleHolder {
        private static final DMSdkManager instance = new DMSdkManager();
    }

    public static DMSdkManager getInstance() {
        return SingleHolder.instance;
    }

    /**
     * SDK初始化，将 variantExtra 合并进 fixedExtra 后初始化
     *
     * @param context      上下文
     * @param variantExtra 服务端配置
     * @param fixedExtra   本地配置
     */
    public void initSdk(Context context, Map<String, Object> variantExtra, Map<String, Object> fixedExtra) {
        try {
            if (!DMAdSdk.getInstance().isInitSuccess()) {
                m.c("多盟广告初始化,serverExtra = " + (variantExtra == null ? "" : variantExtra.toString()) + " ,\nlocalExtra = " + (fixedExtra == null ? "" : fixedExtra.toString()));
                if (fixedExtra != null && variantExtra != null) {
                    fixedExtra.putAll(variantExtra);
                }
                initSdk(context, fixedExtra == null ? variantExtra : fixedExtra);
            }
        } catch (Throwable e) {
            m.b("多盟广告自定义初始化异常 : " + e);
        }
    }

    /**
     * 进行SDK初始化
     *
     * @param context    上下文
     * @param localExtra 配置参数
     */
    public void initSdk(Context context, Map<String, Object> localExtra) {
        try {
            if (!DMAdSdk.getInstance().isInitSuccess()) {
                DMConfig dmConfig = new DMConfig();
                if (localExtra != null && !localExtra.isEmpty()) {
                    if (localExtra.containsKey("dm_is_debug")) {
                        dmConfig.debug(Boolean.valueOf((String) localExtra.get("dm_is_debug")));
                    }
                    if (localExtra.containsKey("dm_is_use_personal_recommend")) {
                        personalRecommend = Boolean.valueOf((String) localExtra.get("dm_is_use_personal_recommend"));
                    }
                    if (localExtra.containsKey("dm_is_can_get_storage")) {
                        canUseStorage = Boolean.valueOf((String) localExtra.get("dm_is_can_get_storage"));
                    }
                    if (localExtra.containsKey("dm_is_can_get_location")) {
                        canGetLocation = Boolean.valueOf((String) localExtra.get("dm_is_can_get_location"));
                    }
                    if (localExtra.containsKey("dm_is_can_get_phone_state")) {
                        canGetPhoneState = Boolean.valueOf((String) localExtra.get("dm_is_can_get_phone_state"));
                    }
                    if (localExtra.containsKey("dm_is_can_get_app_list")) {
                        canGetAppList = Boolean.valueOf((String) localExtra.get("dm_is_can_get_app_list"));
                    }
                    if (localExtra.containsKey("dm_is_can_get_android_id")) {
                        canGetAndroidId = Boolean.valueOf(String.valueOf(localExtra.get("dm_is_can_get_android_id")));
                    }
                    if (localExtra.containsKey("dm_is_can_get_oaid")) {
                        canGetOaid = Boolean.valueOf(String.valueOf(localExtra.get("dm_is_can_get_oaid")));
                    }
                    if (localExtra.containsKey("dm_set_android_id")) {
                        androidId = (String) localExtra.get("dm_set_android_id");
                    }
                    if (localExtra.containsKey("dm_set_oaid")) {
                        oaid = (String) localExtra.get("dm_set_oaid");
                    }
                }

                dmConfig.setPermission(new PermissionConfig() {
                    @Override
                    public boolean isUsePersonalRecommend() {
                        return personalRecommend;//是否使用个性化推荐
                    }

                    @Override
                    public boolean isCanUseStorage() {
                        return canUseStorage;//是否允许使用外部存储
                    }

                    @Override
                    public boolean isCanGetLocation() {
                        return canGetLocation;//是否允许获取定位
                    }

                    @Override
                    public boolean isCanGetPhoneState() {
                        return canGetPhoneState;//是否允许获取设备信息
                    }

                    @Override
                    public boolean isCanGetAppList() {
                        return canGetAppList;//是否允许获取应用安装列表
                    }

                    @Override
                    public boolean isCanGetAndroidId() {
                        return canGetAndroidId;//是否允许获取 AndroidId
                    }

                    @Override
                    public boolean isCanGetOAID() {
                        return canGetOaid;//是否允许获取 OAID
                    }

                    @Override
                    public String getAndroidId() {
                        return androidId;
                    }

                    @Override
                    public String getOAID() {
                        return oaid;
                    }
                });

                //初始化多盟SDK
                DMAdSdk.getInstance().init(context, dmConfig);
            }
        } catch (Throwable e) {
            m.b("多盟广告自定义初始化异常 : " + e);
        }

    }
}
