/*
 * Persists the signed-in user's profile and a login flag in a SharedPreferences file. saveUser and
 * saveLoginData write each field through putValue, running the user number, password and user name
 * through AesCipher first. getUser reads the fields back through getValue and decrypts the same
 * three. The preferences handle is created lazily on the first read or write, so no setup call is
 * needed after construction. clear only lowers the login flag; the stored profile fields stay in
 * the file.
 */
package app.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lordavo.mobile.domain.model.user.BshUser;
import com.lordavo.mobile.domain.model.user.LoginData;
import com.lordavo.mobile.utils.AesCipher;

public class SharedPrefUserStore implements UserStore {

    /**
     * Null until the first getValue or putValue call fills it via initPrefs.
     */
    public SharedPreferences prefs;
    /**
     * The application context is kept instead of the given one, so holding this store does not
     * keep an activity alive.
     */
    public Context appContext;

    public SharedPrefUserStore(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Each putValue commits separately, so the profile is written as a series of commits rather
     * than one batch. putValue skips null values, so a null field leaves its earlier stored value
     * in place. Unlike saveLoginData, this leaves the login flag untouched.
     */
    @Override
    public void saveUser(BshUser info) {
        putValue(USER_USER_NO_KEY, AesCipher.encrypt(info.getUserNo()));
        putValue(USER_PASSWORD_KEY, AesCipher.encrypt(info.getPassword()));
        putValue(USER_USER_NAME_KEY, AesCipher.encrypt(info.getUserName()));
        putValue(USER_NICE_USER_NAME_KEY, info.getNiceName());
        putValue(USER_TOKEN_KEY, info.getToken());
        putValue(USER_PORTRAIT_URL_KEY, info.getPortraitUrl());
        putValue(USER_QQ_BIND_KEY, info.isQqBind());
        putValue(USER_QQ_BIND_ID_KEY, info.getQqBindId());
        putValue(USER_WECHAT_BIND_KEY, info.isWeixinBind());
        putValue(USER_WECHAT_BIND_ID_KEY, info.getWexinBindId());
        putValue(USER_GEN_KEY, info.getGender());
        putValue(USER_BIR_KEY, info.getBirthday());
        putValue(USER_NATION_CODE_KEY, info.getNationCode());
    }

    @Override
    public void saveLoginData(LoginData data) {
        putValue(USER_USER_NO_KEY, AesCipher.encrypt(data.getUserNo()));
        putValue(USER_PASSWORD_KEY, AesCipher.encrypt(data.getPassword()));
        putValue(USER_USER_NAME_KEY, AesCipher.encrypt(data.getUserName()));
        putValue(USER_NICE_USER_NAME_KEY, data.getNiceName());
        putValue(USER_TOKEN_KEY, data.getToken());
        putValue(USER_PORTRAIT_URL_KEY, data.getPortraitUrl());
        putValue(USER_QQ_BIND_KEY, data.isQqBind());
        putValue(USER_QQ_BIND_ID_KEY, data.getQqBindId());
        putValue(USER_WECHAT_BIND_KEY, data.isWeixinBind());
        putValue(USER_WECHAT_BIND_ID_KEY, data.getWexinBindId());
        // Gender arrives as text. An empty string keeps the default 2, which matches getUser's
        // default; "1" would be stored as 1. Non-numeric text throws NumberFormatException, which
        // stops the save after the earlier fields are committed but before the login flag is set.
        int gen = 2;
        if (!data.getGender().isEmpty()) {
            gen = Integer.valueOf(data.getGender());
        }
        putValue(USER_GEN_KEY, gen);
        putValue(USER_BIR_KEY, data.getBirthday());
        putValue(USER_NATION_CODE_KEY, data.getNationCode());
        // Set last, so the flag turns true only after every preceding field has been written.
        setLoggedIn(true);
    }

    @Override
    public BshUser getUser() {
        // Builds a fresh object on each call. A field never saved comes back as its default, which
        // is an empty string for text and 2 for gender.
        BshUser info = new BshUser();
        info.setUserNo(AesCipher.decrypt((String) getValue(USER_USER_NO_KEY, TYPE_STRING, "")));
        info.setPassword(AesCipher.decrypt((String) getValue(USER_PASSWORD_KEY, TYPE_STRING, "")));
        info.setUserName(AesCipher.decrypt((String) getValue(USER_USER_NAME_KEY, TYPE_STRING, "")));
        info.setNiceName((String) getValue(USER_NICE_USER_NAME_KEY, TYPE_STRING, ""));
        info.setToken((String) getValue(USER_TOKEN_KEY, TYPE_STRING, ""));
        info.setPortraitUrl((String) getValue(USER_PORTRAIT_URL_KEY, TYPE_STRING, ""));
        // No default is passed, so getValue falls back to false when the key is absent.
        info.setQqBind((Boolean) getValue(USER_QQ_BIND_KEY, TYPE_BOOLEAN));
        info.setQqBindId((String) getValue(USER_QQ_BIND_ID_KEY, TYPE_STRING, ""));
        info.setWeixinBind((Boolean) getValue(USER_WECHAT_BIND_KEY, TYPE_BOOLEAN));
        info.setWexinBindId((String) getValue(USER_WECHAT_BIND_ID_KEY, TYPE_STRING, ""));
        info.setGender((Integer) getValue(USER_GEN_KEY, TYPE_INT, 2));
        info.setBirthday((String) getValue(USER_BIR_KEY, TYPE_STRING, ""));
        info.setNationCode((String) getValue(USER_NATION_CODE_KEY, TYPE_STRING, ""));
        return info;
    }

    @Override
    public boolean isLogin() {
        // The cast unboxes the Boolean from getValue; for the boolean selector that value is never
        // null.
        return (boolean) getValue(IS_LOGIN_KEY, TYPE_BOOLEAN, false);
    }

    @Override
    public void clear() {
        setLoggedIn(false);
    }

    /**
     * Opens the shared_user_info file on first need; later calls reuse the cached handle.
     */
    public final void initPrefs() {
        if (null == prefs) {
            prefs = appContext
                    .getSharedPreferences("shared_user_info", Context.MODE_MULTI_PROCESS);
        }
    }

    /**
     * Type selectors for getValue. Each one picks the typed getter used, and so the boxed type of
     * the result.
     */
    private static final int TYPE_INT = 0;
    private static final int TYPE_STRING = 1;
    private static final int TYPE_BOOLEAN = 2;
    private static final int TYPE_LONG = 3;

    /**
     * The optional trailing argument is the default, and its class must match the selector or the
     * cast throws ClassCastException. For example, passing 2 with TYPE_LONG fails, because 2 boxes
     * to Integer. With no default, text reads give null, numbers give 0 and booleans give false.
     * An unknown selector returns null.
     */
    public final Object getValue(String key, int type, Object... defaultValue) {
        initPrefs();
        Object value = null;
        Object defValue = null;
        if (defaultValue != null && defaultValue.length > 0)
            defValue = defaultValue[0];
        switch (type) {
            case TYPE_INT:
                value = prefs.getInt(key, defValue == null ? 0 : ((Integer) defValue).intValue());
                break;
            case TYPE_STRING:
                value = prefs.getString(key, defValue == null ? null : (String) defValue);
                break;
            case TYPE_BOOLEAN:
                value = prefs.getBoolean(key, defValue == null ? false : ((Boolean) defValue).booleanValue());
                break;
            case TYPE_LONG:
                value = prefs.getLong(key, defValue == null ? 0 : ((Long) defValue).longValue());
                break;
        }
        return value;
    }

    public void setLoggedIn(boolean isLoggedIn) {
        putValue(IS_LOGIN_KEY, isLoggedIn);
    }

    /**
     * Empty keys and null values are ignored. A value of an unlisted type, such as a Double,
     * writes nothing but still commits the empty edit. commit writes synchronously on the calling
     * thread.
     */
    public void putValue(String key, Object value) {
        if (!TextUtils.isEmpty(key) && null != value) {
            initPrefs();
            SharedPreferences.Editor editor = prefs.edit();
            if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            }
            editor.commit();
        }
    }

    /**
     * Key names in the preference file. The values under userNo, password and userName are stored
     * encrypted.
     */
    public static final String IS_LOGIN_KEY = "is_login";
    public static final String USER_USER_NO_KEY = "userNo";
    public static final String USER_NICE_USER_NAME_KEY = "niceName";
    public static final String USER_USER_NAME_KEY = "userName";
    public static final String USER_PASSWORD_KEY = "password";
    public static final String USER_TOKEN_KEY = "token";
    public static final String USER_PORTRAIT_URL_KEY = "portraitUrl";
    public static final String USER_QQ_BIND_KEY = "qqBind";
    public static final String USER_QQ_BIND_ID_KEY = "qqBindId";
    public static final String USER_WECHAT_BIND_KEY = "weixinBind";
    public static final String USER_WECHAT_BIND_ID_KEY = "wexinBindId";
    public static final String USER_GEN_KEY = "gender";
    public static final String USER_BIR_KEY = "birthday";
    public static final String USER_NATION_CODE_KEY = "nation_code";
}
