/*
 * Config holding circle text content and a list of image URLs.
 */
package com.lordavo.mobile.shop.data.goodslist.model;

import java.util.List;

public class ShopConfigModel {
    public String cirle_content;
    public List<String> cirle_images_url;
}
