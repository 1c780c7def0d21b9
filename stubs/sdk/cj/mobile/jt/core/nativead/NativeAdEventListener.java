// Stand-in for the JuTui ad SDK (cj.mobile.jt; vendored classes absent from the tree) (no served artifact): only the members the app calls.
package cj.mobile.jt.core.nativead;

public interface NativeAdEventListener {
    void onAdExposed();
    void onAdClicked();
    void onAdClose();
    void onShowError(cj.mobile.jt.core.modle.AdError p0);
}
