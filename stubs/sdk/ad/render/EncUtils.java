// Stand-in for the insight ad SDK's config utility (package ad.render of its vendored renderer; no served artifact): only the members the app calls.
package ad.render;

import java.util.List;

/** Joins the pieces of an ad's config, in order, into one text. */
public final class EncUtils {
    private EncUtils() {
    }

    public static String join(List<String> pieces) {
        StringBuilder builder = new StringBuilder();
        for (String piece : pieces) {
            if (piece != null) {
                builder.append(piece);
            }
        }
        return builder.toString();
    }
}
