/*
 * Background service that, when started through start, opens the app's launch screen one second
 * later on the main thread. start marks its intent with code 100, and onStartCommand acts only on
 * that code before returning START_STICKY. stop looks the service up in the system's
 * running-service list and stops it only when found.
 */
package com.lordavo.mobile.base.app;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 工具类服务，收到启动指令后延迟拉起应用的启动界面
 */
public class ToolsService extends Service {
    public Handler handler;
    public static boolean isServiceRunning(Context mContext, Class<?> clazz) {
        // Stays false when no running entry has this class name or the ActivityManager is
        // unavailable.
        boolean isRunning = false;
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = null;
        if (manager != null) {
            // Integer.MAX_VALUE asks for every running service the system will report.
            services = manager.getRunningServices(Integer.MAX_VALUE);
        }
        if (services == null) {
            return false;
        }
        String serviceName = clazz.getName();
        for (int i = 0; i < services.size(); i++) {
            // Entries are matched by fully qualified class name.
            if (serviceName.equals(services.get(i).service.getClassName())) {
                isRunning = true;
                break;
            }
        }

        return isRunning;
    }


    private void launchApp() {
        try {
            Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // Any failure here, including a null launch intent, is caught and printed.
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ToolsService.class);
        // onStartCommand schedules a launch only for this code.
        intent.putExtra("intentCode", 100);
        context.startService(intent);
    }

    public static void stop(Context context) {
        boolean isRunning = isServiceRunning(context, ToolsService.class);
        if (isRunning) {
            // Logged as an error-level message before stopping.
            Log.e("ToolsService", "工具服务运行中");
            try {
                Intent stopIntent = new Intent(context, ToolsService.class);
                context.stopService(stopIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created here so it exists before any onStartCommand and posts onto the main looper.
        handler = new Handler(Looper.getMainLooper());

    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // START_STICKY 重启时 intent 可能为 null
        if (intent != null && intent.getIntExtra("intentCode",0)==100) {
            // Delays the launch by 1000 ms; repeated start calls each post another launch.
            handler.postDelayed(this::launchApp, 1000);
        }
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported.
        return null;
    }

}
