// Stand-in for the Youzan shop SDK (com.youzan.androidsdk): the shop's login cookie for the signed-in user.
package com.youzan.androidsdk;

public class YouzanToken {
    private String cookieKey;
    private String cookieValue;

    public String getCookieKey() {
        return cookieKey;
    }

    public void setCookieKey(String cookieKey) {
        this.cookieKey = cookieKey;
    }

    public String getCookieValue() {
        return cookieValue;
    }

    public void setCookieValue(String cookieValue) {
        this.cookieValue = cookieValue;
    }
}
