package app.datasource;

import app.entity.GoodsItem;
import app.entity.LabelValue;

import io.reactivex.Single;

/**
 * The shop user's data: the saved-money summary, the level and the mini-program code.
 */
public interface ShopDataSource {

    Single<GoodsItem> fetchShopConfig();

    Single<LabelValue> fetchUserInfo();

    Single<String> fetchLogo();
}
