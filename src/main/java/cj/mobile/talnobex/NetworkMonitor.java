// Stand-in for a class of the insight ad SDK's download layer that the tree lacks: only the members its vendored code calls.
package cj.mobile.talnobex;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.talnobex.insightvision.openadsdk.proxy.InsightProxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells its listeners the network type each time the default network comes or goes (-1: none). */
public class NetworkMonitor {
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile NetworkMonitor instance;
    /**
     * Copy-on-write, so notifyListeners can iterate on the connectivity callback's thread while
     * another thread adds a listener.
     */
    private final List<NetworkListener> listeners = new CopyOnWriteArrayList<>();
    private final ConnectivityManager manager;

    public interface NetworkListener {
        void onNetworkChanged(int networkType);
    }

    private NetworkMonitor() {
        // InsightProxy.getApplication() must already return the application before the first
        // getInstance call.
        manager = (ConnectivityManager) InsightProxy.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Registered once, for the life of the single instance.
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // These callbacks run on ConnectivityManager's callback thread, not necessarily
                // the main thread, and listeners are called there.
                notifyListeners();
            }

            @Override
            public void onLost(Network network) {
                notifyListeners();
            }
        });
    }

    public static NetworkMonitor getInstance() {
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor();
                }
            }
        }
        return instance;
    }

    public boolean isConnected() {
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void addListener(NetworkListener listener) {
        // Ignores null, and ignores a listener already present by equals, so none is notified
        // twice.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void notifyListeners() {
        NetworkInfo info = manager.getActiveNetworkInfo();
        // ConnectivityManager type constants are used, for example TYPE_WIFI 1 or TYPE_MOBILE 0,
        // and -1 means no connected network. After onLost, the type is that of whichever network
        // is active at that moment.
        int type = info != null && info.isConnected() ? info.getType() : -1;
        for (NetworkListener listener : listeners) {
            listener.onNetworkChanged(type);
        }
    }
}
