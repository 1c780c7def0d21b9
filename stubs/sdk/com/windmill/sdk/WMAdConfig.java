// Stand-in for the Sigmob WindMill ad SDK (no served artifact): only the members the app calls.
package com.windmill.sdk;

public class WMAdConfig {
    public static class Builder {
    }
}
