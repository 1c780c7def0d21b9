// Stand-in for the JD Kepler SDK: its texts by key (the key itself here).
package keplerres;

public class KeplerStrings {
    private static final KeplerStrings INSTANCE = new KeplerStrings();

    public static KeplerStrings getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return key;
    }
}
