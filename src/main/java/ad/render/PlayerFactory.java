// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

/** Makes the templates' video players, looping as last set. */
public class PlayerFactory {
    /**
     * One shared factory, so a looping setting from any caller applies to every player made
     * afterwards.
     */
    private static final PlayerFactory INSTANCE = new PlayerFactory();
    private boolean looping;

    public static PlayerFactory getInstance() {
        return INSTANCE;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public InsightPlayer createPlayer() {
        // Looping is passed in at creation; later setLooping calls leave existing players as they
        // are.
        return new InsightPlayer(looping);
    }
}
