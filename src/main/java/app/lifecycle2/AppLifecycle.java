/*
 * Hooks for application startup: base-context attachment, creation, and a separate initialization
 * step.
 */
package app.lifecycle2;

import android.app.Application;
import android.content.Context;

public interface AppLifecycle {

    void attachBaseContext(Context base);

	void onAppCreate(Application application);

	void onAppInit(Application application);
}
