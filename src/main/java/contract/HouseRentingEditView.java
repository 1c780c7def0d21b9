/*
 * Presenter callbacks for the rent-editing page: two loading states, an error text, the loaded
 * house and tags, and the result of a submit, a create or an update.
 */
package contract;

import app.room.FilterState;

import com.lordavo.mobile.domain.model.house.HouseLightTagData;
import com.lordavo.mobile.mvp.BaseView;

import java.util.List;

/**
 * 出租信息编辑页
 */
public interface HouseRentingEditView extends BaseView {
    void showLoading();

    void showLoadingView();

    void showErrorMessage(String msg);

    void showHouse(FilterState house);

    void showTags(List<HouseLightTagData> tags);

    void onEditFormSubmitted();

    void onHouseCreated();

    void onHouseUpdated();
}
