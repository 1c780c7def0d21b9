/*
 * A static flag checked under the class lock makes the TBS settings apply at most once per
 * process, however often init runs.
 */
package startup;

import com.tencent.smtt.export.external.TbsCoreSettings;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

/**
 * Starts the X5 web engine once in the process, before the first YouZan shop page: its core is
 * loaded through the speedy class loader and a dex loader service.
 */
public class ProcessInitializer {

    public static boolean initialized;

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        // The flag is set before the settings are applied, so an exception in initTbsSettings
        // leads to no second attempt.
        initialized = true;
        HashMap<String, Object> settings = new HashMap<>();
        settings.put(TbsCoreSettings.TBS_SETTINGS_USE_SPEEDY_CLASSLOADER, true);
        settings.put(TbsCoreSettings.TBS_SETTINGS_USE_DEXLOADER_SERVICE, true);
        QbSdk.initTbsSettings(settings);
    }
}
