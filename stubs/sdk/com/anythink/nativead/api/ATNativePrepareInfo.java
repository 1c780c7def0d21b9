// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.nativead.api;

public class ATNativePrepareInfo {
    public java.util.List<android.view.View> getClickViewList() { return null; }
    public android.view.View getMainImageView() { return null; }
}
