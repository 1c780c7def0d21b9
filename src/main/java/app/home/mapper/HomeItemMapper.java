/*
 * Converts domain records into home-screen view data: renting houses become alternating left and
 * right cells appended to a caller's list, owned houses become house items, and banner,
 * superior-product, recommend-module and product records become section models. Every method is
 * static and reads only its arguments, so no state is shared and calls need no order.
 */
package app.home.mapper;

import com.lordavo.mobile.domain.model.home.JDHuiJiaBannerData;
import com.lordavo.mobile.domain.model.home.JDHuiJiaProductData;
import com.lordavo.mobile.domain.model.home.ModuleListData;
import com.lordavo.mobile.domain.model.home.RecommendData;
import com.lordavo.mobile.domain.model.home.SuperiorProductData;
import com.lordavo.mobile.domain.model.house.MyHouseData;
import com.lordavo.mobile.domain.model.house.RentingHouseData;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.utils.IdUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.home2.BannerItem;
import app.home2.HouseListViewData.HouseItem;
import app.home2.JdProductItem;
import app.home2.RecommendItem;
import app.home2.RecommendViewData;
import app.home2.ShopMallBannerViewData;
import app.home2.SimpleViewData;
import app.home2.SuperiorProductsViewData;

public abstract class HomeItemMapper {

    /**
     * Appends to simpleViewDataList instead of returning a list; null items add nothing, but the
     * target list must be non-null.
     */
    public static void addRentingItems(List<RentingHouseData> items, List<SimpleViewData> simpleViewDataList, String title) {
        if (items == null) return;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            // Even indexes get the left layout and odd ones the right, so indexes 0, 1, 2 give
            // left, right, left.
            IHomeViewData.ViewType type = i % 2 == 0 ? IHomeViewData.ViewType.HouseRentingLeft
                    : IHomeViewData.ViewType.HouseRentingRight;
            SimpleViewData data = new SimpleViewData(type);
            RentingHouseData houseData = items.get(i);
            data.title = houseData.houseImage;
            data.extra = houseData.housePrice + " 元/月";
            data.description = houseData.houseInfo + "   " + houseData.houseLocation;
            data.actionUrl = houseData.houseId;
            data.subtitle = title + houseData.fullName;
            // The array is sized to the tag count first so toArray fills it in place; a shorter
            // array would make toArray return a new array that goes unused.
            data.tags = new String[ListUtils.getListSize(houseData.houseTags)];
            if (houseData.houseTags != null) {
                houseData.houseTags.toArray(data.tags);
            }

            simpleViewDataList.add(data);
        }
    }

    /**
     * Null input gives an immutable empty list; otherwise there is one item per record in order,
     * taking the first image, or null when there are no images.
     */
    public static List<HouseItem> toMyHouseItems(List<MyHouseData> items) {
        if (items == null) {
            return Collections.emptyList();
        }
        List<HouseItem> houses = new ArrayList<>(ListUtils.getListSize(items));
        for (int i = 0; i < items.size(); i++) {
            HouseItem house = new HouseItem();
            MyHouseData data = items.get(i);
            house.imageUrl = ListUtils.isListEmpty(data.images) ? null : data.images.get(0);
            house.price = data.houseInfo;
            house.title = data.houseId;
            house.address = data.roomId;
            house.area = data.state;
            house.id = data.houseName;
            houses.add(house);
        }
        return houses;
    }


    public static ShopMallBannerViewData toBannerSection(List<JDHuiJiaBannerData> items) {
        ShopMallBannerViewData banner = new ShopMallBannerViewData();
        List<BannerItem> bannerItems = new ArrayList<>(items.size());
        for (JDHuiJiaBannerData item : items) {
            bannerItems.add(new BannerItem(item.imageUrl, item.title, item.url));
        }
        banner.banners = bannerItems;
        return banner;
    }


    /**
     * Pairs products two per row: one product gives a single row with a null right side; for five,
     * the loop runs at i = 0 and 2, giving two rows and none holding the fifth; an empty list
     * gives no rows.
     */
    public static List<IHomeViewData> toSuperiorRows(List<SuperiorProductData> superiorItems) {
        List<IHomeViewData> rows = new ArrayList<>(superiorItems.size());
        if (superiorItems.size() == 1) {
            SuperiorProductData left = superiorItems.get(0);
            RecommendItem leftItem = new RecommendItem(left);
            rows.add(new SuperiorProductsViewData(leftItem, null));
        } else {
            for (int i = 0; i < superiorItems.size() - 1; i += 2) {
                SuperiorProductData left = superiorItems.get(i);
                SuperiorProductData right = superiorItems.get(i + 1);
                RecommendItem leftItem = new RecommendItem(left);
                RecommendItem rightItem = new RecommendItem(right);
                rows.add(new SuperiorProductsViewData(leftItem, rightItem));
            }
        }
        return rows;
    }


    public static RecommendViewData toRecommendModule(ModuleListData<RecommendData> data) {
        RecommendViewData recommend = new RecommendViewData(data.records);
        recommend.title = data.moduleName;
        recommend.url = data.desc;
        recommend.moreLink = data.sort;
        recommend.hasMore = data.isLinDaoTop();
        return recommend;
    }


    /**
     * Each numeric string is parsed with 0.0 as the fallback value; price "12.5" then shows as
     * 12.50 under #0.00, a coupon of 5.0 shows as 5 and 5.5 as 5.5 under #0.##, and a comment
     * share of 97.2 rounds up to 98%.
     */
    public static List<JdProductItem> toJdProducts(List<JDHuiJiaProductData> jdProductList) {
        DecimalFormat priceFormat = new DecimalFormat("#0.00");
        DecimalFormat couponFormat = new DecimalFormat("#0.##");
        List<JdProductItem> jdProducts = new ArrayList<>(jdProductList.size());
        for (JDHuiJiaProductData p : jdProductList) {
            JdProductItem item = new JdProductItem();
            item.imageUrl = p.imageUrl;
            item.couponPriceText = "券后价：￥" + priceFormat.format(IdUtils.parseDouble(p.lowestCouponPrice, 0.0));
            double couponPrice = IdUtils.parseDouble(p.couponPrice, 0.0);
            // A coupon that parses to zero leaves couponText unset.
            if (couponPrice != 0.0)
                item.couponText = "优惠券￥" + couponFormat.format(couponPrice);
            item.commentRateText = "好评率：" + (int) Math.ceil(IdUtils.parseDouble(p.goodCommentsShare, 0.0)) + "%";
            item.detailUrl = p.detailUrl;
            item.jdPriceText = "京东价：￥" + priceFormat.format(IdUtils.parseDouble(p.price, 0.0));

            // The owner code g or p selects a prefix and any other value selects none;
            // prefixLength records its character count, 4, 2 or 0, so the prefix's span at the
            // start of title is known.
            final String prefix;
            if ("g".equals(p.owner)) {
                prefix = "京东自营";
            } else if ("p".equals(p.owner)) {
                prefix = "京东";
            } else {
                prefix = "";
            }
            item.prefixLength = prefix.length();
            item.title = prefix + p.title;

            jdProducts.add(item);
        }
        return jdProducts;
    }
}
