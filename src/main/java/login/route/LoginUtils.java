/*
 * Static helpers for the login screens: comeFrom tags to labels, a per-phone login-failure
 * counter, phone normalizing, per-nation length limits, and a span that forces the default
 * typeface on hint text. Failure records live as one JSON list under the login_fail_data key of
 * KeyValueStore. recordLoginFail, clearLoginFail and removeExpiredLoginFails each load the whole
 * list, change it and save it all back. Each lookup by phone first passes the number through
 * normalizePhone, so a stored number and a typed one compare in the same form.
 */
package login.route;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.MetricAffectingSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.lordavo.mobile.modules.login.model.LoginFailData;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.EditTextUtils;
import com.lordavo.mobile.utils.JsonUtils;
import com.lordavo.mobile.utils.KeyValueStore;
import com.lordavo.mobile.widget.dialog.NationCodeDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class LoginUtils {

    /**
     * Any tag outside 1 to 4 yields an empty string; 3 is the tag navigateLogin sends and 4 the
     * one navigateResetPassword sends.
     */
    public static String getSourceLabel(int comeFrom){
        switch (comeFrom){
            case 1:
                return "register";
            case 2:
                return "quick-bind";
            case 3:
                return "vail-login";
            case 4:
                return "reset-pwd";
        }
        return "";
    }

    /**
     * Unlike getSourceLabel, tags 1 and 3 share one name here.
     */
    public static String getSourceName(int comeFrom){
        switch (comeFrom){
            case 1:
            case 3:
                return "login-register";
            case 2:
                return "quick-bind";
            case 4:
                return "reset-pwd";
        }
        return "";
    }

    public static void bindViews(View backView, View activityRootView) {
    }

    public static void bindKeyboard(final EditText editText, Activity activity) {
        EditTextUtils.requestFocusAndAdjust(editText, activity);
    }

    public static void clearInput(final EditText text) {
        EditTextUtils.disableTextSelection(text);
    }

    /**
     * 判断是否联网
     */
    public static boolean isNoNetwork(Context context) {
        // True for a null context; otherwise the result is whatever AppUtils.checkNetworkEnabled
        // returns.
        return context == null || AppUtils.checkNetworkEnabled(context);
    }

    //失败次数
    public static void saveLoginFailData(List<LoginFailData> dataList) {
        // Replaces the whole stored list; an empty list is still written.
        String jsonString = JsonUtils.toJson(dataList);
        Log.i("myinfo", " --- saveLoginFailData-jsonString --- " + jsonString);
        KeyValueStore.getInstance().put("login_fail_data", jsonString);
    }

    public static void recordLoginFail(String phone) {
        phone = normalizePhone(phone);
        List<LoginFailData> dataList = getLoginFailData();
        for (int i = 0; i < dataList.size(); i++) {
            LoginFailData model = dataList.get(i);
            // Only the first match is updated, getting one more failure and a fresh timestamp.
            if (phone.equals(model.loginPhoneNumber)) {
                model.loginTimes = model.loginTimes + 1;
                model.loginTimeStap = System.currentTimeMillis();
                LoginUtils.saveLoginFailData(dataList);
                return;
            }
        }
        // No record exists yet, so a new one starts at 1. Example: three failures for one number
        // leave loginTimes at 3, stamped with the time of the last.
        LoginFailData loginFailData = new LoginFailData();
        loginFailData.loginTimes = 1;
        loginFailData.loginTimeStap = System.currentTimeMillis();
        loginFailData.loginPhoneNumber = phone;
        dataList.add(loginFailData);
        LoginUtils.saveLoginFailData(dataList);
    }

    /**
     * Only an existing record is reset, to 0 with its timestamp kept; an unknown phone writes
     * nothing.
     */
    public static void clearLoginFail(String phone) {
        phone = normalizePhone(phone);
        List<LoginFailData> dataList = getLoginFailData();
        for (int i = 0; i < dataList.size(); i++) {
            LoginFailData model = dataList.get(i);
            if (phone.equals(model.loginPhoneNumber)) {
                model.loginTimes = 0;
                LoginUtils.saveLoginFailData(dataList);
                return;
            }
        }
    }

    //删除超过12小时的登录失败记录
    public static void removeExpiredLoginFails() {
        List<LoginFailData> dataList = getLoginFailData();
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        // Walks backwards so removing index i does not shift the records still to be checked.
        for (int i = dataList.size() - 1; i >= 0; i--) {
            LoginFailData model = dataList.get(i);
            long localLoginTimesTap = model.loginTimeStap;
            long currentLoginTimesTap = System.currentTimeMillis();
            // The age must exceed 43,200,000 ms, which still fits in an int; a record exactly that
            // old stays.
            if (currentLoginTimesTap - localLoginTimesTap > 1000 * 60 * 60 * 12) {
                dataList.remove(i);
            }
        }
        // Saves even when nothing expired.
        LoginUtils.saveLoginFailData(dataList);
    }

    /**
     * 读取登录失败记录
     */
    public static List<LoginFailData> getLoginFailData() {
        String json = KeyValueStore.getInstance().getString("login_fail_data");
        List<LoginFailData> dataList = parseJson(json, new TypeToken<List<LoginFailData>>() {
        }.getType());
        // Whenever parsing yields null, a fresh empty list is returned, so callers can add to the
        // result directly.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    /**
     * Returns the first match's count, or 0; expired records still count until
     * removeExpiredLoginFails runs.
     */
    public static int getLoginTimes(String phone) {
        phone = normalizePhone(phone);
        List<LoginFailData> dataList = getLoginFailData();
        for (int i = 0; i < dataList.size(); i++) {
            LoginFailData model = dataList.get(i);
            if (phone.equals(model.loginPhoneNumber)) {
                return model.loginTimes;
            }
        }
        return 0;
    }

    public static String formatNumber(String nationCode, String mobile) {
        return AppUtils.formatPhoneNumber(nationCode, mobile);
    }

    public static String normalizePhone(String phone) {
        return AppUtils.removeSpaces(phone);
    }

    public static String maskPhone(String phone) {
        return AppUtils.stripPlusSign(phone);
    }

    public static int getNationIndex(String nation) {
        return NationCodeDialog.getNationDialogIndex(nation);
    }

    /**
     * 为文本设置默认字体
     */
    public static CharSequence applyDefaultTypeface(CharSequence hint) {
        // Null and empty hints come back as they are, with no span.
        if (hint == null || hint.length() == 0) {
            return hint;
        }
        final SpannableString defaultTypefaceHint = new SpannableString(hint);
        // The span covers the whole hint; the inclusive flags let it extend to text inserted at
        // either end if the text is later edited.
        defaultTypefaceHint.setSpan(new DefaultTypefaceSpan(), 0, hint.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return defaultTypefaceHint;
    }

    /**
     * The generic result is unchecked: the caller's variable type must match the Type passed in.
     */
    public static <E> E parseJson(String json, Type type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * Sets Typeface.DEFAULT for measuring as well as drawing, so the text is sized with the same
     * font it is drawn in.
     */
    public static class DefaultTypefaceSpan extends MetricAffectingSpan {
        @Override
        public void updateDrawState(TextPaint tp) {
            applyTypeface(tp, 0);
        }

        @Override
        public void updateMeasureState(TextPaint p) {
            applyTypeface(p, 0);
        }

        public static void applyTypeface(Paint p, int flags) {
            p.setTypeface(Typeface.DEFAULT);
        }
    }

    public static int getPhoneLength(String nationcode) {
        if (TextUtils.isEmpty(nationcode)) {
            return 13;
        }
        // Every plus sign is removed, so +852 and 852 both give 8; 853 and 65 also give 8, 886
        // gives 9, and any other or empty code gives 13.
        if (nationcode.contains("+")) {
            nationcode = nationcode.replace("+", "");
        }
        int length = 13;
        switch (nationcode) {
            case "852":
                length = 8;
                break;
            case "853":
                length = 8;
                break;
            case "886":
                length = 9;
                break;
            case "65":
                length = 8;
                break;
            default:
                break;
        }
        return length;
    }


}
