package com.dravovex.adsdk;

public final class R {
    private R() {
    }
}
