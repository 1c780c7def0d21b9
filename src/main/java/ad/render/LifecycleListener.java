// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

/** Told when the screen that holds image requests starts, stops or goes away. */
public interface LifecycleListener {
    /**
     * These callbacks take no arguments, so a listener added to several screens cannot tell which
     * one changed.
     */
    void onStart();

    void onStop();

    void onDestroy();
}
