/*
 * Builds the shop home's models from server data: the config object becomes a DeviceDetail with
 * its sections parsed apart, and two goods list shapes become rows of type 1 and type 2 whose
 * shared fields are filled from differently named source fields. Null inputs give empty lists.
 */
package app.parser;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lordavo.mobile.shop.data.goodslist.model.JDGoodsModel;
import com.lordavo.mobile.shop.data.goodslist.model.ZYGoodsListModel;
import com.lordavo.mobile.shop.data.goodslist.model.ZYGoodsModel;
import com.lordavo.mobile.utils.JsonUtils;

import app.device.DeviceBase;
import app.device.DeviceDetail;
import app.device.DeviceSettingItem;
import app.device.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the shop home's server data into its rows.
 */
public abstract class ResponseParser {

    /** One entry of the home's category grid. */
    public static class Category extends DeviceBase {
    }

    /**
     * The config object carries the fields of {@link DeviceDetail}; its sections are categories.
     */
    public static DeviceDetail toDeviceDetail(JsonObject config) {
        // sections hold the abstract DeviceBase: read them apart, as categories
        JsonObject fields = config.deepCopy();
        // Removing sections before the main parse keeps Gson away from the abstract element type,
        // which it cannot instantiate; the deep copy leaves the caller's config unchanged.
        fields.remove("sections");
        DeviceDetail detail = JsonUtils.getGson().fromJson(fields, DeviceDetail.class);
        if (config.has("sections")) {
            // Category is a concrete subclass, so Gson can build the elements; without a sections
            // key the field keeps whatever the main parse left.
            detail.sections = JsonUtils.getGson().fromJson(config.get("sections"),
                    new TypeToken<List<Category>>() {}.getType());
        }
        return detail;
    }

    public static List<TabItem> toTabItems(ZYGoodsListModel page) {
        List<TabItem> items = new ArrayList<>();
        if (page != null && page.data != null) {
            for (ZYGoodsModel goods : page.data) {
                TabItem item = new TabItem();
                item.value = goods.goods_id;
                item.name = goods.name;
                item.title = goods.name;
                // Type 1 marks rows from this list; name and title both take the goods name.
                item.type = 1;
                item.imageUrl = goods.goods_image;
                item.price = goods.price;
                item.originalPrice = goods.old_price;
                item.commission = goods.share_commission;
                item.hint = goods.desc;
                item.salesCount = goods.count;
                items.add(item);
            }
        }
        return items;
    }

    public static List<DeviceSettingItem> toDeviceSettingItems(List<JDGoodsModel> goodsList) {
        List<DeviceSettingItem> items = new ArrayList<>();
        if (goodsList != null) {
            for (JDGoodsModel goods : goodsList) {
                DeviceSettingItem item = new DeviceSettingItem();
                item.value = goods.skuId;
                item.name = goods.skuName;
                item.title = goods.skuName;
                // Type 2 marks rows from this list; name and title both take the SKU name.
                item.type = 2;
                // Only the first image is used; a missing info, missing list or empty list leaves
                // imageUrl unset.
                if (goods.imageInfo != null && goods.imageInfo.imageList != null && !goods.imageInfo.imageList.isEmpty()) {
                    item.imageUrl = goods.imageInfo.imageList.get(0).url;
                }
                item.price = goods.nowPrice;
                // Null when the goods have no priceInfo.
                item.originalPrice = goods.priceInfo != null ? goods.priceInfo.price : null;
                item.commission = goods.money1;
                item.hint = goods.coupon;
                items.add(item);
            }
        }
        return items;
    }
}
