package com.lordavo.mobile.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;

import app.constants2.AppContextHolder;

/**
 * Whether the phone has Bluetooth LE and whether Bluetooth is switched on.
 */
public abstract class BleUtils {

    public static boolean isBleSupported() {
        return BluetoothAdapter.getDefaultAdapter() != null && AppContextHolder.getContext() != null
                && AppContextHolder.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static boolean isSupported() {
        return isBleSupported();
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isBleEnabled() {
        return isBluetoothEnabled();
    }

    public static boolean isOpen() {
        return isBluetoothEnabled();
    }
}
