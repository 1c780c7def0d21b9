// Stand-in for the Kuaishou ad SDK (no served artifact): only the members the app calls.
package com.kwad.sdk.api;

public interface KsInitCallback {
    void onSuccess();
    void onFail(int p0, String p1);
}
