/*
 * Mutable holder filled through chained setters that each return this; only ecpm has a getter, and
 * the other fields are read directly.
 */
package ads2;

/**
 * What the network that filled a mediated load reports about itself: its price, creative id,
 * extra data and its id in the mediation.
 */
public class AdNetworkBean {
    public int ecpm;
    public String privateCrid;
    public String listExt;
    public String adnId;

    /**
     * Returning this lets calls chain, for example new AdNetworkBean().setEcpm(300).setAdnId(id).
     */
    public AdNetworkBean setEcpm(int ecpm) {
        this.ecpm = ecpm;
        return this;
    }

    public AdNetworkBean setPrivateCrid(String privateCrid) {
        this.privateCrid = privateCrid;
        return this;
    }

    public AdNetworkBean setListExt(String listExt) {
        this.listExt = listExt;
        return this;
    }

    public AdNetworkBean setAdnId(String adnId) {
        this.adnId = adnId;
        return this;
    }

    public int getEcpm() {
        return ecpm;
    }
}
