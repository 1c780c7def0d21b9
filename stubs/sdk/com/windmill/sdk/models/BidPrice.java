// Stand-in for the Sigmob WindMill ad SDK (no served artifact): only the members the app calls.
package com.windmill.sdk.models;

public class BidPrice {
    public static final String CNY = "CNY";
    private final String price;
    private final String currency;

    public BidPrice(String price, String currency) {
        this.price = price;
        this.currency = currency;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }
}
