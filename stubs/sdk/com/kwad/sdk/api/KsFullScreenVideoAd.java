// Stand-in for the Kuaishou ad SDK (no served artifact): only the members the app calls.
package com.kwad.sdk.api;

public class KsFullScreenVideoAd extends KsAd {
    KsFullScreenVideoAd(String posId) {
        super(posId);
    }
}
