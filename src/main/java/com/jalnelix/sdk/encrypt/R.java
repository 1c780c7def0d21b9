package com.jalnelix.sdk.encrypt;

public final class R {
    private R() {}
}
