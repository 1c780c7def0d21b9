/*
 * Declares the saved-house source: a page of saved houses by size and number, and removal of a
 * batch of them reported as a Boolean.
 */
package contract;

import app.room.CollectItem;

import com.lordavo.mobile.mvp.MvpModel;

import io.reactivex.Single;

import java.util.List;

/**
 * 房屋收藏列表的数据层
 */
public interface HouseCollectContract extends MvpModel {
    Single<List<CollectItem>> loadCollectList(int pageSize, int pageNum);

    Single<Boolean> cancelCollects(List<CollectItem> collections);
}
