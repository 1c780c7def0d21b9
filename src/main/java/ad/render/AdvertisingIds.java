// Stand-in for the insight ad SDK's advertising ids: this stand-in reads none.
package ad.render;

public class AdvertisingIds {
    /**
     * Always the empty string, so callers never get null.
     */
    public static String getAa() {
        return "";
    }
}
