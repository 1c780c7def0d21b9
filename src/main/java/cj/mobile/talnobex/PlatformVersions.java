// Stand-in for a class of the insight ad SDK (vendored here as cj.mobile.talnobex) that the tree lacks: only the members its vendored code calls.
package cj.mobile.talnobex;

import ad.render.LifecycleListener;

/** Watches the network while its screen runs, telling its listener when it comes and goes. */
public interface PlatformVersions extends LifecycleListener {
    /**
     * Told true or false by ConnectivityMonitorFactory's monitor on each connectivity broadcast it
     * receives between onStart and onStop.
     */
    interface Listener {
        void onStateChanged(boolean isConnected);
    }
}
