/*
 * Model contract for parking search: a Flowable of results for a carNo string, and a Flowable of
 * saved history strings.
 */
package app.search2;

import app.bratedex.GenericBrateDexResponse;
import com.lordavo.mobile.modules.parklot.bean.VehicleParkingInfo;
import com.lordavo.mobile.mvp.MvpModel;
import io.reactivex.Flowable;

import java.util.List;

public interface SearchDataView extends MvpModel {
    Flowable<GenericBrateDexResponse<VehicleParkingInfo>> searchResults(String carNo);
    Flowable<List<String>> getSearchHistory();
}
