// Stand-in for the insight ad SDK's environment (package ad.render of its vendored renderer; no served artifact): only the members the app calls.
package ad.render;

import android.app.Application;

public class AdEnvironment {
    private static final AdEnvironment INSTANCE = new AdEnvironment();
    private Application application;

    public static AdEnvironment getInstance() {
        return INSTANCE;
    }

    public void attach(Application application) {
        this.application = application;
    }
}
