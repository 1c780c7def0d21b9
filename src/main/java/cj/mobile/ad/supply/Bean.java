/*
 * Holds one supply ad's fields, each with a getter and setter, for whatever code fills it.
 */
package cj.mobile.ad.supply;

/**
 * One ad from the ad server's own supply: its creative image, the click type and target, and its
 * id for reports.
 */
public class Bean {
    /**
     * The strings start as "" rather than null, so their getters return "" until set. tp starts at
     * 0.
     */
    private String uid = "";
    private String url = "";
    private String t_url = "";
    private int tp;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getT_url() {
        return t_url;
    }

    public void setT_url(String t_url) {
        this.t_url = t_url;
    }

    public int getTp() {
        return tp;
    }

    public void setTp(int tp) {
        this.tp = tp;
    }
}
