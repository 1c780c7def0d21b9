// Stand-in for the Sigmob WindMill ad SDK (no served artifact): only the members the app calls.
package com.windmill.sdk.models;

public class BidPrice {
    public static final int CNY = 799;
}
