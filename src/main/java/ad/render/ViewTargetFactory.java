// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

/** The lifecycle of the screen an image request manager serves. */
public interface ViewTargetFactory {
    /**
     * Registers a listener for the screen's lifecycle changes; whether several may register is up
     * to the implementation.
     */
    void addListener(LifecycleListener listener);
}
