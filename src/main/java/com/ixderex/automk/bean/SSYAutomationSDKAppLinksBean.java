/*
 * Plain holder for what a deep link carried. It has getters and setters only, with no parsing or
 * checks, so every field stays null until it is set.
 */
package com.ixderex.automk.bean;

import java.util.Map;

/** What a deep link into the app carried: the sharing user, the token, the scheme and the landing page. */
public class SSYAutomationSDKAppLinksBean {
    private String uid;
    private String token;
    private String invitation;
    private String scheme;
    private String url;
    /**
     * setCustome keeps the caller's map itself, so later changes to that map show through
     * getCustome.
     */
    private Map<String, String> custome;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getInvitation() {
        return invitation;
    }

    public void setInvitation(String invitation) {
        this.invitation = invitation;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getCustome() {
        return custome;
    }

    public void setCustome(Map<String, String> custome) {
        this.custome = custome;
    }
}
