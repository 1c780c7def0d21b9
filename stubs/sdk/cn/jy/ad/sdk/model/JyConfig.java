// Stand-in for the JY ad SDK (no served artifact): only the members the app calls.
package cn.jy.ad.sdk.model;

public class JyConfig {
    public static class Builder {
    }
}
