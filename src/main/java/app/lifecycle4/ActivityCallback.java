/*
 * Gives Android activity lifecycle callbacks a single app-specific type, adding no methods of its
 * own.
 */
package app.lifecycle4;

import android.app.Application;

public interface ActivityCallback extends Application.ActivityLifecycleCallbacks {

}
