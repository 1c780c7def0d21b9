/*
 * Process-wide holder of the EventBus Logger and MainThreadSupport for Android. The static block
 * fills INSTANCE only when reflection finds a main Looper. On a plain JVM, or when loading fails,
 * INSTANCE stays null and isAvailable returns false.
 */
package garraren;

import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.MainThreadSupport;

public abstract class AndroidComponents {
    public static final AndroidComponents INSTANCE;

    static {
        if (AndroidComponentsLoader.isMainLooperPresent()) {
            INSTANCE = AndroidComponentsLoader.loadAndroidComponents();
        } else {
            INSTANCE = null;
        }
    }

    public final Logger logger;
    public final MainThreadSupport mainThreadSupport;

    public AndroidComponents(Logger logger, MainThreadSupport mainThreadSupport) {
        this.logger = logger;
        this.mainThreadSupport = mainThreadSupport;
    }

    public static boolean isAvailable() {
        return (INSTANCE != null);
    }

    public static AndroidComponents getInstance() {
        return INSTANCE;
    }
}
