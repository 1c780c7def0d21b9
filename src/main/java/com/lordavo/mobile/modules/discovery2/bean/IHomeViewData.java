/*
 * Defines the contract for home list items: each item reports a ViewType, and ViewType maps
 * integer view-type codes back to constants.
 */
package com.lordavo.mobile.modules.discovery2.bean;

public interface IHomeViewData {
    /**
     * Each constant's code equals its ordinal minus one; Unknown is -1 at ordinal 0. valueOf(int)
     * depends on this, so inserting or reordering constants breaks the mapping.
     */
    enum ViewType {
        Unknown(-1),
        BannerAd(0),
        HomeApps(1),
        Recommend(2),
        SingleRecommend(3),
        BusinessApps(4),
        SingleBusiness(5),
        ModuleTitle(6),
        GroupBuy_CountDown(7),
        GroupBuy_WarmUp(8),
        GroupBuy_Close(9),
        SuperiorProducts(10),
        SuperiorProducts_Single(11),
        HotInformationOne(12),
        HotInformationThree(13),
        HouseEmpty(14), //无房源
        HouseMySource(15),  //房源 Header
        HouseRentType(16),//求租意图
        HouseRentingLeft(17),  //出租房源
        HouseRentingRight(18),  //出租房源
        ModuleTitle16(19),// 尾部间隔 16dp 高的标题
        ShopMallBanner(20), // banner
        ShopGoods(21),  // 推荐
        BShopHome(22),  // 店铺内部首页
        BShopItemWrap(23),  // 店铺商品包含项
        BannerTwoAd(24),
        ShortPlay(25);

        private int type;

        ViewType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public static ViewType valueOf(int type) {
            ViewType[] types = ViewType.values();

            // Codes below types.length - 1 index the array directly: code 25 gives types[26],
            // ShortPlay, and -1 gives Unknown. Larger codes with bit 0x00010000 set, such as
            // 65539, map to BShopItemWrap. Any other code, such as 26, maps to Unknown.
            if (type < types.length - 1) {
                return types[type + 1];
            } else if ((type & 0x00010000) == 0x00010000) {     // 店铺商品包装
                return BShopItemWrap;
            }else {
                return Unknown;
            }
        }
    }

    ViewType getViewType();
}
