// Stand-in for the WM ad SDK (cj.mobile.wm, vendored classes absent from the tree): only the members the app calls.
package cj.mobile.wm.common.nativepot;

public class WMVideoOption {
    public void setAutoPlay(boolean autoPlay) {
    }

    public void setSilence(boolean silence) {
    }
}
