/*
 * Holds one shop login as four public strings, set by the constructor and read through getters;
 * ShopSession keeps the current instance, and nothing here checks the values, so any field may be
 * null.
 */
package app.shop;

public class SessionInfo {
    public String accountId;
    public String shopId;
    public String token;
    public String userName;

    public SessionInfo(String accountId, String shopId, String token, String userName) {
        this.accountId = accountId;
        this.shopId = shopId;
        this.token = token;
        this.userName = userName;
    }

    public String getShopId() {
        return shopId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return accountId;
    }

    public String getAvatarUrl() {
        return shopId;
    }

    public String getMobile() {
        return token;
    }
}
