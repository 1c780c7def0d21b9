/*
 * Reads the OAID from DeviceInfo synchronously when getDeviceIds is called. A non-empty id goes
 * first to onOaid and then to OnIdsAvalid on the same updater. An empty id or a null updater ends
 * the call silently.
 */
package com.lordavo.mobile.business.ad;

import android.content.Context;
import android.text.TextUtils;

import ads.core.DeviceInfo;

/**
 * Reads the device's advertising id (OAID) for the ad SDK. Only an id the device has already
 * handed out is reported; without one the updater hears nothing.
 */
public class OaidHelper {
    private final AppIdsUpdater updater;

    public OaidHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void getDeviceIds(Context context) {
        String oaid = DeviceInfo.getOaid(context);
        if (!TextUtils.isEmpty(oaid) && updater != null) {
            updater.onOaid(oaid);
            updater.OnIdsAvalid(oaid);
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid);

        void onOaid(String oaid);
    }
}
