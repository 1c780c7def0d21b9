// Stand-in for the TopOn (AnyThink) WM adapter's bidding wrapper (no served artifact): only the members the app calls.
package bidding;

/** The network ad that a C2S bid was won with. */
public class BiddingAdWrapper {
    public final Object ad;

    public BiddingAdWrapper(Object ad) {
        this.ad = ad;
    }
}
