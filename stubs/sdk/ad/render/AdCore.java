// Stand-in for the insight ad SDK's core (package ad.render of its vendored renderer; no served artifact): only the members the app calls.
package ad.render;

public class AdCore {
    private static final AdCore INSTANCE = new AdCore();
    private Object listener;

    public static AdCore getInstance() {
        return INSTANCE;
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }
}
