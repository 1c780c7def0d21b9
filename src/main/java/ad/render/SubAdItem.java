// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

/** A tracking URL that the ad server wants hit at a given time of the ad. */
public class SubAdItem {
    /**
     * Time is 0 and the URL null until set; TmMonitorItem inherits both unchanged.
     */
    private long time;
    private String monitorUrl;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        // No range check: any long, negative included, is stored.
        this.time = time;
    }

    public String getMonitorUrl() {
        return monitorUrl;
    }

    public void setMonitorUrl(String monitorUrl) {
        this.monitorUrl = monitorUrl;
    }
}
