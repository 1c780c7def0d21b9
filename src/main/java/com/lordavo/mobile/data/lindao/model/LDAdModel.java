/*
 * Holds one ad's ID, creative type, url with its md5, landing URL and title.
 */
package com.lordavo.mobile.data.lindao.model;

public class LDAdModel {
    public String creativeType;
    public String adId;
    public String url;
    public String md5;
    public String landingUrl;
    public String title;
}
