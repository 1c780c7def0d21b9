// Stand-in for the JD Kepler SDK: one page being opened.
package keplertask;

public class KeplerTask {
    public final String url;

    public KeplerTask(String url) {
        this.url = url;
    }
}
