/*
 * Parses a banner list response into BannerItem objects that each hold an image and a url.
 * parseBannerList returns a list only when code is 200 and data is an array: the list is empty if
 * data has no entries, otherwise it holds one item per object in order. It returns null for empty
 * input, another code, or any JSON error, including an entry that lacks image or url, which also
 * discards the items already parsed.
 */
package com.ixderex.automk.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerItem {
    public String url;
    public String image;

    public static List<BannerItem> parseBannerList(String string) {
        try {
            if (!TextUtils.isEmpty(string)) {
                JSONObject object = new JSONObject(string);
                int code = object.getInt("code");
                if (code == 200) {
                    JSONArray array = object.getJSONArray("data");
                    List<BannerItem> bannerItemList = new ArrayList<>();
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject itemObject = array.getJSONObject(i);
                            if (itemObject != null) {
                                BannerItem item = new BannerItem();
                                String image = itemObject.getString("image");
                                String url = itemObject.getString("url");

                                item.url = url;
                                item.image = image;
                                bannerItemList.add(item);
                            }
                        }
                    }
                    return bannerItemList;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
