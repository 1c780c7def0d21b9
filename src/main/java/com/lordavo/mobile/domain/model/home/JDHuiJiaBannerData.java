/*
 * Banner holding a title, target url and image url.
 */
package com.lordavo.mobile.domain.model.home;

public class JDHuiJiaBannerData {
    public String title;
    public String url;
    public String imageUrl;
}
