/*
 * Presenter callbacks for the my-houses page. Refresh and load-more results carry a no-more-data
 * flag, and a load failure says which of the two failed. A delete or a status update reports
 * either its item or an error text.
 */
package contract;

import app.room.MultiTypeItem;

import com.lordavo.mobile.mvp.BaseView;

import java.util.List;

/**
 * 我的房产列表页
 */
public interface MyHouseListView extends BaseView {
    void showLoading();

    void onRefreshSuccess(List<MultiTypeItem> list, boolean noMoreData);

    void onLoadMoreSuccess(List<MultiTypeItem> list, boolean noMoreData);

    void onLoadFailed(boolean refresh, String msg);

    void onHouseDeleted(MultiTypeItem item);

    void showDeleteError(String msg);

    void onHouseStatusUpdated(MultiTypeItem item);

    void showUpdateStatusError(String msg);
}
