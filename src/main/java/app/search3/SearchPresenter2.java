/*
 * Search data contract: departments filtered by name and region ids, and rooms by house code, each
 * delivered as a Flowable list.
 */
package app.search3;

import com.jalnelix.sdk.model.SearchDepartmentNew;
import com.jalnelix.sdk.model.SearchRoom;

import com.lordavo.mobile.mvp.MvpModel;

import io.reactivex.Flowable;

import java.util.List;

public interface SearchPresenter2 extends MvpModel {

    Flowable<List<SearchDepartmentNew>> searchDepartments(String name, String provinceId, String cityId, String distId);

    Flowable<List<SearchRoom>> searchRooms(String houseCode);
}
