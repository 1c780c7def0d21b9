/*
 * Declares the my-houses source: a page of mixed-type items by page and size, and the removal or
 * unbinding of one item as a Completable.
 */
package contract;

import app.room.MultiTypeItem;

import com.lordavo.mobile.mvp.MvpModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * 我的房产列表的数据层
 */
public interface MyHouseListContract extends MvpModel {
    Single<List<MultiTypeItem>> getMyHouses(int page, int size);

    Completable removeHouse(MultiTypeItem item);

    Completable unbindHouse(MultiTypeItem item);
}
