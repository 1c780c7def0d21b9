package com.anythink.adapter.wm.constant;

import com.anythink.adapter.wm.StringDecoder;
import cj.mobile.wm.common.utils.WMLocation;

public class WMTKAdapterConstant {

    public static final String WM_NETWORK_NAME = StringDecoder.decode("","");
    //广告绘制方式
    public static final String AD_RENDER_TYPE_NATIVE = StringDecoder.decode("","");
    public static final String AD_RENDER_TYPE_EXPRESS = StringDecoder.decode("","");
    public static final String APP_KEY = StringDecoder.decode("","");
    public static final String APP_TOKEN = StringDecoder.decode("","");

    public static final String IS_DEBUG = StringDecoder.decode("","");
    public static final String ENABLE_PERSONALIZED = StringDecoder.decode("",""); // 是否允许个性化推送，true=允许
    //权限
    public static final String IS_CAN_USE_LOCATION = StringDecoder.decode("","");
    public static final String IS_CAN_USE_PHONE_STATE = StringDecoder.decode("","");
    public static final String IS_CAN_USE_OAID = StringDecoder.decode("","");
    public static final String IS_CAN_USE_BOOT_ID = StringDecoder.decode("","");
    public static final String IS_CAN_WIFI_STATE = StringDecoder.decode("","");
    public static final String IS_CAN_USE_NETWORK_STATE = StringDecoder.decode("","");
    public static final String IS_CAN_USE_WRITE_EXTERNAL = StringDecoder.decode("","");
    public static final String IS_CAN_USE_APP_LIST = StringDecoder.decode("","");
    public static final String IS_CAN_USE_RECORD_AUDIO = StringDecoder.decode("","");

    //自定义获取设备信息
    public static final String DEV_IMEI = StringDecoder.decode("","");
    public static final String DEV_OAID = StringDecoder.decode("","");
    public static final String DEV_MAC_ADDRESS = StringDecoder.decode("","");
    public static final String DEV_LOCATION = StringDecoder.decode("","");
    public static final String WX_APP_ID = StringDecoder.decode("","");
    //广告位参数
    public static final String SET_MUTED = StringDecoder.decode("",""); // 设置视频是否静音播放
    public static String AD_SLOT_ID = StringDecoder.decode("","");
    public static String IS_EXPRESS_AD = StringDecoder.decode("","");


    // 错误码
    public static final int ERROR_CODE = 90000;

    // debug
    public static  boolean debug = false;
    //app_key
    public static  String appKey = null;
    //app_token
    public static  String appToken = null;
    //微信app_id
    public static String wxAppId = null;

    //个性化开关
    public static boolean enablePersonalized = true; // 允许个性化推送
    public static boolean isCanUseLocation = true; // 允许使用位置权限
    public static boolean isCanUsePhoneState = true; // 允许使用手机设备信息权限
    public static boolean isCanUseOaid = true; // 允许使用匿名设备标识符
    public static boolean isCanUseBootId = true; // 允许使用boot id
    public static boolean isCanUseWifiState = true; // 允许使用设备Wifi权限
    public static boolean isCanUseNetworkState = true; // 允许网络获取权限
    // 是否可以读写SD卡
    public static boolean isCanUseWriteExternal = true;
    //    获取已安装应用权限开关
    public static boolean isCanUseAppList = true;
    // 是否可以使用录音权限(默认关闭)
    public static boolean isCanUsePermissionRecordAudio  =  false;

    //设置设备imei (可选)
    public static String devImei = null;
    //设置oaid（可选）
    public static String devOaid = null;
    //设置mac地址（可选）
    public static String devMacAddress = null;
    //用户当前地理位置信息 WMLocation（可选）
    public static  WMLocation wmLocation = null;
    //默认静音
    public static boolean isMuted = true;
    public static final boolean DEFAULT_CURRENCY_RMB_CENT = false;
}
