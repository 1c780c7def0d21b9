/*
 * List response with more and search urls; Gson fills productList from productResVoList and
 * bannerList from bannerResVoList.
 */
package com.lordavo.mobile.domain.model.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JDHuiJiaListData {
    public String moreUrl;
    public String searchUrl;
    @SerializedName("productResVoList")
    public List<JDHuiJiaProductData> productList;
    @SerializedName("bannerResVoList")
    public List<JDHuiJiaBannerData> bannerList;
}
