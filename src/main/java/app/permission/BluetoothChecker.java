/*
 * Static permission checks for camera, storage, location and Bluetooth, each resolving to
 * hasAllPermissions over a fixed permission array. bluetoothPermissions starts empty and is filled
 * only by hasBluetoothPermission, so callers that read the array directly need that method called
 * first.
 */
package app.permission;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public abstract class BluetoothChecker {
    public static String[] cameraStoragePermissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static String[] cameraPermissions = {Manifest.permission.CAMERA};
    public static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * An empty array makes hasAllPermissions return true, since its loop has nothing to reject.
     */
    public static String[] bluetoothPermissions = new String[0];

    public static boolean hasStoragePermission(Context context) {
        if (hasAllPermissions(context, storagePermissions)) {
            return true;
        }
        return false;
    }

    public static boolean hasBluetoothPermission(Context context) {
        // Android 12(S) 及以上检查 BLUETOOTH_CONNECT，之前的版本检查 BLUETOOTH/BLUETOOTH_ADMIN
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Each call overwrites the shared array with the set that matches the running SDK
            // level.
            bluetoothPermissions = new String[]{Manifest.permission.BLUETOOTH_CONNECT};
        } else {
            bluetoothPermissions = new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};
        }
        if (hasAllPermissions(context, bluetoothPermissions)) {
            return true;
        }
        return false;
    }

    /**
     * Reports whether the default Bluetooth adapter is switched on; the context is not used.
     */
    public static boolean isEnabled(Context context) {
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    public static boolean hasCameraPermission(Context context) {
        if (hasAllPermissions(context, cameraPermissions)) {
            return true;
        }
        return false;
    }

    public static boolean hasLocationPermission(Context context) {
        if (hasAllPermissions(context, locationPermissions)) {
            return true;
        }
        return false;
    }

    public static boolean hasPermission(Context context, String permission) {
        // Any result other than denied counts as granted.
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_DENIED;
    }

    public static boolean hasAllPermissions(Context context, String[] permissions) {
        // Stops at the first missing permission; for example, storage passes only when both read
        // and write external storage are granted.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasCameraAccess(Context context) {
        if (hasAllPermissions(context, cameraPermissions)) {
            return true;
        }
        return false;
    }
}
