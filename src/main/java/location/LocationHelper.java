/*
 * Reports the device position from the system location service. startLocation checks permission,
 * then whether GPS or network is on, and registers one listener on every enabled provider; each
 * fix is stored as lastLocation and passed to the callback until release removes the listener.
 * getLastLocation falls back to the providers' cached fixes when no fix has arrived yet.
 */
package location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import permission.PermissionHelper;

/**
 * The phone's position from the system's network and GPS providers. startLocation reports every
 * new position to the callback until release; without the permission or with no provider on, the
 * callback hears why instead.
 */
public class LocationHelper {

    public interface LocationCallback {
        void onLocation(Location location);

        default void onNoProvider() {
        }

        default void onDenied() {
        }
    }

    /**
     * Held as the application context, so keeping the helper does not keep an activity alive.
     */
    private final Context context;
    private final LocationManager manager;
    private LocationCallback callback;
    private Location lastLocation;

    /**
     * Called on the main looper; records the fix even when no callback is set, so getLastLocation
     * can return it later.
     */
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            lastLocation = location;
            if (callback != null) {
                callback.onLocation(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationHelper(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public LocationHelper(Fragment fragment) {
        this(fragment.requireContext());
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True when either GPS or network is on; false when no location service is available.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    public boolean hasLocationPermission() {
        return PermissionHelper.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || PermissionHelper.isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @SuppressLint("MissingPermission")
    public Location getLastLocation() {
        // The cache is read only while no fix is known; after that the stored fix is returned as
        // is.
        if (lastLocation == null && hasLocationPermission() && manager != null) {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location known = manager.getLastKnownLocation(provider);
                // Keeps the newer of the two cached fixes by their time, so a stale GPS fix loses
                // to a fresh network one.
                if (known != null && (lastLocation == null || known.getTime() > lastLocation.getTime())) {
                    lastLocation = known;
                }
            }
        }
        return lastLocation;
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        // Permission is checked first, so a user without permission hears onDenied even if every
        // provider is off.
        if (!hasLocationPermission()) {
            if (callback != null) {
                callback.onDenied();
            }
            return;
        }
        if (manager == null || !isLocationEnabled(context)) {
            if (callback != null) {
                callback.onNoProvider();
            }
            return;
        }
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                // Asks for a fix at most every 1000 ms with no minimum distance, delivered on the
                // main thread.
                manager.requestLocationUpdates(provider, 1000L, 0f, listener, Looper.getMainLooper());
            }
        }
    }

    /**
     * Drops the position known so far and asks for a new one.
     */
    public void requestNewLocation() {
        // Removes the old registrations before new ones are made; clearing lastLocation also makes
        // getLastLocation consult the providers' cache again.
        release();
        lastLocation = null;
        startLocation();
    }

    public void release() {
        if (manager != null) {
            manager.removeUpdates(listener);
        }
    }
}
