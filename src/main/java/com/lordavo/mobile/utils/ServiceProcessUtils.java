/*
 * Decides whether the running process is the one the manifest assigns to a given service, and
 * answers false whenever that cannot be confirmed. The check first requires a stored agreement
 * version. It then compares the service's declared process with the main process, and with the
 * current process found by pid.
 */
package com.lordavo.mobile.utils;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.util.Log;

import com.lordavo.mobile.base.app.ToolsService;

import java.util.List;

public abstract class ServiceProcessUtils {

    public static boolean isToolsServiceRunning(Context context) {
        return isInServiceProcess(context, ToolsService.class);
    }

    public static boolean isAgreementAccepted(Context context) {
        // A missing preference reads as 0, so only a stored version of 1 or higher counts as
        // accepted.
        boolean agreementAccepted = SharedPrefsUtils.getInt(context, "bsh_v2_default_sp", "accept_agreement_version", 0) >= 1;
        return agreementAccepted;
    }


    public static boolean isInServiceProcess(Context context, Class<? extends Service> serviceClass) {
        if (!isAgreementAccepted(context)) {
            Log.d("AppUtils", " --- isInServiceProcess-未同意协议 --- ");
            return false;
        }

        final PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
        } catch (Exception e) {
            Log.e("AppUtils", String.format("Could not get package info for %s", context.getPackageName()), e);
            return false;
        }

        final String mainProcess = packageInfo.applicationInfo.processName;

        ComponentName component = new ComponentName(context, serviceClass);
        final ServiceInfo serviceInfo;
        try {
            serviceInfo = pm.getServiceInfo(component, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
            // Service is disabled.
            return false;
        }

        // A service that shares the main process cannot be told apart by process name, so false is
        // returned.
        if (serviceInfo.processName.equals(mainProcess)) {
            Log.d("AppUtils", String.format("Did not expect service %s to run in main process %s", serviceClass, mainProcess));
            return false;
        }

        final int myPid = android.os.Process.myPid();

        ActivityManager.RunningAppProcessInfo myProcess = null;

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses may return null; that case, like a pid absent from the list, ends
        // in false below.
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = manager.getRunningAppProcesses();
        if (runningProcesses != null) {
            for (final ActivityManager.RunningAppProcessInfo process : runningProcesses) {
                if (process.pid == myPid) {
                    myProcess = process;
                    break;
                }
            }
        }

        if (myProcess == null) {
            Log.d("AppUtils", String.format("Could not find running process for %d", myPid));
            return false;
        }

        // True only when running inside the service's own declared process; any other app process
        // gives false.
        return myProcess.processName.equals(serviceInfo.processName);
    }
}
