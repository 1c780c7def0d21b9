/*
 * Callbacks a presenter uses to drive the house edit screen: loading, errors, the loaded house and
 * tags, and the end of a delete or save.
 */
package housecontract;

import app.room.DoorRoomSelection;
import app.room.FilterState;

import com.lordavo.mobile.domain.model.house.HouseLightTagData;
import com.lordavo.mobile.mvp.BaseView;

import java.util.List;

/**
 * 房屋信息编辑页
 */
public interface HouseEditView extends BaseView {
    void showLoadingDialog();

    void showErrorMessage(String msg);

    void showHouse(DoorRoomSelection selection, FilterState filter);

    void showLightTags(List<HouseLightTagData> tags);

    void onHouseDeleted();

    void onRoomSaved();

    void onHouseSaved();
}
