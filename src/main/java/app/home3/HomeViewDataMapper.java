/*
 * Converts repository models into home-screen view data. The list methods copy identifiers and
 * text, pass titles and prices through AmountFormatter, and turn numeric fields into strings. The
 * fill methods append to a list the caller owns, while the others return new objects. The category
 * method also fills in missing deep links from a fixed table keyed by category type.
 */
package app.home3;

import android.content.Context;
import android.text.TextUtils;

import com.lordavo.mobile.shop.home.viewdata.KingKongData;
import com.lordavo.mobile.shop.home.viewdata.UnionGoodsData;
import com.lordavo.mobile.shop.home.viewdata.SelfOperatedGoodsData;
import com.lordavo.mobile.shop.utils.AmountFormatter;
import com.lordavo.mobile.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import app.device.DeviceSettingItem;
import app.device.TabItem;
import app.device.DeviceBase;
import model.PromotionViewData;
import shop.image.OrderNavigation;

public abstract class HomeViewDataMapper {

    /**
     * Returns a new list sized to the input; the for loop needs a non-null list, and an empty list
     * gives an empty result.
     */
    public static List<PromotionViewData> toItemViewDataList(Context context, List<TabItem> promotions) {
        List<PromotionViewData> viewDataList = new ArrayList<>(ListUtils.getListSize(promotions));
        for (TabItem item : promotions) {
            PromotionViewData viewData = new PromotionViewData();
            viewData.value = item.value;
            viewData.type = item.type;
            viewData.name = item.name;
            String flag = "";
            if (item.type == 1) {
                flag = "";
            } else if (item.type == 3) {
                flag = "";
            }
            viewData.subtitle = AmountFormatter.appendContextSpanText(context, flag, item.title);
            // The price is converted to a string and styled by applyEdgeSizes at the context's
            // default text size; the label reuses the raw price.
            viewData.tip = AmountFormatter.applyEdgeSizes(item.price + "", 0, 2, AmountFormatter.getDefaultTextSize(context));
            viewData.label = AmountFormatter.appendStyledText(flag + "", item.price);
            // Concatenating with an empty string converts the hint to a string; a null reference
            // becomes the text null.
            viewData.hint = item.hint + "";
            viewData.imageUrl = item.imageUrl;
            viewDataList.add(viewData);
        }
        return viewDataList;
    }

    /**
     * Appends one UnionGoodsData per item without clearing viewDataList, so callers that page
     * through results keep earlier entries unless they clear the list themselves.
     */
    public static void fillViewDataList(List<DeviceSettingItem> list, List<UnionGoodsData> viewDataList, Context context) {
        for (DeviceSettingItem item : list) {
            UnionGoodsData viewData = new UnionGoodsData();
            viewData.value = item.value;
            viewData.name = item.name;
            String flag = "";
            if (item.type == 1) {
                flag = "";
            } else if (item.type == 2) {
                flag = "";
            }
            viewData.title = AmountFormatter.appendContextSpanText(context, flag, item.title);
            viewData.imageUrl = item.imageUrl;
            // Only the price gets span styling; original price, commission, hint and sales count
            // are kept as plain strings.
            viewData.price = AmountFormatter.applyEdgeSizes(item.price + "", 0, 2, AmountFormatter.getDefaultTextSize(context));
            viewData.originalPrice = item.originalPrice + "";
            viewData.commission = item.commission + "";
            viewData.hint = item.hint + "";
            viewData.salesCount = item.salesCount + "";
            viewData.type = item.type;
            viewDataList.add(viewData);
        }
    }

    /**
     * Builds one entry per category, in input order, and wraps all of them in KingKongData.
     */
    public static KingKongData toCategoryViewData(List<DeviceBase> categories) {
        final int size = categories.size();
        List<KingKongData.KingKongEntry> entries = new ArrayList<>(size);

        for (DeviceBase category : categories) {
            KingKongData.KingKongEntry entry = new KingKongData.KingKongEntry(category.deepLink, category.name);
            // The entry is added before its link is resolved; the list holds the same object, so
            // the fallback below still shows up in it.
            entries.add(entry);
            // 如果deeplink有数据，那么以deeplink为准
            if (entry.deepLink == null || entry.deepLink.isEmpty()) {
                // 需要有一个映射的逻辑，根据categoryType来寻址具体的deeplink
                switch (category.categoryType) {
                    // Only types 0 to 9 have a fallback, and any other type keeps its empty or
                    // null link. Example: categoryType 4 with no link gets a native link to the
                    // tuijianNoFilter list with KEY_LIST_TYPE haohuo. Type 3 is the only case that
                    // builds an H5 link.
                    case 0:
                        entry.deepLink = OrderNavigation.buildNativeLink("");
                        break;
                    case 1:
                        entry.deepLink = OrderNavigation.buildNativeLink("");
                        break;
                    case 2:
                        entry.deepLink = OrderNavigation.buildNativeLink("");
                        break;
                    case 3: // 新人指南
                        entry.deepLink = OrderNavigation.buildH5Link("bsh-mall-h5/index.html#/newcomer/guide");
                        break;
                    case 4: // 优质好货
                        entry.deepLink = OrderNavigation.buildNativeLink("/shop/tuijianNoFilter?KEY_LIST_TYPE=haohuo&channelListId=1");
                        break;
                    case 5:
                        entry.deepLink = OrderNavigation.buildNativeLink("/shop/tuijian?channelListId=1");
                        break;
                    case 6:
                        entry.deepLink = OrderNavigation.buildNativeLink("/shop/tuijian?channelListId=129");
                        break;
                    case 7:
                        entry.deepLink = OrderNavigation.buildNativeLink("/shop/tuijian?channelListId=153");
                        break;
                    case 8:
                        entry.deepLink = OrderNavigation.buildNativeLink("/shop/materialList");
                        break;
                    case 9:
                        entry.deepLink = OrderNavigation.buildNativeLink("/shop/tuijian?channelListId=10");
                        break;
                }
            }
        }
        return new KingKongData(entries);
    }

    /**
     * Appends SelfOperatedGoodsData to the caller's list; unlike the other mappers, this one
     * copies price unchanged, without styling.
     */
    public static void fillHomeList(List<TabItem> list, List<SelfOperatedGoodsData> viewDataList, Context context) {
        for (TabItem item : list) {
            SelfOperatedGoodsData viewData = new SelfOperatedGoodsData();
            viewData.value = item.value;
            viewData.type = item.type;
            viewData.name = item.name;
            String flag = "";
            if (item.type == 1) {
                flag = "";
            } else if (item.type == 3) {
                flag = "";
            }
            viewData.title = AmountFormatter.appendContextSpanText(context, flag, item.title);
            viewData.imageUrl = item.imageUrl;
            viewData.price = item.price;
            viewData.originalPrice = item.originalPrice + "";
            viewData.commission = item.commission + "";
            viewData.hint = item.hint + "";
            // TextUtils.isEmpty treats null and empty the same way, so a null or empty salesCount
            // becomes 0 while 15 stays 15.
            viewData.salesCount = ""
                    + (TextUtils.isEmpty(item.salesCount) ? "0" : item.salesCount);
            viewDataList.add(viewData);
        }
    }
}
