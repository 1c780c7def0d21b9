// Stand-in for a class of the insight ad SDK (vendored here as cj.mobile.talnobex) that the tree lacks: only the members its vendored code calls.
package cj.mobile.talnobex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Makes network monitors that listen for connectivity broadcasts while their screen is started. */
public class ConnectivityMonitorFactory {
    public PlatformVersions create(Context context, PlatformVersions.Listener listener) {
        // Registers and unregisters on the application context, so both calls use the same context
        // and the receiver is not tied to the screen's own context.
        Context appContext = context.getApplicationContext();
        return new PlatformVersions() {
            // Keeps onStart and onStop idempotent: a second onStart does not register twice, and
            // an onStop without a start skips unregisterReceiver, which would throw
            // IllegalArgumentException.
            private boolean registered;
            private final BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    // Reads the current state on every broadcast instead of reading the intent's
                    // extras.
                    listener.onStateChanged(isConnected(c));
                }
            };

            @Override
            public void onStart() {
                if (!registered) {
                    appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                    registered = true;
                }
            }

            @Override
            public void onStop() {
                if (registered) {
                    appContext.unregisterReceiver(receiver);
                    registered = false;
                }
            }

            @Override
            public void onDestroy() {
            }
        };
    }

    private static boolean isConnected(Context context) {
        // Reports false when there is no connectivity service or no active network.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
