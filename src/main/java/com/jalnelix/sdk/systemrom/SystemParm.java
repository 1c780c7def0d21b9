/*
 * Holds app and device parameters in a lazily created, process-wide singleton. These include
 * manifest meta-data (credentials, device type), package name and version, ANDROID_ID, locale,
 * model, OS release and the detected ROM vendor. init must be called before any getter that uses
 * mContext, or those getters dereference null. Each getter caches its value on first call and
 * treats null (0 for versionCode) as "not yet read", so a value that stays null is looked up again
 * on every call. getRomFactory combines the RomUtils checks with this class's build-property
 * checks in a fixed priority order.
 */
package com.jalnelix.sdk.systemrom;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.provider.Settings.Secure;
import android.text.TextUtils;
import android.util.Log;

import com.jalnelix.sdk.core.JalnelixSDKManager;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public class SystemParm {
	
	/**
	 * Keys looked up in this app's manifest meta-data by getManifestConfig, one per getter below.
	 */
	private static final String DEVICE_TYPE = "DEVICE_TYPE";
	private static final String JALNELIX_SECRETKEY_KEY = "JALNELIX_SECRETKEY";
	private static final String JALNELIX_APPID_KEY = "JALNELIX_APPID";
	private static final String JALNELIX_GRANT_TYPE = "JALNELIX_GRANT_TYPE";
	private static final String JALNELIX_BUCKET_NAME = "JALNELIX_BUCKET_NAME";
	//华为标识
	private static final String KEY_HUAWEI_MANUFACTURER_FLAG = "huawei";
	//EMUI 版本
	private static final String KEY_EMUI_VERSION_CODE = "ro.build.version.emui";
	private static final String KEY_HUAWEI_API_LEVEL = "ro.build.hw_emui_api_level";
	//SMARTISAN
	private static final String KEY_SMARTISAN_MANUFACTURER_FLAG = "smartisan";
	
	//MIUI
	private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
	private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
	private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
	private static final String KEY_XIAOMI_BRAND_FLAG = "Xiaomi";
	private static final String KEY_REDMI_FLAG = "redmi";
	//MEIZU
	private static final String KEY_MEIZU_BRAND_FLAG = "Meizu";
	private static final String KEY_NOTE_FLAG = "note";
	private static final String KEY_3_FLAG = "3";

	/**
	 * Application context stored by init; it stays null until init runs.
	 */
	private Context mContext = null;
	private static SystemParm mSystemParm = null;
	private static final String TAG = "SystemParm";
	//应用程序包名
	private String packageName = null;
	//应用程序版本号
	private String versionName = null;
	//应用程序版本编号
	private int versionCode = 0;
	//ANDROID_ID 作为唯一标识
	private String guid = null;
	private String system_version = null;
	private String system_models = null;
	private String system_language = null;

	private String jalnelix_appid = null;
	private String jalnelix_secretkey = null;
	private String jalnelix_grant_type = null;

	private String bucketName = null;
	
	private String deviceType = null;
	
	/**
	 * Fixed string returned by getSDKVersionName; it is not read from the manifest.
	 */
	private String sdkVersionName = "3.0.0";

	private SystemParm() {

	}

	/**
	 * Reads a meta-data entry from this app's manifest. A missing key yields null; an absent
	 * meta-data bundle is caught and yields null.
	 */
	private String getManifestConfig(Context pContext,String key) {
		String value = null;
		try {
			PackageManager manager = pContext.getPackageManager();
			ApplicationInfo info = manager.getApplicationInfo(pContext.getPackageName(), PackageManager.GET_META_DATA);
			// metaData.get returns an Object, so non-string values are turned into text; for
			// example, an integer meta-data value 2 becomes "2".
			value = info.metaData.get(key) == null ? null : String.valueOf(info.metaData.get(key));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * 
	 * 功能：根据key获取系统属性
	 */
	@SuppressWarnings("rawtypes")
	private static String getSystemProperty(String key, String defaultValue) {
		try {
			// Calls the hidden SystemProperties.get(key, default) by reflection, passing the class
			// as the receiver of a static method. Any reflection failure is logged and returns
			// null, not defaultValue.
			Class clazz = Class.forName("android.os.SystemProperties");
			Method method = clazz.getMethod("get", String.class, String.class);
			return (String) method.invoke(clazz, key, defaultValue);
		} catch (ClassNotFoundException e) {
			Log.e("systemparam", "SystemUtil=================>" + e.getMessage());
		} catch (NoSuchMethodException e) {
			Log.e("systemparam", "SystemUtil=================>" + e.getMessage());
		} catch (IllegalAccessException e) {
			Log.e("systemparam", "SystemUtil=================>" + e.getMessage());
		} catch (IllegalArgumentException e) {
			Log.e("systemparam", "SystemUtil=================>" + e.getMessage());
		} catch (InvocationTargetException e) {
			Log.e("systemparam", "SystemUtil=================>" + e.getMessage());
		}
		return null;
	}


	public static SystemParm instance() {
		if(mSystemParm == null) {
			mSystemParm = new SystemParm();
		}
		return mSystemParm;
	}

	/**
	 * 
	 * 功能：判断是否是华为系统
	 */
	public static boolean isHuaWeiRomSystem(BuildMap buildProperties) {
		String manufaturer = Build.MANUFACTURER;
		boolean isHuawei = null != manufaturer && manufaturer.toLowerCase().contains(KEY_HUAWEI_MANUFACTURER_FLAG);
		Log.e(TAG, "RomSystem:" + manufaturer);
		// The build-property fallback runs only when the manufacturer test fails and a map was
		// given. The presence of the KEY_HUAWEI_API_LEVEL key is enough, whatever its value.
		if(!isHuawei && buildProperties != null) {
			//根据buildproperty获取信息
			isHuawei = buildProperties.containsKey(KEY_HUAWEI_API_LEVEL);
		}
		return isHuawei;
	}

	/**
	 * 
	 * 功能：检测是否是魅族的flyme OS
	 */
	public static boolean isMeizuFlymeOS() {
		// The "" default, combined with the isEmpty test, makes both an unset property and a
		// failed reflection (null) return false.
		String display = getSystemProperty(RomUtils.MEIZU_FLAG, "");
		if (TextUtils.isEmpty(display)) {
			return false;
		}
		return display.toLowerCase().contains("flyme") || display.toLowerCase().contains("flyme");
	}

	/**
	 * 
	 * 功能：根据系统属性值判断是否是MiUi系统
	 */
	private boolean isMiUiRomSystem(BuildMap buildProperties) {
		String manufaturer = Build.MANUFACTURER;

		boolean isMiui = false;
		// Without build properties, only manufacturer substrings decide. With them, any of three
		// MIUI property keys or exact-case BRAND/BOARD values decide, and the manufacturer is
		// ignored: a brand "Xiaomi" matches, but "xiaomi" matches none of these.
		if(buildProperties == null) {
			isMiui = manufaturer.toLowerCase().contains("xiaomi") || manufaturer.toLowerCase().contains("miui");
		} else {
			isMiui = buildProperties.getValue(KEY_MIUI_VERSION_CODE) != null || 
					buildProperties.getValue(KEY_MIUI_VERSION_NAME) != null || 
					buildProperties.getValue(KEY_MIUI_INTERNAL_STORAGE) != null ||
					KEY_XIAOMI_BRAND_FLAG.equals(Build.BRAND) ||
					"XiaoMi/MIUI".equals(Build.BOARD) ||
					"XiaoMi".equals(Build.BRAND) ||
					"MIUI".equals(Build.BRAND)
					;
		}
		return isMiui;
	}

	/**
	 * 
	 * 功能：判断是否是红米Note 3
	 */
	public static boolean isRedMiNote3() {
		String model = Build.MODEL;
		// KEY_REDMI_FLAG is matched in any case, but KEY_NOTE_FLAG and KEY_3_FLAG are matched
		// case-sensitively, so a model where KEY_NOTE_FLAG appears capitalised fails.
		return ((null != model) && model.toLowerCase().contains(KEY_REDMI_FLAG) && model.contains(KEY_NOTE_FLAG) && model.contains(KEY_3_FLAG));
	}
	/**
	 * 
	 * 功能：判断是否是锤子系统
	 */
	public static boolean isSmartisanOS() {
		String manufaturer = Build.MANUFACTURER;
		if(null != manufaturer) {
			return manufaturer.toLowerCase().contains(KEY_SMARTISAN_MANUFACTURER_FLAG);
		}
		return false;
	}

	/**
	 * 功能：获取设备类型
	 */
	public String getDeviceType() {
		if(deviceType == null) {
			deviceType = getManifestConfig(mContext,DEVICE_TYPE);
		}
		// Missing or empty DEVICE_TYPE meta-data yields "2". A missing key stays null and is
		// re-read on every call.
		return TextUtils.isEmpty(deviceType)?"2":deviceType;
	}
	
	/**
	 * 功能：获取doordu appid
	 */
	public String getJalneLixAppID() {
		if(jalnelix_appid == null) {
			jalnelix_appid = getManifestConfig(mContext,JALNELIX_APPID_KEY);
		}
		return jalnelix_appid;
	}

	/**
	 * 功能：获取doordu secretkey
	 */
	public String getJalneLixSecretkey() {
		if(jalnelix_secretkey == null) {
			jalnelix_secretkey = getManifestConfig(mContext,JALNELIX_SECRETKEY_KEY);
		}
		return jalnelix_secretkey;
	}

	/**
	 * 功能：获取doordu grant_type
	 */
	public String getGrantType() {
		if(jalnelix_grant_type == null) {
			jalnelix_grant_type = getManifestConfig(mContext,JALNELIX_GRANT_TYPE);
		}
		return jalnelix_grant_type;
	}

	/**
	 * 功能：获取ANDROID_ID
	 */
	public String getGuId() {
		if (guid == null) {
			guid = Secure.getString(mContext.getContentResolver(), Secure.ANDROID_ID);
		}
		return guid;
	}

	/**
	 * 功能：获取app包名
	 */
	public String getPackage() {
		if(packageName == null) {
			packageName = mContext.getPackageName();
		}
		return packageName;
	}

	private RomFactory romFactory;
	/**
	 * 
	 * 功能：返回系统类型信息
	 */
	public RomFactory getRomFactory() {
		if(romFactory == null) {
			// If newInstance throws, buildProperties stays null. isMiUiRomSystem then uses its
			// manufacturer-only branch, and isHuaWeiRomSystem skips its property fallback.
			BuildProperties buildProperties = null;
			try {
				buildProperties = BuildProperties.newInstance();
			} catch (IOException e) {
				e.printStackTrace();
				romFactory = RomFactory.OTHER;
			}
			// The first matching check wins; for example, a device that passes both isMiui and
			// isHuawei is reported as MIUI. Later checks, including the package queries of the
			// push check, run only when every earlier check fails.
			if(RomUtils.isFlyme() || isMeizuFlymeOS()) {
				romFactory = RomFactory.MEIZU;
			} else if(RomUtils.isMiui() || isMiUiRomSystem(buildProperties)) {
				romFactory = RomFactory.MIUI;
			}  else if(RomUtils.isHuawei() || isHuaWeiRomSystem(buildProperties)) {
				romFactory = RomFactory.HUAWEI;
			}  else if(RomUtils.isVivo()) {
				romFactory = RomFactory.VIVO;
			}  else if(RomUtils.isOppo() || RomUtils.isSupportOppoPush(JalnelixSDKManager.getApp())) {
				romFactory = RomFactory.OPPO;
			} else {
				romFactory = RomFactory.OTHER;
			}

		}
		Log.d(TAG, "getRomFactory rom:" + romFactory.getValue());
		return romFactory;
	}



	/**
	 * 功能：返回 sdk version name
	 */
	public String getSDKVersionName() {
		return sdkVersionName;
	}
	/**
	 * 功能：系统语言设置
	 */
	public String getSystemLanguage() {
		if(system_language == null) {
			// A locale with language "zh" and country "CN" gives "zh_CN"; an empty country gives
			// "zh_".
			system_language = String.format("%s_%s",
					Locale.getDefault().getLanguage(),
					Locale.getDefault().getCountry());
		}
		return system_language;
	}


	/**
	 * 功能：手机型号
	 */
	public String getSystemModelNum() {
		if(system_models == null) {
			system_models = Build.MODEL;
		}
		return system_models;
	}

	/**
	 * 功能：系统版本号
	 */
	public String getSystemVersion() {
		if(system_version == null) {
			system_version = Build.VERSION.RELEASE;
		}
		return system_version;
	}

	/**
	 * 功能：app 编号
	 */
	public int getVersionCode() {
		// 0 is also the "not yet read" marker, so a failed lookup or an app whose versionCode is 0
		// is queried again on each call.
		if(versionCode == 0) {
			PackageManager packageInfo = mContext.getPackageManager();
			try {
				PackageInfo pack = packageInfo.getPackageInfo(getPackage(),0);
				versionCode = pack.versionCode;
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return versionCode;
	}
	/**
	 * 功能：获取APP版本信息
	 */
	public String getVersionName() {
		if(versionName == null) {
			PackageManager packageInfo = mContext.getPackageManager();
			try {
				PackageInfo pack = packageInfo.getPackageInfo(getPackage(),0);
				versionName = pack.versionName;
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return versionName;
	}

	/**
	 * 功能：系统初始化
	 */
	public void init(Context pContext) {
		// The application context is kept rather than the passed one, so the singleton holds a
		// context that lives as long as the process.
		this.mContext = pContext.getApplicationContext();
	}

}
