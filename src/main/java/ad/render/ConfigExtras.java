// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

import com.talnobex.insightvision.openadsdk.entity.insight.AdConfigInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdLayoutInfo;

/** The render settings an ad takes along: from its parsed config, or else from its layout. */
public class ConfigExtras {
    private AdConfigInfo config;
    private AdLayoutInfo layout;

    /**
     * Each factory fills exactly one of the two fields and leaves the other null. An instance
     * therefore carries a config or a layout, never both, and a null argument leaves both null.
     */
    public static ConfigExtras fromConfig(AdConfigInfo config) {
        ConfigExtras extras = new ConfigExtras();
        extras.config = config;
        return extras;
    }

    public static ConfigExtras fromLayout(AdLayoutInfo layout) {
        ConfigExtras extras = new ConfigExtras();
        extras.layout = layout;
        return extras;
    }
}
