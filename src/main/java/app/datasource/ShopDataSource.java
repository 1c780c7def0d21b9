/*
 * Contract for the shop user's data as one-shot Singles, which also inherits MaterialService's
 * calls.
 */
package app.datasource;

import api.MaterialService;
import app.entity.GoodsItem;
import app.entity.LabelValue;

import io.reactivex.Single;

/**
 * The shop user's data: the saved-money summary, the level; and the mini-program code (MaterialService).
 */
public interface ShopDataSource extends MaterialService {

    Single<GoodsItem> fetchShopConfig();

    Single<LabelValue> fetchUserInfo();

}
