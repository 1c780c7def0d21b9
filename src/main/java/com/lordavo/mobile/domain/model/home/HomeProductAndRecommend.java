/*
 * Bundles home modules: recommend, group-buy and superior product lists, plus rental, hot
 * information and jdun configs.
 */
package com.lordavo.mobile.domain.model.home;

public class HomeProductAndRecommend {
    public ModuleListData<RecommendData> suggest;
    public ModuleListData<GroupBuyGoodsData> groupGoods;
    public ModuleListData<SuperiorProductData> bestGoods;
    public HouseConfig rent;
    public HotInformationConfig hot;
    public JdHuiJiaConfigData jdun;
}
