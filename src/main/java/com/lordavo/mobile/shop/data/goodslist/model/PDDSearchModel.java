/*
 * Search response with bind flag and goods; url stays a raw JsonElement whose JSON shape is not
 * fixed.
 */
package com.lordavo.mobile.shop.data.goodslist.model;

import com.google.gson.JsonElement;

import java.util.List;

public class PDDSearchModel {

    public int is_bind;
    public JsonElement url;
    public List<PDDGoodsModel> product;

    public static class BindUrlInfo {
        public String mobile_url;
        public String url;
    }
}
