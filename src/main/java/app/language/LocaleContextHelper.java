/*
 * Replaces the locale of the app's resources with the one LanguageSettings holds, so strings
 * loaded afterwards through these resources come in that language.
 */
package app.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * 把语言设置中保存的语言应用到应用的资源上
 */
public abstract class LocaleContextHelper {

    public static void init(Context context) {
        Resources resources = context.getResources();
        // Works on a copy, so the live configuration changes only in the single
        // updateConfiguration call below.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(LanguageSettings.getInstance(context).getLocale());
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
