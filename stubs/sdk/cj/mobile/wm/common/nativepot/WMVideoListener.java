// Stand-in for the WM ad SDK (cj.mobile.wm; vendored classes absent from the tree) (no served artifact): only the members the app calls.
package cj.mobile.wm.common.nativepot;

public interface WMVideoListener {
    void onStart();
    void onStop();
    void onComplete();
    void onError(String p0);
}
