// Stand-in for the JD ad SDK (no served artifact): only the members the app calls.
package com.jd.ad.sdk.dl.model;

public class JADSlot {
    public static class Builder {
    }
}
