/*
 * Checked exception carrying two URL strings, mobileUrl and url, fixed at construction; it sets no
 * message or cause.
 */
package com.lordavo.mobile.shop.data.exception;

public class PDDSearchAuthException extends Exception {
    private String mobileUrl;
    private String url;

    public PDDSearchAuthException(String mobileUrl, String url) {
        this.mobileUrl = mobileUrl;
        this.url = url;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public String getUrl() {
        return url;
    }

}
