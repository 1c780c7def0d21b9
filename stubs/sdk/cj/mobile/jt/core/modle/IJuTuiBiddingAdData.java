// Stand-in for the JuTui ad SDK (cj.mobile.jt, vendored classes absent from the tree): only the members the app calls.
package cj.mobile.jt.core.modle;

public interface IJuTuiBiddingAdData {
    enum LOSS_REASON {
        OTHER, PRICE_FILTER
    }

    int getEcpm();

    void notifyWin(int price);

    void notifyLoss(int price, LOSS_REASON reason, String winner);
}
