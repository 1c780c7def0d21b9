// Stand-in for the insight ad SDK's JSON utility (package ad.render of its vendored renderer; no served artifact): only the members the app calls.
package ad.render;

import com.google.gson.Gson;

/** Reads a JSON text into the given class. */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> T parse(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
