/*
 * Reports network connectivity and lets callers wait for it. Between register() and unregister(),
 * connectivityReceiver turns each connectivity broadcast into a NetworkSnapshot and pushes it into
 * statusSubject. observeState returns the active network at once when it is available, or else the
 * subject filtered to available snapshots. observeStatus reduces this to true, either once right
 * away or for each later available snapshot. Each snapshot packs availability, connection type and
 * a generation group into one int.
 */
package com.lordavo.mobile.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.core.net.ConnectivityManagerCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class NetworkUtils implements StatusProvider {

    public Context context;
    public ConnectivityManager connectivityManager;
    /**
     * BehaviorSubject replays its latest snapshot to each new subscriber, so a subscriber arriving
     * after an available broadcast sees it at once; the subject stays empty until register() has
     * run and a broadcast arrives.
     */
    public BehaviorSubject<Checker> statusSubject = BehaviorSubject.create();

    public static class NetworkSnapshot implements Checker {
        /**
         * Example: available Wi-Fi gives 0x100 | 3 | 0x10 = 0x113, and available LTE gives 0x100 |
         * 2 | 0x40 = 0x142; connection types 0 to 4 stay below 0x10 and generation groups 0x10 to
         * 0x40 stay below 0x100, so the parts do not overlap.
         */
        public int flags;
        public String typeName;

        public NetworkSnapshot(boolean isConnected, int connectionType, int networkGeneration, String typeName) {
            // bit 0x100 marks an available network, the lower bits hold connection type and generation
            flags = (isConnected ? 0x100 | connectionType : connectionType) | networkGeneration;
            this.typeName = typeName;
        }

        @Override
        public boolean isSatisfied() {
            // Only the availability bit counts here; type and generation are ignored.
            return (flags & 0x100) == 0x100;
        }
    }

    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo networkInfo = ConnectivityManagerCompat.getNetworkInfoFromBroadcast(connectivityManager, intent);
            // A broadcast without network info yields null and is not emitted; exceptions thrown
            // from onNext are swallowed inside the receiver.
            Checker checker = toSnapshot(networkInfo);
            if (checker != null) {
                try {
                    statusSubject.onNext(checker);
                } catch (Exception ignore) {
                }
            }
        }
    };

    public NetworkUtils(Context context) {
        this.context = context;
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * info must be non-null because getType is called unguarded, and toSnapshot checks this first.
     * Non-mobile networks fall back to 0x10. Listed mobile subtypes are grouped into 0x20, 0x30 or
     * 0x40, an unlisted subtype named TD-SCDMA, WCDMA or CDMA2000 in any case goes to 0x30, and
     * any other unlisted subtype gets 0x10.
     */
    public static int getNetworkGeneration(NetworkInfo info) {
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GSM:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return 0x20;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return 0x30;
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    return 0x40;
                default:
                    String subtypeName = info.getSubtypeName();
                    if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                            || subtypeName.equalsIgnoreCase("WCDMA")
                            || subtypeName.equalsIgnoreCase("CDMA2000")) {
                        return 0x30;
                    } else {
                        return 0x10;
                    }
            }
        }
        return 0x10;
    }

    public static int getConnectionType(NetworkInfo info) {
        int connectionType;
        // A null or unavailable network gives 0 whatever its type, so an unavailable Wi-Fi
        // snapshot carries type 0 but still has generation group 0x10.
        if (info == null || !info.isAvailable()) {
            connectionType = 0;
        } else if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            connectionType = 4;
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            connectionType = 3;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            connectionType = 2;
        } else {
            connectionType = 1;
        }
        return connectionType;
    }

    public NetworkSnapshot toSnapshot(NetworkInfo info) {
        if (info == null)
            return null;
        boolean isAvailable = info.isAvailable();
        return new NetworkSnapshot(isAvailable, getConnectionType(info), getNetworkGeneration(info), info.getTypeName());
    }

    /**
     * Check if there is any connectivity
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isNetworkAvailable(Context context) {
        // Static form of isAvailable that uses the given context's ConnectivityManager; a null or
        // unavailable active network gives false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return (info != null && info.isAvailable());
    }

    public void register() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Must be paired with unregister() on the same instance; until it runs, statusSubject
        // receives nothing, so observeState on an offline device waits without emitting.
        context.registerReceiver(connectivityReceiver, intentFilter);
    }

    /**
     * Ignores its argument; it serves as a method reference that maps each available snapshot to
     * true.
     */
    public static Boolean toTrue(Checker checker) {
        return true;
    }

    @Override
    public Observable<Boolean> observeStatus() {
        if (isAvailable()) {
            return Observable.just(true);
        }
        // Reached only when offline now; observeState checks the current state again, then waits
        // on statusSubject, and each later available snapshot emits true.
        return observeState().map(NetworkUtils::toTrue);
    }

    @Override
    public boolean isAvailable() {
        // A null connectivityManager, which results if the service lookup returned null, counts as
        // unavailable.
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }

    public Checker getCurrentState() {
        return connectivityManager != null ? toSnapshot(connectivityManager.getActiveNetworkInfo()) : null;
    }

    public Observable<Checker> observeState() {
        Checker currentChecker = getCurrentState();
        // Returns a one-item Observable when the network is already available, so subscribers do
        // not depend on a broadcast having arrived.
        if (currentChecker != null && currentChecker.isSatisfied()) {
            return Observable.just(currentChecker);
        } else {
            return statusSubject.filter(Checker::isSatisfied);
        }
    }

    public void unregister() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // so this call must follow register().
        context.unregisterReceiver(connectivityReceiver);
    }
}
