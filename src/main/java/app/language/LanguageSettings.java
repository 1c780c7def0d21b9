/*
 * Keeps the app's language choice. The selected index is stored in a private SharedPreferences
 * file, while the current Locale is held only in memory and starts as Locale.CHINA. getInstance
 * creates one shared object on first use, with double-checked locking.
 */
package app.language;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class LanguageSettings {

    public final String prefsName = "language_setting";
    public final SharedPreferences prefs;

    public final String selectKey = "language_select";
    public final String systemKey = "system_language";
    public Locale locale = Locale.CHINA;

    /**
     * volatile lets the unlocked first check see a fully built instance.
     */
    public volatile static LanguageSettings instance;

    public LanguageSettings(Context context) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's context opens the preferences, and contexts passed on later calls
     * are ignored.
     */
    public static LanguageSettings getInstance(Context context) {
        if (instance == null) {
            synchronized (LanguageSettings.class) {
                if (instance == null) {
                    instance = new LanguageSettings(context);
                }
            }
        }
        return instance;
    }

    public int getSelectedLanguage() {
        // Gives 0 when no index has been saved yet.
        return prefs.getInt(selectKey, 0);
    }

    public Locale getLocale() {

        return locale;
    }

    public void saveSelectedLanguage(int languageIndex) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(selectKey, languageIndex);
        // commit writes before it returns, so the saved index can be read straight afterwards.
        editor.commit();
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }
}
