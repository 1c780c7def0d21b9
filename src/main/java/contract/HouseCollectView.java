/*
 * Presenter callbacks for the saved-house list. Edit mode toggles, a first page replaces the list
 * and later pages append to it. Deletions report their items, and each load ends with success and
 * more-data flags.
 */
package contract;

import app.room.CollectItem;

import com.lordavo.mobile.mvp.BaseView;

import java.util.List;

/**
 * 房屋收藏列表页
 */
public interface HouseCollectView extends BaseView {
    void setEditMode(boolean editMode);

    void showNewData(List<CollectItem> list);

    void appendData(List<CollectItem> list);

    void onDeleteSuccess(List<CollectItem> list);

    void finishRefreshOrLoad(boolean succes, boolean noMoreData, boolean isRefresh);
}
