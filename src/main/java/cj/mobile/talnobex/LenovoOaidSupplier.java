/*
 * Obtains an OAID by binding to a device-identifier service and reading the value through
 * DeviceIdInterface. The caller is blocked until the value arrives or a short timeout passes. The
 * connection callback stores the result in a field, which resolvePath returns after unbinding.
 */
package cj.mobile.talnobex;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import ad.render.Logger2;
import ad.render.PathProvider;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * @Description 联想服务监听
 */
public class LenovoOaidSupplier implements PathProvider {
    /**
     * Kept between calls: a call that times out or fails returns whatever an earlier call stored,
     * or null if none did.
     */
    public String oaid;

    public LenovoOaidSupplier() {
    }

    @Override
    public String resolvePath(Context context) {
        if (context == null) {
            return null;
        }
        // Released by either callback: after a successful or failed read on connect, or on
        // disconnect.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        ServiceConnection serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    DeviceIdInterface deviceIdInterface = DeviceIdInterface.Stub.asInterface(service);
                    oaid = deviceIdInterface.getOaid();
                    Logger2.info("LenovoDeviceIdSupplier", "Service onServiceConnected  oaid", oaid);
                } catch (Exception e) {
                    Logger2.error("LenovoDeviceIdSupplier", e);
                } finally {
                    countDownLatch.countDown();
                }
            }
            @Override
            public void onServiceDisconnected(ComponentName name) {
                Logger2.warn("LenovoDeviceIdSupplier", "Service onServiceDisconnected");
                countDownLatch.countDown();
            }
        };
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
        intent.setComponent(componentName);
        Logger2.debug("LenovoDeviceIdSupplier", "bindService begin");
        boolean result = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        Logger2.debug("LenovoDeviceIdSupplier", (result ? "bindService Successful!" : "bindService Failed!"));
        try {
            // Waits at most 500 ms, and a timeout or interruption is ignored. ServiceConnection
            // callbacks are delivered on the main thread, so this wait can be satisfied only when
            // resolvePath runs on another thread.
            countDownLatch.await(500, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
        }
        try {
            // Unbinding is attempted even when binding failed, and any exception from it is
            // discarded.
            context.unbindService(serviceConnection);
        } catch (Throwable e) {
        }
        Logger2.info("LenovoDeviceIdSupplier", "getOAID oaid", oaid);
        return oaid;
    }
}
