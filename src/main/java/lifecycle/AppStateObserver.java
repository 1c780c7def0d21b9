/*
 * Holds only the Callback that is told whether the app went to the background.
 */
package lifecycle;

/**
 * The app's switches between foreground and background, as the activity tracker sees them.
 */
public abstract class AppStateObserver {

    public interface Callback {
        void onStateChanged(boolean background);
    }
}
