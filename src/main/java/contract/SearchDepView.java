/*
 * Presenter callbacks for community search. Loading of a given type ends with success and
 * more-data flags, results replace or append, and a pick comes with its share list.
 */
package contract;

import app.room.OrderDetail;
import app.room.ShareInfo;

import com.lordavo.mobile.mvp.BaseView;

import java.util.List;

/**
 * 小区搜索页
 */
public interface SearchDepView extends BaseView {
    void finishLoad(int type, boolean success, boolean noMoreData);

    void showDepartments(List<OrderDetail> orderDetails);

    void appendDepartments(List<OrderDetail> orderDetails);

    void onDepartmentSelected(OrderDetail depInfo, List<ShareInfo> shareList);
}
