/*
 * A Gson-mapped goods record whose derived getters decide what the detail screen shows. Promoter
 * status comes from level, VIP info from maxEarn, the member price only for promoters, and the
 * channel label from type. Only id carries an explicit JSON name. Prices stay text throughout, so
 * nothing here compares or adds them.
 */
package goods;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One goods of the detail screen: own-brand goods (type 1) from the shop server, JD (2) and PDD (3)
 * goods from their union; the prices are texts as the server sends them.
 */
public class GoodsDetailsItem {
    /**
     * Read from and written to JSON as goods_id.
     */
    @SerializedName("goods_id")
    public String id;
    public int type;
    public String skuId;
    public String shopId;
    public String promoterId;
    public String name;
    public String title;
    public String subTitle;
    public ArrayList<String> tags;
    public String price;
    public String originalPrice;
    public String basePrice;
    public String displayBasePrice;
    public String discount;
    public String discountText;
    public String normalPrice;
    public String memberPrice;
    public String coupon;
    public String rebate;
    public String shareEarn;
    public String maxEarn;
    /** The user's level in the shop: 0 for a plain buyer, above 0 for a promoter. */
    public int level;
    public String userLevelLabel;
    public int stock;
    public ArrayList<String> images;
    public ArrayList<String> detailImages;
    public List<GoodsSku> skus;
    public String miniId;
    public String miniTitle;

    /**
     * Any level above 0 counts, so a missing level, which stays 0, means a plain buyer.
     */
    public boolean isPromoter() {
        return level > 0;
    }

    /**
     * True for any non-empty maxEarn, even "0"; null or "" hides the VIP info.
     */
    public boolean hasVipInfo() {
        return !TextUtils.isEmpty(maxEarn);
    }

    /**
     * Both conditions are needed: a level-0 buyer never sees the member price, even when the
     * server sends one.
     */
    public boolean isMemberPrice() {
        return isPromoter() && !TextUtils.isEmpty(memberPrice);
    }

    /**
     * A null list and an empty list both count as none.
     */
    public boolean hasDetailImages() {
        return detailImages != null && !detailImages.isEmpty();
    }

    /**
     * The channel's name, shown before the title.
     */
    public String getTitleTag() {
        // Types 2 and 3 map to their union names. Every other value, including 0 from a missing
        // field, falls back to the own-brand label.
        return type == 2 ? "京东" : type == 3 ? "拼多多" : "自营";
    }
}
