/*
 * Groups home screen data kept as a cache: business blocks, home apps, a recommend module, and
 * rental and hot information configs.
 */
package com.lordavo.mobile.domain.model.home;

import java.util.List;

public class HomeCacheData {
    public List<BusinessBlockData> mBlockDataList;

    public List<HomeAppData> mHomeAppDataList;

    public ModuleListData<RecommendData> mRecommendDataList;
    public HouseConfig rentConfig;
    public HotInformationConfig informationConfig;
}
