// Stand-in for a class of the insight ad SDK's download layer that the tree lacks: only the members its vendored code calls.
package com.talnobex.insightvision.openadsdk.download;

/** A download request: the ad's download data. */
public class f_2 {
    private h_2 download;

    public f_2(h_2 download) {
        this.download = download;
    }

    public h_2 d() {
        return download;
    }
}
