// Stand-in for the JuTui ad SDK (cj.mobile.jt; vendored classes absent from the tree) (no served artifact): only the members the app calls.
package cj.mobile.jt.core.nativead;

public interface JuTuiNativeAdLoadListener {
    void onAdLoadSuccess(java.util.List<cj.mobile.jt.core.nativead.JuTuiNativeAdData> p0);
    void onAdLoadFail(cj.mobile.jt.core.modle.AdError p0);
}
