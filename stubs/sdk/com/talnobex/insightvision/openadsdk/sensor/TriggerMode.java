// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.sensor;

/**
 * A sensor trigger, named by its uri (for example "AdSensorHelper://ON_SHAKE").
 */
public class TriggerMode {
    private final String uri;

    private TriggerMode(String uri) {
        this.uri = uri;
    }

    public static TriggerMode parse(String uri) {
        return new TriggerMode(uri);
    }

    public String getUri() {
        return uri;
    }
}
