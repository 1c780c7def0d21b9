/*
 * Checks whether a Service class is running by matching its fully qualified class name against
 * ActivityManager's list of running services.
 */
package util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public abstract class ServiceUtils {

    /** Check if the stated service is currently running. **/
    public static boolean isServiceRunning(Context context, Class serviceIntent) {

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // A missing ActivityManager or a null list yields false, and Integer.MAX_VALUE asks for
        // the whole list; since Android 8.0, this call reports only the caller's own services.
        List<ActivityManager.RunningServiceInfo> serviceList = (manager != null) ? manager.getRunningServices(Integer.MAX_VALUE) : null;

        if (serviceList == null) {
            return false;
        }

        String serviceName = serviceIntent.getName();
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceName.equals(serviceList.get(i).service.getClassName()))
                return true;
        }

        return false;
    }
}
